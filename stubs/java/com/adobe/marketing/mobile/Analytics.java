// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, not served): the Analytics extension (registers with nothing behind it).
package com.adobe.marketing.mobile;

public final class Analytics {
  public static void registerExtension() throws InvalidInitException {}
}
