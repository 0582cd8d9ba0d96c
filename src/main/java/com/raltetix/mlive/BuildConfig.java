package com.raltetix.mlive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raltetix.mlive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "2.406.7404 (Build 9040)";
  public static final String NEW_SERVER_HOST = "https://api.example/";
  public static final String SMS_SERVER_HOST = "https://sms.api.example/";
  public static final String SERVER_HOST = "http://dashboard.example/";
}
