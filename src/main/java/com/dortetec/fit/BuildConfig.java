package com.dortetec.fit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dortetec.fit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.6.9.4";
  public static final String AZURE_CONNECTION_STRING = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
  public static final String AZURE_NOTIFICATIONHUB_PATH = "YOUR_NOTIFICATION_HUB_PATH";
  public static final String AZURE_SENDER_ID = "YOUR_SENDER_ID";
  public static final String EXOTEL_SOS_SMS_SENDERNAME = "YOUR_SENDER_NAME";
  public static final String WEB_SERVICE_URL = "http://ws.service.example/services/proxy/";
}
