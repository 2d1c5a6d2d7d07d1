package com.valdazo.longhuangf;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valdazo.longhuangf";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 268;
  public static final String VERSION_NAME = "2.6.8";
  public static final String API_HOST = "http://backend.example/api/system/";
}
