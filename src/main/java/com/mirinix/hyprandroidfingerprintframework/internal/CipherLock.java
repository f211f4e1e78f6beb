package com.mirinix.hyprandroidfingerprintframework.internal;

/**
 * Holds a shared monitor object and a mutable static counter.
 */
public class CipherLock {

    public static final Object lock = new Object();
    public static int counter = 0;

}
