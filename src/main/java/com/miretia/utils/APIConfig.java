/*
 * Fixed service addresses and an authorization key: the API base URL, image host, password-reset
 * page, help article and issue-report storage URL, all compile-time string constants.
 */
package com.miretia.utils;

public class APIConfig {

  public static final String Authorization_Key = "<AUTHORIZATION_KEY>";

  public static final String LIVE_URL = "https://portal.example/api/";
  public static final String PARENT_IMAGE_URL = "https://portal.example";
  public static final String FORGOT_URL = "https://portal.example/Account/ForgotPassword";


  public static final String HELP_URL = "https://help.example/article/play-app-faculty-learners/";
  public static final String REPORT_ISSUES_URL = "https://issues-storage.example/reported-issues/";


}
