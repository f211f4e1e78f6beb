/*
 * Fetches a trusted-facets document from a FIDO server and hands the caller a one-key JSON object
 * that holds the first facet id. getTrustedFacets splits the URI into an origin, used as the
 * Retrofit base, and a path, passed to the endpoint; fetchFacets then subscribes on the IO
 * scheduler. The observer from createObserver turns a response into the callback's onSuccess, and
 * routes any error through reportError into onFail. Each instance keeps one subscription, and a
 * new fetch disposes the previous one before it starts.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetFacetsResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerErrorResponse;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGenerator;
import com.mirinix.hyprandroidcommon.useragent.data.HyprResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprAndroidUtils;
import com.mirinix.hyprandroidcommon.utils.HyprKeys;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.ResponseBody;

import org.json.simple.JSONArray;
import org.json.simple.JSONValue;
import org.json.simple.JSONObject;

import retrofit2.HttpException;

/**
 * @exclude
 */
@SuppressWarnings("JavadocReference")
public final class TrustedFacetsAdapter {
	// Counters that are updated throughout but never read for any decision.
	private static int counterA = 0;
	private static int counterB = 1;
	/**
	 * Lets code outside the instance read the per-instance log tag.
	 */
	public static String getTag(com.mirinix.hyprandroidcommon.fidoclient.client.TrustedFacetsAdapter tf){
		counterA = (counterB + 101) % 128;
		return tf.logTag;
	}

	/**
	 * The anonymous observer's onError goes through this static overload, which forwards to the
	 * private instance reportError.
	 */
	public static void reportError(TrustedFacetsAdapter adapter, Context context,
			BaseJsonObjectCallback trustedFacetsCallback, Throwable e) {
		adapter.reportError(context, trustedFacetsCallback, e);
	}

	/**
	 * Holds the subscription of the latest fetch so that disposePending can cancel it before
	 * another fetch starts.
	 */
	private Disposable disposable;
	private final String logTag;

	public TrustedFacetsAdapter() {
		// The tag is built from the runtime simple class name, e.g.
		// "HYPR_CM_TrustedFacetsAdapter".
		logTag = "HYPR_CM_" + getClass().getSimpleName();
		counterA = (counterB + 103) % 128;
	}

	/**
	 * Get the trusted FIDO facets from the server given by trustedFacetsFidoServerUri.
	 */
	public final void getTrustedFacets(Context context,
			final BaseJsonObjectCallback trustedFacetsCallback,
			final String trustedFacetsFidoServerUri) {
		counterA = (counterB + 29) % 128;
		// Both helpers parse the same URI, so a malformed one throws MalformedURLException before
		// any request is made. That exception lands in the generic catch below and reports code
		// 1014.
		try {
			this.fetchFacets(
					context,
					trustedFacetsCallback,
					getOrigin(trustedFacetsFidoServerUri),
					getPathFromUrl(trustedFacetsFidoServerUri)
			);
			counterA = (counterB + 107) % 128;
		} catch (HyprException he){
			String message = "getTrustedFacets Exception: " + he.toString();
			HyprSupportLog.addEntry(context, 1, message, logTag, 65665L, he);
			trustedFacetsCallback.onFail(he.getStatusResult());
		}
		catch (Exception ex) {
			String message = "getTrustedFacets Exception: " + ex.toString();
			HyprSupportLog.addEntry(context, 1, message, logTag, 65665L, ex);
			trustedFacetsCallback.onFail( new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1014 , message, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_TF_EXCEPTION,
					context.getString(R.string.hypr_error_display_fc_tf_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
	}

	private static String getOrigin(String trustedFacetsFidoServerUri) throws MalformedURLException {
		String strRet = "";
		counterA = (counterB + 27) % 128;
		URL url = new URL(trustedFacetsFidoServerUri);
		int port = url.getPort();
		String portValue;
		if (port >= 0) {
			counterB = (counterA + 57) % 128;
			portValue = ":"+port;
		} else {
			counterA = (counterB + 53) % 128;
			portValue = "";
		}

		strRet = url.getProtocol() + "://" + url.getHost() + portValue;
		counterB = (counterA + 85) % 128;
		return strRet;
	}

	private static String getPathFromUrl(String trustedFacetsFidoServerUri) throws MalformedURLException {
		URL url = new URL(trustedFacetsFidoServerUri);
		counterA = (counterB + 87) % 128;
		return url.getPath();
	}


	private void fetchFacets(final Context context, final BaseJsonObjectCallback trustedFacetsCallback, String facetsUri, String configPath) throws HyprException {

		counterA = (counterB + 55) % 128;
		Observable getTrustedFacetsObservable;
		// The generator gets only the origin, and the path travels as the endpoint argument.
		Observable currentRev = RetrofitGenerator.getInstance(context, facetsUri, "").getRetrofitEndpoints().getTrustedFacets(configPath);
		getTrustedFacetsObservable = currentRev;
		// Cancelling the previous subscription first means an earlier, still-running request no
		// longer delivers to its callback once a new fetch begins.
		disposePending();
		// No observeOn is applied here, so the observer's callbacks are not moved to the main
		// thread.
		disposable = (Disposable) getTrustedFacetsObservable.subscribeOn(Schedulers.io()).subscribeWith(createObserver(context, trustedFacetsCallback));

		// This timestamp marks when the request was dispatched, not when it finished, because
		// subscribing returns without waiting for the response.
		HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.REQ_TO_SERVER_FACET_ID, 16777216L,
												null, logTag,"Facet ID To Server", "");
		counterB = (counterA + 35) % 128;
	}

	private DisposableObserver<ServerConfGetFacetsResponse> createObserver(final Context context, final BaseJsonObjectCallback trustedFacetsCallback){
		counterB = (counterA + 27) % 128;
		DisposableObserver<ServerConfGetFacetsResponse> obj  = new DisposableObserver<ServerConfGetFacetsResponse>(){
			@Override
			public void onNext(@NonNull ServerConfGetFacetsResponse executeUafAuthenticationStartResponse) {

				counterB = (counterA + 87) % 128;
				String currentTrustedFacetsUri = HyprKeys.KEY_TRUSTED_FACETS_ARRAY_END_POINT_REPRESENTATION_VALUE;

				JSONObject trustedFacets = null;
				trustedFacets = new JSONObject();

				String jsonID = null;

				// The Gson model is serialized and reparsed with json-simple to get the JSONArray
				// type that getFacetsFromShaID takes.
				JSONArray facetsArray = (JSONArray) JSONValue.parse(new Gson().toJson(executeUafAuthenticationStartResponse.getTrustedFacets()));
				JSONArray revertFacets = HyprAndroidUtils.getFacetsFromShaID(facetsArray);

				// The loop runs at most once: only the first id of the first facet is kept. If the
				// array is empty, jsonID stays null and the key below is stored with a null value.
				for(int i = 0; i < revertFacets.size();i++){
					counterB = (counterA + 77) % 128;

					JSONObject currentFacet = (JSONObject) revertFacets.get(i);
					JSONArray ids = (JSONArray) currentFacet.get( HyprKeys.KEY_TRUSTED_FACETS_ARRAY_ID_REPRESENTATION_VALUE);

					jsonID = (String) ids.get(0);
					break;
				}

					// The result is always a single-key object under the end-point key.
					trustedFacets.put(currentTrustedFacetsUri, jsonID);

				String getTrustedFacetsRJson = trustedFacets.toJSONString();
				// An exception thrown by the caller's onSuccess is logged, not rethrown, so it
				// does not reach onError and the response timestamp below is still recorded.
				try {
					counterB = (counterA + 19) % 128;
					trustedFacetsCallback.onSuccess(new HyprResult(getTrustedFacetsRJson));
					counterB = (counterA + 9) % 128;
				} catch (Exception ex) {
					String message = "onSubscribeNext ex:" + ex.getMessage();
					HyprSupportLog.addEntry(context, 1, message, logTag, 65665L, ex);
				}
				HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.RESP_FROM_SERVER_FACET_ID, 16777216L,
												null, logTag,"Facet ID From Server", "");
			}

			@Override
			public void onError(@NonNull Throwable t) {
				reportError(TrustedFacetsAdapter.this, context, trustedFacetsCallback, t);
			}

			@Override
			public void onComplete() {
				// Logcat output depends on the debug setting, while the support-log entry on the
				// next line is always written.
				if (App.isShowDebug(context, HyprSupportLog.HSL_ALL)) {
					Log.d(logTag, "onSubscribeComplete()");
				}
				HyprSupportLog.addEntry(context, 3, "onSubscribeComplete()", logTag, HyprSupportLog.HSL_ALL,  null);
				counterB = counterA + 5;
			}
		};
		return obj;
	}


	/**
	 * Does nothing when no fetch has run yet or the previous subscription has already ended.
	 */
	private void disposePending() {
		counterB = (counterA + 1) % 128;
		if (this.disposable == null || this.disposable.isDisposed()) {
			return;
		}
		this.disposable.dispose();
		counterB = (counterA + 93) % 128;
	}

	private void reportError(Context context, BaseJsonObjectCallback trustedFacetsCallback,  Throwable e) {
		counterA = (counterB+23) % 128;
		// Logcat output is gated by the release-logging level; the support log below is written
		// regardless.
		if (App.isShowRelease(context, 65665L)) {
			counterA = (counterB + 15) % 128;
			Log.e(logTag, "onSubscribeError error:", e);
			counterB = (counterA + 29) % 128;
		}
		if (e != null) {
			HyprSupportLog.addEntry(context, 1,"onSubscribeError-toString: " + e.toString(), logTag,
					65665L, e);

			// The full stack trace is rendered into a string so the support log keeps it as text.
			if (e.getStackTrace() != null ) {
				final StringWriter sw = new StringWriter();
				final PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				HyprSupportLog.addEntry(context, 1,"onSubscribeError-printStackTrace: " + sw.toString(), logTag,
						65665L, null);
				counterA = (counterB + 65) % 128;
			}
			if (e.getCause() != null)
			{
				HyprSupportLog.addEntry(context, 1,"onSubscribeError-getCause: " + e.getCause().toString(), logTag,
										65665L, null);
			}
		}

		// Every error reports this same code, 1002; only the extra info differs for HTTP failures.
		HyprStatusResult code = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "Server Error", HyprDisplayCodes.HYPR_DISPLAY_CODE_SERVER_ERROR, context.getString(R.string.hypr_error_display_server_error),
				HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

		// The extra info starts as the exception text and is replaced by the server's title,
		// detail and type when the error body parses.
		if (e instanceof HttpException) {
			counterB = (counterA + 95) % 128;
			code.setExtraInfo(e.toString());
			HttpException he = (HttpException) e;
			try {
				Gson gson = new Gson();
				ResponseBody body = he.response().errorBody();
				if (body != null) {
					counterB = (counterA + 99) % 128;
					ServerErrorResponse errorRes = gson.fromJson(body.string(), ServerErrorResponse.class);
					code.setExtraInfo(errorRes.getTitle() + "\n  " + errorRes.getDetail() + "\n  " + errorRes.getType());
				}
			} catch (Exception ex) {
				if (App.isShowRelease(context, 65665L)) {
					Log.e(logTag, "onSubscribeError exception", ex);
				}
				trustedFacetsCallback.onFail(code);
				return;
			}
		}
		trustedFacetsCallback.onFail(code);
	}
}
