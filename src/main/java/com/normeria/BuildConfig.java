package com.normeria;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.normeria";
  public static final String BUILD_TYPE = "release";
  public static final String app_key_feedback = "API_KEY_PLACEHOLDER";
  public static final String BASE_URL_CONTACT = " http://api.example/Api/MST_AppVersions/";
  // Fields from default config.
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.5";
}
