package com.dranonia.tormerex;

/** The build's constants (what the Android build would generate for the release variant). */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dranonia.tormerex";
  public static final String BUILD_TYPE = "release";
  /** Sign-ins keep their refresh token, so the user stays signed in across launches. */
  public static final Boolean DEFAULT_REMEMBER_ME = true;
}
