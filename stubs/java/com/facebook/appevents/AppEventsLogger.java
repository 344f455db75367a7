// Stand-in for the Facebook SDK's app-event logger (see com.facebook.FacebookSdk): events are kept in the process's
// list while the SDK logs app events.
package com.facebook.appevents;

import android.content.Context;
import com.facebook.FacebookSdk;
import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
  public static final List<String> LOGGED = new ArrayList<>();

  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  public void logEvent(String eventName) {
    if (FacebookSdk.getAutoLogAppEventsEnabled()) LOGGED.add(eventName);
  }
}
