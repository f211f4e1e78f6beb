/*
 * Builds and caches one Retrofit client for relying-party and licensing calls, kept in static
 * fields that every caller shares. The getInstance overloads and getInstanceLicense first load SSL
 * settings into those statics. They then either reuse the current client, giving its shared header
 * interceptor the new context and token, or rebuild it through initialize and buildRetrofit when
 * the url, headers, timeout or pinning differ. buildRetrofit swaps in a fresh header interceptor
 * and an OkHttp client whose timeouts, TLS setup and certificate pinner come from the statics.
 * Callers then read the endpoints through getRetrofitEndpoints, and destroy releases the
 * interceptor's context.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.TracerUtils;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitGenerator implements Serializable
{
    private final static long serialVersionUID = 42L;

    /**
     * Per-instance log tag, used only by the TLS error logging in createHttpClient.
     */
    private final String logTag;

    /**
     * Base url of the client last built; isUrlChanged compares each request's url against it, and
     * throwSslError reports it.
     */
    private static String sApiBaseUrl;
    /**
     * Replaced on every build, so an endpoints reference a caller obtained earlier keeps pointing
     * at the previous client.
     */
    private static RetrofitEndpoints sEndpoints;
    /**
     * Pending SSL settings: each entry point writes them before building, and createHttpClient and
     * pinsToUse read them at build time.
     */
    private static boolean sSslOn;
    private static String sSslPattern;
    private static List<String> sSslPins;
    // Host pattern and pins of the pinner in the client in use, "" when it has none.
    private static String sPinsInUse = "";

    /**
     * Timeout and headers of the last build, kept so isReadTimeoutChanged and headersChanged can
     * detect a needed rebuild.
     */
    private static int sReadTimeoutSec;
    private static Map<String, String> sSendHeaders;

    /**
     * Single shared instance; getInstance creates it once, while getInstanceLicense replaces it on
     * every call.
     */
    private static RetrofitGenerator sInstance = null;
    /**
     * Interceptor of the current client; the reuse path updates its context and token instead of
     * rebuilding.
     */
    private static HeaderInterceptor sHeaderInterceptor;

    /**
     * Records timeout and headers before building so the first comparison in getInstance sees them
     * as unchanged.
     */
    private RetrofitGenerator(final Context context, final String baseUrl,
            final Map<String, String> rpSendHeaders, final int readTimeoutSec, final String httpHeaderAuthToken)
    {
        logTag = "HYPR_CM_" + getClass().getSimpleName();
        sReadTimeoutSec = readTimeoutSec;
        sSendHeaders = rpSendHeaders;
        buildRetrofit(context, baseUrl, rpSendHeaders, readTimeoutSec, httpHeaderAuthToken);
    }

    private static void populateLicenseSsl(final Context context, final HyprUafFidoData hyprUafFidoData) throws HyprException
    {
        if (App.isShowDebug(context, -1L)) {
            hyprUafFidoData.getLicenseDomainUrl(context);
        }
        if (hyprUafFidoData.isSslOn(context) && !TextUtils.isEmpty(hyprUafFidoData.getLicenseDomainUrl(context))) {
            sSslOn = true;
            sSslPins = new ArrayList<>();
            String licenseDomainUrl = hyprUafFidoData.getLicenseDomainUrl(context);
            // This branch ignores the rest of the license url and uses a fixed base url and
            // pattern.
            if (licenseDomainUrl.contains("https://licensing.vendor.example")) {
                sApiBaseUrl = "https://licensing.vendor.example";
                sSslPattern = "licensing.vendor.example";
                sSslPins.add("sha256/dF9hP3SndbQA+P2WilYxj2lpU5H5t1G0WJdhxX8VTk4=");
                sSslPins.add("sha256/HQV0P8Q4ERKl8kPZvK6440pc451clTnrSLOuvwWpxKg=");
            } else if (licenseDomainUrl.contains("demo.vendor.example")) {
                sApiBaseUrl = licenseDomainUrl;
                try {
                    sSslPattern = new URL(sApiBaseUrl).getHost();
                } catch (MalformedURLException e) {
                    // throwSslError always throws, so a malformed url stops here before any pin is
                    // added.
                    throwSslError(context, "populateLicenseSsl demo.vendor.example MalformedURLException - ", e);
                }
                sSslPins.add("sha256/MBy3UQV+C68BgihaLTDj1vHRGIj+2SUC0Tzxa70Zx2Y=");
                sSslPins.add("sha256/FhyOXTiTcqoqreRDxlLFerO4lK1rnbaUOEz9SpOoFoo=");
            } else if (licenseDomainUrl.contains("getvendor.example")) {
                sApiBaseUrl = licenseDomainUrl;
                try {
                    sSslPattern = new URL(sApiBaseUrl).getHost();
                } catch (MalformedURLException e2) {
                    throwSslError(context, "populateLicenseSsl getvendor.example MalformedURLException - ", e2);
                }
                sSslPins.add("sha256/LeM8XnCIy8+Cxm+HKTEOBZr1g3D8odQNHTH+vdu7RWc=");
                sSslPins.add("sha256/5kJvNEMw0KjrCAu7eXY5HZdvyCS13BbA0VJG1RSP91w=");
            } else {
                sApiBaseUrl = licenseDomainUrl;
                try {
                    sSslPattern = new URL(sApiBaseUrl).getHost();
                } catch (MalformedURLException e3) {
                    throwSslError(context, "populateLicenseSsl other.example MalformedURLException - ", e3);
                }
                sSslPins.add("sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=");
                sSslPins.add("sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=");
            }
        }
        else
        {
            sSslOn = false;
            sApiBaseUrl = hyprUafFidoData.getLicenseDomainUrl(context);
            sSslPattern = "";
            sSslPins = new ArrayList<>();
        }
        if (TextUtils.isEmpty(sApiBaseUrl)) {
            throwSslError(context, "populateLicenseSsl sApiBaseUrl empty - ", null);
        }
    }

    /**
     * Builds a message from the given text, the base url, the pattern, the pin count (not the
     * pins) and the cause. It writes that message to the support log and always throws a
     * HyprException with the invalid-SSL display text and a contact-support action, so it never
     * returns normally. A null base url shows as " sApiBaseUrl: null".
     */
    private static void throwSslError(Context context, String message, Throwable cause) throws HyprException
    {
        String pinsInfo;
        String causeInfo;
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(" sApiBaseUrl: ");
        sb.append(sApiBaseUrl);
        sb.append(" sSslPattern: ");
        sb.append(sSslPattern);
        String baseInfo = sb.toString();
        StringBuilder withPins = new StringBuilder();
        withPins.append(baseInfo);
        if (sSslPins != null) {
            StringBuilder sizeInfo = new StringBuilder();
            sizeInfo.append(" sSslPins.size: ");
            sizeInfo.append(sSslPins.size());
            pinsInfo = sizeInfo.toString();
        } else {
            pinsInfo = " sSslPins null";
        }
        withPins.append(pinsInfo);
        String pinsText = withPins.toString();
        StringBuilder withCause = new StringBuilder();
        withCause.append(pinsText);
        if (cause != null) {
            causeInfo = cause.toString();
        } else {
            causeInfo = "";
        }
        withCause.append(causeInfo);
        String fullMessage = withCause.toString();
        HyprSupportLog.addEntry(context, 1L, fullMessage, "HYPR_CM_RetrofitGenerator", 66049L, cause);
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1018, fullMessage, 114070, context.getString(R.string.hypr_error_display_invalid_ssl_credentials), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        throw new HyprException(hyprStatusResult);
    }

    // With SSL on, a base url, a host pattern and at least one pin are required.
    private static void checkSslException(Context context) throws HyprException
    {
        if (App.isShowDebug(context, -1L)) {
            if (sSslPins != null) {
                sSslPins.size();
            }
        }
        if (sSslOn) {
            if (!TextUtils.isEmpty(sApiBaseUrl) && !TextUtils.isEmpty(sSslPattern)) {
                if (sSslPins != null) {
                    if (sSslPins.size() == 0) {
                        throwSslError(context, "checkSslException ssl on invalid param - ", null);
                    }
                } else {
                    throwSslError(context, "checkSslException ssl on invalid param - ", null);
                }
            } else {
                throwSslError(context, "checkSslException ssl on invalid param - ", null);
            }
        }
    }

    public final RetrofitEndpoints getRetrofitEndpoints()
    {
        return sEndpoints;
    }

    /**
     * Unlike getInstance, this always builds a new client from populateLicenseSsl's settings, with
     * no reuse check and no trace headers. The base url comes from sApiBaseUrl, which
     * populateLicenseSsl has just set.
     */
    public static RetrofitGenerator getInstanceLicense(Context context, HyprUafFidoData hyprUafFidoData, String authToken) throws HyprException
    {
        populateLicenseSsl(context, hyprUafFidoData);
        checkSslException(context);
        int readTimeoutSec = hyprUafFidoData.getRpHeaders().getReadTimeoutSec();
        Map<String, String> rpSendHeaders = hyprUafFidoData.getRpHeaders().getRpSendHeaders();
        sInstance = new RetrofitGenerator(context, sApiBaseUrl, rpSendHeaders, readTimeoutSec, authToken);
        return sInstance;
    }

    public static RetrofitGenerator getInstance(Context context, HyprUafFidoData hyprUafFidoData, String authToken) throws HyprException
    {
        // These static SSL settings are read only when a client is built. When they differ from the
        // pinner of the client in use, the client is built again.
        sSslOn = hyprUafFidoData.isSslOn(context);
        // Each configured pin gets the "sha256/" prefix that OkHttp's pinner expects, so "abc="
        // becomes "sha256/abc=".
        sSslPattern = hyprUafFidoData.getSslPattern();
        sSslPins = new ArrayList<>();
        // A null or empty pin list leaves sSslPins empty, and createHttpClient then adds no pinner
        // even with SSL on.
        if (hyprUafFidoData.getSslPins() != null && hyprUafFidoData.getSslPins().size() > 0) {
            for (String pin : hyprUafFidoData.getSslPins()) {
                StringBuilder sb = new StringBuilder();
                sb.append("sha256/");
                sb.append(pin);
                sSslPins.add(sb.toString());
            }
        }
        int readTimeoutSec = hyprUafFidoData.getRpHeaders().getReadTimeoutSec();
        Map<String, String> rpSendHeaders = hyprUafFidoData.getRpHeaders().getRpSendHeaders();
        if (!HyprSetup.isFca()) {
            // The trace headers are written into the map returned by getRpHeaders, so that map
            // itself gains them.
            rpSendHeaders = addTraceAndSpanIdToHeaders(context, rpSendHeaders);
        }
        String baseDomainUrl = hyprUafFidoData.getBaseDomainUrl(context);
        // Rejects an empty url before any client is built with it.
        checkEmptyUrl(context, baseDomainUrl);
        if (sInstance == null) {
            // Right after construction the statics match these arguments, so the check below takes
            // the reuse branch and only reapplies context and token.
            sInstance = new RetrofitGenerator(context, baseDomainUrl, rpSendHeaders, readTimeoutSec, authToken);
        }
        // Reuse the existing client when url, headers and timeout are unchanged.
        if (!isUrlChanged(baseDomainUrl)) {
            if (!headersChanged(context, rpSendHeaders) && !isReadTimeoutChanged(readTimeoutSec) && !isSslChanged()) {
                sHeaderInterceptor.setContext(context);
                sHeaderInterceptor.setToken(authToken);
            } else {
                sInstance.initialize(context, baseDomainUrl, rpSendHeaders, readTimeoutSec, authToken);
            }
        } else {
            sInstance.initialize(context, baseDomainUrl, rpSendHeaders, readTimeoutSec, authToken);
        }
        return sInstance;
    }

    /**
     * Clears all SSL settings, so any client this builds has no pinner. Timeout 60 and empty
     * headers are the fallbacks when FCA mode skips the profile lookup or the lookup fails.
     */
    public static RetrofitGenerator getInstance(Context context, String baseUrl, String authToken) throws HyprException
    {
        sSslOn = false;
        sSslPattern = "";
        sSslPins = new ArrayList<>();
        int readTimeoutSec = 60;
        Map<String, String> rpSendHeaders = new HashMap<>();
        // On HyprException or NullPointerException, values assigned before the failure are kept
        // and the rest stay at their fallbacks.
        try {
            if (!HyprSetup.isFca()) {
                readTimeoutSec = HyprSetup.getHyprDbAdapter().getCurHyprAppProfileData(context).getReadTimeoutSec();
                rpSendHeaders = HyprSetup.getHyprDbAdapter().getCurHyprAppProfileData(context).getRpSendHeaders();
                rpSendHeaders = addTraceAndSpanIdToHeaders(context, rpSendHeaders);
            }
        } catch (HyprException | NullPointerException e) {
            if (App.isShowDebug(context, -1L)) {
                Log.e("HYPR_CM_RetrofitGenerator", "getInstance hyprException", e);
            }
        }
        checkEmptyUrl(context, baseUrl);
        if (sInstance == null) {
            sInstance = new RetrofitGenerator(context, baseUrl, rpSendHeaders, readTimeoutSec, authToken);
        }
        // As in the other overload, the reuse branch refreshes the context and the token.
        if (!isUrlChanged(baseUrl) && !headersChanged(context, rpSendHeaders) && !isReadTimeoutChanged(readTimeoutSec)) {
            sHeaderInterceptor.setContext(context);
            sHeaderInterceptor.setToken(authToken);
        } else {
            sInstance.initialize(context, baseUrl, rpSendHeaders, readTimeoutSec, authToken);
        }
        return sInstance;
    }

    /**
     * Mutates and returns the same map: the trace id comes from the current event and a new span
     * id is made on each call. With no current event, the map is returned unchanged.
     */
    protected static Map<String, String> addTraceAndSpanIdToHeaders(Context context, Map<String, String> map) {
        HyprEvent curHyprEvent = HyprSetup.getHyprDataModel(context).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null) {
            map.put("X-B3-TraceId", curHyprEvent.getTraceId());
            map.put("X-B3-SpanId", TracerUtils.uniqueId());
        } else if (App.isShowDebug(context, -1L)) {
            Log.e("HYPR_RetrofitGenerator", "addTraceAndSpanIdToHeaders failed because curHyprEvent was null");
        }
        return map;
    }

    /**
     * A null or empty url is logged and thrown as a malformed-url status; any other value returns
     * at once.
     */
    private static void checkEmptyUrl(Context context, String url) throws HyprException
    {
        if (!TextUtils.isEmpty(url)) {
            return;
        }
        HyprSupportLog.addEntry(context, 1L, "checkEmptyUrl empty url", "HYPR_CM_RetrofitGenerator", 66049L, null);
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1018, "checkEmptyUrl empty url", HyprDisplayCodes.HYPR_DISPLAY_CODE_MALFORMED_URL, context.getString(R.string.hypr_error_display_malformed_url), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        throw new HyprException(hyprStatusResult);
    }

    private static boolean isUrlChanged(String baseUrl) {
        if (!TextUtils.isEmpty(sApiBaseUrl)) {
            if (sApiBaseUrl.equals(baseUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both present: changed when the maps differ. Stored null and new present: changed. Both null:
     * unchanged. Stored present and new null: changed.
     */
    private static boolean headersChanged(Context context, Map<String, String> map) {
        if (sSendHeaders != null && map != null) {
            if (App.isShowDebug(context, -1L)) {
                sSendHeaders.equals(map);
            }
            return !sSendHeaders.equals(map);
        }
        if (sSendHeaders == null && map != null) {
            return true;
        }
        if (sSendHeaders == null) {
            return false;
        }
        return map == null;
    }

    private static boolean isReadTimeoutChanged(final int timeout) {
        return sReadTimeoutSec != timeout;
    }

    /**
     * Compares the pinning these statics would produce against what the current client was built
     * with.
     */
    private static boolean isSslChanged() {
        return !pinsToUse().equals(sPinsInUse);
    }

    /**
     * Joins the pattern with the list's toString. For example, pattern "h.example" with pins A and
     * B gives "h.example[A, B]". SSL off or no pins both give "", so those two cases compare
     * equal.
     */
    private static String pinsToUse() {
        return sSslOn && sSslPins != null && sSslPins.size() > 0 ? sSslPattern + sSslPins : "";
    }

    /**
     * Rebuilds the shared instance in place, storing timeout and headers first so later change
     * checks use the new values.
     */
    private void initialize(Context context, String baseUrl, Map<String, String> map, int timeout, String bearerToken) {
        sReadTimeoutSec = timeout;
        sSendHeaders = map;
        buildRetrofit(context, baseUrl, map, timeout, bearerToken);
    }

    /**
     * Order matters: the base url must be stored before the builder reads it, and the new
     * interceptor must exist before createHttpClient adds it. Retrofit rejects a base url whose
     * path does not end in "/".
     */
    private void buildRetrofit(Context context, String baseUrl, Map<String, String> map, int timeout, String bearerToken) {
        sApiBaseUrl = baseUrl;
        setupHeaderInterceptor(context, map, bearerToken);
        Retrofit build = new Retrofit.Builder().baseUrl(sApiBaseUrl).client(createHttpClient(context, timeout)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(createCallAdapterFactory()).build();
        sEndpoints = build.create(RetrofitEndpoints.class);
    }

    /**
     * Resets the old interceptor's context and replaces it with a fresh one. The token is set only
     * when non-empty, so an empty token leaves the new interceptor without one.
     */
    private static void setupHeaderInterceptor(Context context, Map<String, String> map, String httpHeaderAuthToken) {
        if (sHeaderInterceptor != null) {
            sHeaderInterceptor.resetContext();
            sHeaderInterceptor = null;
        }
        sHeaderInterceptor = new HeaderInterceptor();
        sHeaderInterceptor.setContext(context);
        sHeaderInterceptor.setRpSendHeaders(map);
        if (!TextUtils.isEmpty(httpHeaderAuthToken)) {
            sHeaderInterceptor.setToken(httpHeaderAuthToken);
        }
    }

    /**
     * createAsync makes the RxJava calls run through OkHttp's asynchronous execution instead of
     * blocking the subscribing thread.
     */
    private static RxJava2CallAdapterFactory createCallAdapterFactory() {
        RxJava2CallAdapterFactory createAsync = RxJava2CallAdapterFactory.createAsync();
        return createAsync;
    }

    /**
     * Uses one timeout value for both connect and read, and lets OkHttp retry failed connections.
     */
    private OkHttpClient createHttpClient(Context context, int timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long timeoutSec = (long) timeout;
        builder.connectTimeout(timeoutSec, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSec, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        if (App.isShowDebug(context, -1L)) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.networkInterceptors().add(httpLoggingInterceptor);
        }
        // The header interceptor is added on every build, after the debug logger when that logger
        // is present.
        builder.networkInterceptors().add(sHeaderInterceptor);
        // Android 4.4 needs TLS 1.2 enabled explicitly on the socket factory.
        if (Build.VERSION.SDK_INT == 19) {
            try {
                // A null KeyStore makes the factory use the system's default trust anchors.
                TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                instance.init((KeyStore) null);
                TrustManager[] trustManagers = instance.getTrustManagers();
                int length = trustManagers.length;
                int index = 0;
                // The first X509 trust manager whose TLS 1.2 context initializes ends the loop. If
                // every attempt fails, the error is logged and the client keeps OkHttp's default
                // socket setup.
                while (index < length) {
                    TrustManager trustManager = trustManagers[index];
                    App.isShowDebug(context, -1L);
                    if (trustManager instanceof X509TrustManager) {
                        X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                        try {
                            SSLContext instance2 = SSLContext.getInstance("TLSv1.2");
                            instance2.init(null, null, null);
                            builder.sslSocketFactory(new Tls12SocketFactory(instance2.getSocketFactory()), x509TrustManager);
                            // Connection specs are tried in this order: modern TLS limited to 1.2,
                            // then compatible TLS, then cleartext.
                            ConnectionSpec build = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
                            List<ConnectionSpec> arrayList = new ArrayList<>();
                            arrayList.add(build);
                            arrayList.add(ConnectionSpec.COMPATIBLE_TLS);
                            arrayList.add(ConnectionSpec.CLEARTEXT);
                            builder.connectionSpecs(arrayList);
                            break;
                        } catch (NoSuchAlgorithmException | KeyManagementException e) {
                            if (App.isShowDebug(context, -1L)) {
                                Log.e(logTag, "getRestClient intercept headers ssl exception", e);
                            }
                        }
                        if (App.isShowDebug(context, -1L)) {
                            x509TrustManager.getAcceptedIssuers();
                        }
                    }
                    index++;
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e2) {
                if (App.isShowDebug(context, -1L)) {
                    Log.e(logTag, "getRestClient intercept headers exception", e2);
                }
            }
        }
        App.isShowDebug(context, -1L);
        // Recorded from the same statics that drive the pinner below, so isSslChanged measures
        // against exactly this build.
        sPinsInUse = pinsToUse();
        // Every pin is registered for the single host pattern, and OkHttp applies the pinner only
        // to hosts that match that pattern.
        if (sSslOn && sSslPins != null && sSslPins.size() > 0) {
            CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
            Iterator<String> it = sSslPins.iterator();
            while (it.hasNext()) {
                String pin = it.next();
                App.isShowDebug(context, -1L);
                pinnerBuilder.add(sSslPattern, pin);
            }
            builder.certificatePinner(pinnerBuilder.build());
        }
        return builder.build();
    }

    /**
     * Only clears the interceptor's context; the instance and endpoints stay cached. A later
     * getInstance that takes the reuse branch sets a context again.
     */
    public static void destroy()
    {
        if (sHeaderInterceptor != null) {
            sHeaderInterceptor.resetContext();
        }
    }
}
