/*
 * Adds relying-party headers, an optional bearer token and device description headers to each
 * outgoing OkHttp request. It then copies the response headers into the current app profile's
 * stored relying-party data and records the response's trace id on the current event. The context
 * must be set through setContext before any request passes through, and setRpSendHeaders and
 * setToken supply the values read on each call. resetContext clears the context so that later
 * calls fail.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.utils.DeviceUtils;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor {
    private static int guardA = 0;
    private static int guardB = 1;
	private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
	protected Context mContext = null;
	private Map<String, String> rpHeaders = null;
	private String token = null;

	@Override
	public Response intercept(Chain chain) throws IOException {
		int i = guardA + 41;
		guardB = i % 128;
		if (i % 2 == 0) {
			((HeaderInterceptor) null).hashCode();
		}
		// Checked first because the version header, the debug flag and the data model lookups
		// below all need the context, and resetContext puts it back to null.
		if (mContext == null) {
			throw new IOException("No context is set");
		}
		boolean isShowLog = App.isShowDebug(mContext, -1L);
		Request.Builder builder;
		Request request = chain.request();
		builder = request.newBuilder();

		// Each entry is applied with header(), which replaces any header of the same name already
		// on the request.
		if (rpHeaders != null) {
			int i2 = guardB + 79;
			guardA = i2 % 128;
			Iterator<Map.Entry<String, String>> iterator = rpHeaders.entrySet().iterator();
			if (i2 % 2 != 0) {
				int i3 = 18 / 0;
			}
			while (iterator.hasNext()) {
				Map.Entry<String, String> header = iterator.next();
				Request.Builder addHeader = builder.header(header.getKey(), header.getValue());
			}
		}
		// A null or empty token sends no Authorization header.
		if (!TextUtils.isEmpty(token)) {
			Request.Builder addHeader2 = builder.header("Authorization", "Bearer " + token);
		}
		// These are set after the relying-party headers and the token, so these device headers win
		// over any relying-party header of the same name.
		Request.Builder deviceOS = builder.header("HYPR-Device-OS", "Android");
		DeviceUtils deviceUtils = new DeviceUtils();
		VersionUtils versionUtils = new VersionUtils();
		deviceOS = builder.header("HYPR-Device-OS-Version", deviceUtils.getOsVersion());
		deviceOS = builder.header("HYPR-Device-Release-Version", versionUtils.getHyprVersion(mContext));
		deviceOS = builder.header("HYPR-Device-Model", deviceUtils.getManufacturerModel());

		// Re-applying the original method and body leaves them unchanged while the edited headers
		// are built into the new request.
		Request build = builder.method(request.method(), request.body()).build();
		Response proceed = chain.proceed(build);

		if (isShowLog) {
			try {
				Log.e(tag, "getRestClient request:" + build.toString());
				// Authorization is stripped from the logged copy only, and the sent request still
				// carries the bearer token.
				Log.e(tag, "getRestClient request.headers:"
						+ build.headers().newBuilder().removeAll("Authorization").build().toString());
				if (build.body() != null) {
				    Request aRequest = build.newBuilder().build();
					if (aRequest.body() != null) {
						// The body is written into an in-memory buffer and logged as UTF-8 text.
						Buffer buffer = new Buffer();
						(aRequest.body()).writeTo(buffer);
						Log.e(tag, "getRestClient request.body:" + buffer.readUtf8());
					}
				}
				Log.e(tag, "getRestClient response:" + proceed.toString());
				Log.e(tag, "getRestClient response.headers:" + proceed.headers().toString());
				// peekBody copies the body without consuming it, so the caller can still read the
				// returned response.
				Log.e(tag, "getRestClient response.body:" + proceed.peekBody(Long.MAX_VALUE).string());
				int i3 = guardB + 101;
				guardA = i3 % 128;
			} catch (Exception e) {
				// debug logging is best effort
			}
		}

		Map<String, String> rpResponseHeaders = new HashMap<>();
		int i4 = guardA + 107;
		guardB = i4 % 128;
		// OkHttp's toMultimap lower-cases header names, which is why the trace id is later looked
		// up as x-b3-traceid.
		for (Map.Entry<String, List<String>> header2 : proceed.headers().toMultimap().entrySet()) {
			int i5 = guardA + 37;
			guardB = i5 % 128;
			// Repeated headers are joined, so values a and b for one name are stored as "a,b".
			rpResponseHeaders.put(header2.getKey(), TextUtils.join(",", header2.getValue()));
			if (i5 % 2 == 0) {
				int length = ((Object[]) null).length;
			}
		}
		try {
			// Headers are stored and the trace id is recorded only when HyprSetup.isFca() is
			// false, and the response is returned either way.
			if ((HyprSetup.isFca() ? 'R' : '-') != 'R') {
				int i6 = guardB + 109;
				guardA = i6 % 128;
				HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getUafFidoData().getRpHeaders().setRpReceiveHeaders(mContext, rpResponseHeaders);
				setTraceIdFromHeader(rpResponseHeaders);
				int i7 = guardA + 51;
				guardB = i7 % 128;
				return proceed;
			}
		} catch (HyprException | NullPointerException hyprException) {
			if (isShowLog) {
				Log.e(tag, "getRestClient intercept hyprException", hyprException);
			}
		}
		return proceed;
	}

	@SuppressWarnings("WeakerAccess")
    private void setTraceIdFromHeader(Map<String, String> headerMap) {
		int i = guardA + 5;
		guardB = i % 128;
		// Called inside intercept's try block, so an exception thrown here reaches that catch
		// instead of failing the request.
		HyprEvent curHyprEvent = HyprSetup.getHyprDataModel(mContext).getHyprEvents().getCurHyprEvent();
		String traceId = headerMap.get("x-b3-traceid");
		if (curHyprEvent != null) {
			int i2 = guardA + 71;
			guardB = i2 % 128;
			// A current event and a trace id header are both needed, and otherwise the code below
			// logs the miss when debugging.
			if (traceId != null) {
				int i3 = guardA + 63;
				guardB = i3 % 128;
				curHyprEvent.setTraceId(mContext, traceId);
				if (i3 % 2 == 0) {
					int length = 75 / 0;
				}
				return;
			}
		}
		if (App.isShowDebug(mContext, -1L)) {
			int i4 = guardA + 17;
			guardB = i4 % 128;
			Log.e(tag, "setCurEventTraceIdFromHeader failed to set traceId for current event");
			if (i4 % 2 == 0) {
				((HeaderInterceptor) null).hashCode();
			}
		}
		int i5 = guardB + 61;
		guardA = i5 % 128;
	}

	/**
	 * Must be called before the interceptor handles a request, or intercept throws IOException.
	 */
	public void setContext(Context context) {
		int i = guardA + 9;
		guardB = i % 128;
		boolean z = i % 2 == 0;
		mContext = context;
		if (z) {
			((HeaderInterceptor) null).hashCode();
		}
	}

	/**
	 * The map itself is kept, so later edits to it change the headers of later requests, and null
	 * sends none.
	 */
	public void setRpSendHeaders(Map<String, String> headerMap) {
		int i = guardB + 119;
		guardA = i % 128;
		rpHeaders = headerMap;
		int i2 = guardB + 111;
		guardA = i2 % 128;
		if (i2 % 2 != 0) {
			((HeaderInterceptor) null).hashCode();
		}
	}

	/**
	 * Read on every request, so replacing it changes the Authorization header from the next call
	 * on.
	 */
	public void setToken(String token) {
		int i = guardB + 105;
		guardA = i % 128;
		this.token = token;
		if (i % 2 != 0) {
			int i2 = 83 / 0;
		}
	}

	/**
	 * After this, intercept rejects every request with IOException until setContext is called
	 * again.
	 */
	public void resetContext() {
		int i = guardA + 85;
		guardB = i % 128;
		mContext = null;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
	}
}
