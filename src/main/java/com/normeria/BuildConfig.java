package com.normeria;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.normeria";
  public static final String BUILD_TYPE = "release";
  public static final String app_key_feedback = "API_KEY_PLACEHOLDER";
  // The system property feedback.url points the app at another feedback server, such as the one in stubs/.
  public static final String BASE_URL_CONTACT = System.getProperty("feedback.url", " http://api.example/Api/MST_AppVersions/");
  // Fields from default config.
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.5";
}
