/*
 * Holds shared static counters and marker characters beside a common lock object.
 */
package com.mirinix.hyprandroidcommon.internal;

public final class GlobalState {
  public static final Object LOCK = new Object();

  public static int counter;
  public static int level;
  public static char markerA;
  public static char markerB;

}
