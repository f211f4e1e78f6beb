/*
 * Exposes one mutable static counter and one shared lock object.
 */
package com.mirinix.hyprandroidsilent.internal;

public class SharedState {
    public static int counter;
    public final static Object LOCK = new Object();
}
