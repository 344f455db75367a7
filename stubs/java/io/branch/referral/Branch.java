// Stand-in for the Branch SDK (io.branch.referral.Branch): the link service behind it can't be had, so a session
// hands the opening link's query parameters to the callback, as the parameters the link carries.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
  private static Branch instance;

  public interface BranchReferralInitListener {
    void onInitFinished(JSONObject referringParams, BranchError error);
  }

  /** Nothing is sent anywhere, so there is no log to turn on. */
  public static void enableLogging() {}

  public static synchronized Branch getAutoInstance(Context context) {
    if (instance == null) instance = new Branch();
    return instance;
  }

  public static InitSessionBuilder sessionBuilder(Activity activity) {
    return new InitSessionBuilder();
  }

  public static class InitSessionBuilder {
    private BranchReferralInitListener callback;
    private Uri data;

    public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
      this.callback = callback;
      return this;
    }

    public InitSessionBuilder withData(Uri data) {
      this.data = data;
      return this;
    }

    public void init() {
      if (callback == null) return;
      JSONObject params = new JSONObject();
      try {
        if (data != null && data.isHierarchical()) {
          for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
        }
      } catch (JSONException e) {
        callback.onInitFinished(null, new BranchError(e.getMessage()));
        return;
      }
      callback.onInitFinished(params, null);
    }
  }
}
