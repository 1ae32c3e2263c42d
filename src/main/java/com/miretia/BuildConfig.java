package com.miretia;

/**
 * Build-time constants for this app variant.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.miretia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demo";
  public static final int VERSION_CODE = 28;
  public static final String VERSION_NAME = "1.28";
  public static final String BASE_URL = "https://media-portal.example/api/";
  public static final String IMAGE_URL = "https://media-portal.example";
  public static final Boolean IS_PRODUCTION = false;
  public static final String REPORT_ISSUES_URL = "https://issue-storage.example/reported-issues/";
}
