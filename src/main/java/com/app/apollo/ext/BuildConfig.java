package com.app.apollo.ext;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.app.apollo.ext";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nujoomOuter";
  public static final String DATA_PID = "8";
  public static final String FMCAPPFLAG = "nujoom";
  public static final String FLAVOR_product = "nujoom";
  public static final String FLAVOR_env = "outer";
}
