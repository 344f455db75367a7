// Stand-in for the consent SDK core (package com.onetrust.otpublishers.headless.Public; the vendor SDK is not served): OTCallback.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
  void onSuccess(OTResponse otResponse);

  void onFailure(OTResponse otResponse);
}
