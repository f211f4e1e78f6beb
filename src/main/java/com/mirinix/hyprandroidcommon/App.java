/*
 * Holds process-wide static helpers: a lazily created shared thread pool, build-type checks
 * against BuildConfig, and fixed feature switches.
 */
package com.mirinix.hyprandroidcommon;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class App {

	private static ExecutorService executorService;

	public final static String LOG_PRE = "HYPR_CM_";

	public static synchronized ExecutorService getExecutorService() {
		// Synchronized lazy creation, so concurrent first callers share one four-thread pool;
		// nothing here ever shuts it down.
		if (executorService == null) {
			executorService = Executors.newFixedThreadPool(4);
		}
		return executorService;
	}


	// defined to common tags for showing log
	public static boolean isDebug(){
		return BuildConfig.BUILD_TYPE.equals("debug");
	}

	public static boolean isShowDebug(Context ctx, long tag){
		// Short-circuits, so HyprLog.isShow is consulted only on a debug build; with BUILD_TYPE
		// set to release this returns false.
		if(BuildConfig.BUILD_TYPE.equals("debug") && HyprLog.isShow(ctx, tag))
			return true;
		return false;
	}

	public static boolean isShowRelease(Context ctx, long tag){
		// A debug build always shows; otherwise HyprLog.isShow decides for the given tag.
		if(BuildConfig.BUILD_TYPE.equals("debug") || HyprLog.isShow(ctx, tag))
			return true;
		return false;
	}

	public static boolean isRootCheckOnDebugBuildEnabled() {
		return isDebug();
	}

	public static boolean isAsyncRootCheckEnabled() {
		return false;
	}

	public static boolean isDexPerfLoggingEnabled() {
		return false;
	}
	
	public static boolean isStrictModeTesting(){
		return false;
	}
}
