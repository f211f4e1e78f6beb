package com.mirinix.hyprandroidcommon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.mirinix.hyprandroidcommon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prefs";
  public static final boolean EMULATOR_MODE_ON = true;
  public static final boolean TEST_MODE_ON = false;
}
