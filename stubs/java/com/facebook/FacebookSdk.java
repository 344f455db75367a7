// Stand-in for the Facebook SDK's switches (com.facebook.FacebookSdk): the ad and app-event service can't be had;
// AppEventsLogger logs only while the SDK is fully initialised with automatic logging on.
package com.facebook;

public final class FacebookSdk {
  private static boolean autoLogAppEvents;
  private static boolean initialized;

  private FacebookSdk() {}

  /** No advertiser id is collected by the stand-in either way. */
  public static void setAdvertiserIDCollectionEnabled(boolean enabled) {}

  public static void setAutoInitEnabled(boolean enabled) {
    if (!enabled) initialized = false;
  }

  public static void setAutoLogAppEventsEnabled(boolean enabled) {
    autoLogAppEvents = enabled;
  }

  /** The stand-in has no codeless debug log. */
  public static void setCodelessDebugLogEnabled(boolean enabled) {}

  public static void fullyInitialize() {
    initialized = true;
  }

  public static boolean getAutoLogAppEventsEnabled() {
    return initialized && autoLogAppEvents;
  }
}
