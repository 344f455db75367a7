// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, not served): the UserProfile extension (registers with nothing behind it).
package com.adobe.marketing.mobile;

public final class UserProfile {
  public static void registerExtension() throws InvalidInitException {}
}
