// Stand-in for the consent SDK core (package com.onetrust.otpublishers.headless.Public; the vendor SDK is not served): OTPublishersHeadlessSDK. Works offline: startSDK answers with
// the domain data of the categories the app shows (the consent switch's C0009, and C0001, C0002), and saveConsent keeps the user's choice
// in the app's SharedPreferences and tells the listeners.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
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

  /**
   * The domain URL, language code and params are ignored; nothing is downloaded, and only a fixed
   * three-category answer is built.
   */
  public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
    if (domainId == null || domainId.isEmpty()) {
      callback.onFailure(new OTResponse("OneTrust", 400, "No domain identifier given", null));
      return;
    }
    try {
      String status = getConsentStatusForGroupId(GROUP_ID) == 1 ? "active" : "inactive";
      JSONArray groups = new JSONArray();
      for (String[] g : new String[][] {{GROUP_ID, "Analytics", "Usage analytics and session recording.", status},
          {"C0001", "Strictly Necessary", "Needed for the app to work.", "always active"},
          {"C0002", "Performance", "Measures how well the app works.", status}}) {
        groups.put(new JSONObject().put("OptanonGroupId", g[0]).put("GroupName", g[1]).put("GroupDescription", g[2]).put("Status", g[3]));
      }
      JSONObject domainData = new JSONObject().put("MainText", "Privacy Preference Center")
          .put("MainInfoText", "Choose which data this app may collect.").put("Groups", groups);
      String data = new JSONObject().put("culture", new JSONObject().put("DomainData", domainData)).toString();
      callback.onSuccess(new OTResponse("OneTrust", 200, "SDK started", data));
    } catch (JSONException e) {
      callback.onFailure(new OTResponse("OneTrust", 500, e.getMessage(), null));
    }
  }

  /** Keeps the choice: 1 = consent given, 0 = withdrawn; -1 while no choice was saved. */
  public void saveConsent(String interactionType) {
    boolean given = ALLOW_ALL.equals(interactionType);
    // Any other interaction type, such as a banner choice or confirm choices, saves nothing here,
    // unlike in the SDK.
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
