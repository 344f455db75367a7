// Stand-in for the Iterable SDK's com.iterable.iterableapi.IterableApi (com.iterable:iterableapi is not served).
// Keeps what the app hands it on the device; nothing is sent (no Iterable project, no keys).
package com.iterable.iterableapi;

import android.content.Context;
import org.json.JSONObject;

public class IterableApi {
  private static final IterableApi INSTANCE = new IterableApi();
  private Context context;
  private String apiKey;
  private IterableConfig config;
  private String email;
  private JSONObject userFields = new JSONObject();
  private boolean pushRegistered;

  public static IterableApi getInstance() {
    return INSTANCE;
  }

  public static void initialize(Context context, String apiKey, IterableConfig config) {
    INSTANCE.context = context.getApplicationContext();
    INSTANCE.apiKey = apiKey;
    INSTANCE.config = config;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }

  public void updateUser(JSONObject dataFields) {
    userFields = dataFields;
  }

  public void registerForPush() {
    pushRegistered = email != null;
  }

  public void trackPushOpen(int campaignId, int templateId, String messageId) {}
}
