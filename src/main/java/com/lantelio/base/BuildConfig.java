package com.lantelio.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lantelio.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 52;
  public static final String VERSION_NAME = "3.5.9-GA";
  public static final String API_URL = "https://prod.kyc-service.example/video-id-kyc/api/1.0/";
  public static final String WEDO_API_URL = "https://prod.kyc-service.example/assisted/";
  public static final String MIN_CONFIG_JSON_VERSION = "3.5.9";
}
