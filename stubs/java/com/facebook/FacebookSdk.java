// Stand-in for the Facebook SDK's switches (com.facebook.FacebookSdk): the ad and app-event service can't be had; the
// switches are kept, and AppEventsLogger logs only while the SDK is fully initialised with automatic logging on.
package com.facebook;

public final class FacebookSdk {
  private static boolean advertiserIdCollection;
  private static boolean autoInit;
  private static boolean autoLogAppEvents;
  private static boolean codelessDebugLog;
  private static boolean initialized;

  private FacebookSdk() {}

  public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
    advertiserIdCollection = enabled;
  }

  public static void setAutoInitEnabled(boolean enabled) {
    autoInit = enabled;
    if (!enabled) initialized = false;
  }

  public static void setAutoLogAppEventsEnabled(boolean enabled) {
    autoLogAppEvents = enabled;
  }

  public static void setCodelessDebugLogEnabled(boolean enabled) {
    codelessDebugLog = enabled;
  }

  public static void fullyInitialize() {
    initialized = true;
  }

  public static boolean getAutoLogAppEventsEnabled() {
    return initialized && autoLogAppEvents;
  }
}
