// Stand-in for the consent SDK core (package com.lansano.otpublishers.headless.Public; the vendor SDK is not served): OTPublishersHeadlessSDK. Works offline: startSDK answers with
// the domain data of the one consent category the app shows (C0009), and saveConsent keeps the user's choice
// in the app's SharedPreferences and tells the listeners.
package com.lansano.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTPublishersHeadlessSDK {
  public static final String ALLOW_ALL = "Preference Center - Allow All";
  public static final String REJECT_ALL = "Preference Center - Reject All";
  static final String GROUP_ID = "C0009";
  private final SharedPreferences preferences;
  private final List<OTEventListener> listeners = new ArrayList<>();

  public OTPublishersHeadlessSDK(Context context) {
    preferences = context.getApplicationContext().getSharedPreferences("OTT_DEFAULT_USER", Context.MODE_PRIVATE);
  }

  public void addEventListener(OTEventListener listener) {
    listeners.add(listener);
  }

  public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
    if (domainId == null || domainId.isEmpty()) {
      callback.onFailure(new OTResponse("OneTrust", 400, "No domain identifier given", null));
      return;
    }
    try {
      JSONObject group = new JSONObject().put("OptanonGroupId", GROUP_ID).put("GroupName", "Analytics")
          .put("GroupDescription", "Usage analytics and session recording.")
          .put("Status", getConsentStatusForGroupId(GROUP_ID) == 1 ? "active" : "inactive");
      JSONObject domainData = new JSONObject().put("MainText", "Privacy Preference Center")
          .put("MainInfoText", "Choose which data this app may collect.").put("Groups", new JSONArray().put(group));
      String data = new JSONObject().put("culture", new JSONObject().put("DomainData", domainData)).toString();
      callback.onSuccess(new OTResponse("OneTrust", 200, "SDK started", data));
    } catch (JSONException e) {
      callback.onFailure(new OTResponse("OneTrust", 500, e.getMessage(), null));
    }
  }

  /** Keeps the choice: 1 = consent given, 0 = withdrawn; -1 while no choice was saved. */
  public void saveConsent(String interactionType) {
    boolean given = ALLOW_ALL.equals(interactionType);
    if (!given && !REJECT_ALL.equals(interactionType)) return;
    preferences.edit().putInt(GROUP_ID, given ? 1 : 0).apply();
    for (OTEventListener listener : new ArrayList<>(listeners)) {
      if (given) listener.onPreferenceCenterAcceptAll();
      else listener.onPreferenceCenterRejectAll();
      listener.onPreferenceCenterPurposeConsentChanged(GROUP_ID, given ? 1 : 0);
      listener.allSDKViewsDismissed(interactionType);
    }
  }

  public int getConsentStatusForGroupId(String groupId) {
    return preferences.getInt(groupId, -1);
  }
}
