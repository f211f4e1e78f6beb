/*
 * Holds a public mutable static int and a public shared static Object.
 */
package com.mirinix.hyprandroidpresence.internal;

public class isShowDebug {
    public static int isDebug;
    public static final Object App = new Object();
}
