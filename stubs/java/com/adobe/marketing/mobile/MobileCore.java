// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, not served): MobileCore. Nothing is sent to Adobe (no app id is
// configured); tracked actions and states go to the debug log when LoggingMode.DEBUG is set.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;
import java.util.Map;

public final class MobileCore {
  private static Application application;
  private static LoggingMode logLevel = LoggingMode.ERROR;
  private static String appId;
  private static boolean started;
  private static boolean lifecycleRunning;

  public static void setApplication(Application app) {
    application = app;
  }

  public static void setLogLevel(LoggingMode mode) {
    logLevel = mode;
  }

  public static void start(AdobeCallback<?> completion) {
    started = true;
    if (completion != null) completion.call(null);
  }

  public static void configureWithAppID(String id) {
    appId = id;
  }

  public static void lifecycleStart(Map<String, String> additionalContextData) {
    lifecycleRunning = true;
  }

  public static void lifecyclePause() {
    lifecycleRunning = false;
  }

  public static void trackAction(String action, Map<String, String> contextData) {
    log("trackAction " + action + " " + contextData);
  }

  public static void trackState(String state, Map<String, String> contextData) {
    log("trackState " + state + " " + contextData);
  }

  private static void log(String message) {
    if (logLevel == LoggingMode.DEBUG || logLevel == LoggingMode.VERBOSE) Log.d("AdobeMobileCore", message);
  }
}
