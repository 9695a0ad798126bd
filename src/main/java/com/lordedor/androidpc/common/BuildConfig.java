package com.lordedor.androidpc.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_CRASHLYTICS = false;
  public static final String APPLICATION_ID = "com.lordedor.androidpc.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean DEVICE_LOCK = false;
  public static final boolean CHECK_DATE = false;
  public static final String LIMITED_MODEL = "";
  public static final String LIMITED_APP_NAME = "";
}
