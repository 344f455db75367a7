// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, not served): the Identity extension (registers with nothing behind it).
package com.adobe.marketing.mobile;

public final class Identity {
  public static void registerExtension() throws InvalidInitException {}
}
