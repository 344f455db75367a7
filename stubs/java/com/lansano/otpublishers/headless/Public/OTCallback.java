// Stand-in for the consent SDK core (package com.lansano.otpublishers.headless.Public; the vendor SDK is not served): OTCallback.
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
  void onSuccess(OTResponse otResponse);

  void onFailure(OTResponse otResponse);
}
