// Stand-in for the consent SDK core (package com.onetrust.otpublishers.headless.Public; the vendor SDK is not served): OTSdkParams.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
  private final String createProfile;

  private OTSdkParams(SdkParamsBuilder builder) {
    createProfile = builder.createProfile;
  }

  public String getCreateProfile() {
    return createProfile;
  }

  public static class SdkParamsBuilder {
    private String createProfile;

    public static SdkParamsBuilder newInstance() {
      return new SdkParamsBuilder();
    }

    public SdkParamsBuilder shouldCreateProfile(String createProfile) {
      this.createProfile = createProfile;
      return this;
    }

    public OTSdkParams build() {
      return new OTSdkParams(this);
    }
  }
}
