/*
 * Builds a Retrofit implementation of RetrofitEndpoints from per-call settings and throws
 * HyprException on failure. getRetrofitEndpoints first rejects an empty base URL, then optionally
 * adds trace headers and replaces the shared headerInterceptor field. Only after that does it
 * build an OkHttp client with timeouts, optional body logging, that interceptor and optional
 * certificate pins, and wrap the client in Retrofit with Gson and RxJava2 adapters. Each call
 * discards the previous interceptor; destroy resets the current one's context.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.TracerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Generates a RetrofitEndpoints implementation, given specific parameterization.
 */
public final class RetrofitGeneratorAsync {

    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Shared between setupHeaderInterceptor, which replaces it, createOkHttpClient, which installs
     * it, and destroy.
     */
    private HeaderInterceptor headerInterceptor;

    /**
     * Only resets the interceptor's context; the field keeps its reference.
     */
    public final void destroy() {
        if (headerInterceptor != null) {
            headerInterceptor.resetContext();
        }
    }

    public final RetrofitEndpoints getRetrofitEndpoints(final Context context, final String baseUrl, final Map<String, String> rpSendHeaders, final int connectTimeoutSecs, final boolean pinningOn, final String host, final List<String> pinnedCertificates, final String traceId, final boolean isAsync, final String token)
            throws HyprException {

        // A null or empty URL fails here, before any header or client work.
        checkUrl(context, baseUrl);

        // addTraceHeaders writes into the caller's map, so rpSendHeaders itself gains the two
        // trace headers.
        final Map<String, String> rpHeaders = (HyprSetup.isFca()) ? addTraceHeaders(rpSendHeaders, traceId) : rpSendHeaders;
        // Must run before createOkHttpClient, which adds this.headerInterceptor to the client.
        setupHeaderInterceptor(context, rpHeaders, token);

        List<String> sha256Pins = toPinHashes(pinnedCertificates);

        RetrofitEndpoints retrofitEndpoints;

        try {
            OkHttpClient okHttpClient = createOkHttpClient(context, connectTimeoutSecs, pinningOn, host, sha256Pins);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(createCallAdapterFactory(isAsync))
                    .build();

            // By using Retrofit to create a subtype of RetrofitEndpoints, Retrofit
            // analyzes and interprets the methods specified in RetrofitEndpoints,
            // particularly annotations/parameter-annotations of the methods, and
            // returns an object that implements them.
            retrofitEndpoints = retrofit.create(RetrofitEndpoints.class);

        } catch (Exception e) {
            // Any exception from building the client or Retrofit ends up here, such as Retrofit
            // rejecting a malformed base URL. It is reported with the same code (1018) and display
            // code as an empty URL.
            HyprSupportLog.addEntry(context, 1L, "getRetrofitEndpoints exception in Retrofit Builder", logTag, 66049L, e);

            HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1018,
                    "getRetrofitEndpoints exception in Retrofit Builder",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_MALFORMED_URL,
                    context.getString(R.string.hypr_error_display_malformed_url), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            throw new HyprException(result);
        }
        return retrofitEndpoints;
    }

    /**
     * Prefixes each raw pin for OkHttp's CertificatePinner, so "AAAA" becomes "sha256/AAAA". The
     * list must be non-null. An empty list yields an empty list, which later turns pinning off.
     */
    List<String> toPinHashes(List<String> pinnedCertificates) {
        List<String> sha256Pins = new ArrayList<>();
        if (pinnedCertificates.size() > 0) {
            for (final String sha256Pin : pinnedCertificates) {
                sha256Pins.add("sha256/" + sha256Pin);
            }
        }
        return sha256Pins;
    }

    Map<String, String> addTraceHeaders(Map<String, String> rpSendHeaders, String traceId) {
        // The caller's traceId is reused, while the span ID is generated fresh on every call.
        rpSendHeaders.put("X-B3-TraceId", traceId);
        rpSendHeaders.put("X-B3-SpanId", TracerUtils.uniqueId());
        return rpSendHeaders;
    }

    void checkUrl(final Context context, final String baseUrl)
            throws HyprException {
        // TextUtils.isEmpty treats null and "" alike, so both are rejected.
        if (TextUtils.isEmpty(baseUrl)) {
            String errorMessage = "checkEmptyUrl empty url";
            HyprSupportLog.addEntry(context, 1L, errorMessage, logTag, 66049L, null);

            HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1018,
                    errorMessage,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_MALFORMED_URL,
                    context.getString(R.string.hypr_error_display_malformed_url), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            throw new HyprException(result);
        }
    }

    void setupHeaderInterceptor(Context context, Map<String, String> rpSendHeaders, String token) {
        // Resets the old interceptor's context before it is dropped.
        if (headerInterceptor != null) {
            headerInterceptor.resetContext();
            headerInterceptor = null;
        }
        headerInterceptor = new HeaderInterceptor();
        headerInterceptor.setContext(context);
        headerInterceptor.setRpSendHeaders(rpSendHeaders);
        // A null or empty token leaves the new interceptor without a token.
        if (!TextUtils.isEmpty(token)) {
            headerInterceptor.setToken(token);
        }
    }

    RxJava2CallAdapterFactory createCallAdapterFactory(boolean isAsync) {

        // createAsync runs calls with OkHttp's enqueue, while create executes them synchronously
        // on the subscribing thread.
        return (isAsync)? RxJava2CallAdapterFactory.createAsync() : RxJava2CallAdapterFactory.create();
    }

    OkHttpClient createOkHttpClient(final Context context, final int connectTimeoutSecs, final boolean pinningOn, final String host,
                                    final List<String> sha256Pins) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The same value bounds both connect and read, and in OkHttp zero means no timeout.
        builder.connectTimeout(connectTimeoutSecs, TimeUnit.SECONDS);
        builder.readTimeout(connectTimeoutSecs, TimeUnit.SECONDS);

        builder.retryOnConnectionFailure(true);

        if (App.isShowDebug(context, -1L)) {
            // Supports debug(ish) HttpLoggingInterceptor for request/response fully
            // to logs.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Added as a network interceptor, so it logs the bodies as sent on the wire.
            builder.networkInterceptors().add(httpLoggingInterceptor);
        }

        // Added after any logger, so it runs after the logger in the chain.
        builder.networkInterceptors().add(this.headerInterceptor);

        if (App.isShowDebug(context, -1L)) {
            sha256Pins.size();
        }

        // Pins apply only when pinning is requested and at least one pin exists; otherwise the
        // client has no pinner. Every pin is bound to the single given host.
        if (pinningOn && sha256Pins.size() > 0) {
            CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
            for (final String pin : sha256Pins) {
                App.isShowDebug(context, -1L);
                pinnerBuilder.add(host, pin);
            }
            builder.certificatePinner(pinnerBuilder.build());
        }
        return builder.build();
    }
}
