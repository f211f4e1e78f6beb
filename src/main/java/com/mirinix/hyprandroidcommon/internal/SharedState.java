package com.mirinix.hyprandroidcommon.internal;

/**
 * Shared lock object and counter.
 */
public class SharedState {
    public final static Object lock = new Object();
    public static int counter = 0;
}
