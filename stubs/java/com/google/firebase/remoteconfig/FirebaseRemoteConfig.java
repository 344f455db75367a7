// Stand-in for firebase-config's com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not
// served). No server: values are the in-app defaults (setDefaultsAsync) unless set on the device with
// setDefaultsAsync(Map); fetch() completes with nothing new.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings;

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    // The settings are stored but nothing reads them, so the minimum fetch interval has no effect
    // here.
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /** Reads a defaults XML resource: {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...}. */
  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> read = new HashMap<>();
    try (XmlResourceParser parser = application().getResources().getXml(resourceId)) {
      String tag = null, key = null, value = null;
      for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
        if (e == XmlPullParser.START_TAG) tag = parser.getName();
        else if (e == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText();
        else if (e == XmlPullParser.TEXT && "value".equals(tag)) value = parser.getText();
        else if (e == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null) read.put(key, value == null ? "" : value);
          if ("entry".equals(parser.getName())) key = value = null;
          tag = null;
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    return setDefaultsAsync(read);
  }

  public synchronized Task<Void> setDefaultsAsync(Map<String, ?> values) {
    for (Map.Entry<String, ?> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
    return Tasks.forResult(null);
  }

  public Task<Void> fetch() {
    return Tasks.forResult(null);
  }

  public Task<Boolean> activate() {
    // This always gives false because nothing is ever fetched, whereas the SDK gives true when
    // fetched values were activated.
    return Tasks.forResult(false);
  }

  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  public synchronized String getString(String key) {
    String v = defaults.get(key);
    return v == null ? "" : v;
  }

  public boolean getBoolean(String key) {
    String v = getString(key).trim();
    return v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on");
  }

  public double getDouble(String key) {
    try {
      return Double.parseDouble(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0.0;
    }
  }

  public long getLong(String key) {
    return (long) getDouble(key);
  }

  private static Application application() throws ReflectiveOperationException {
    return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
  }
}
