// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, not served): the Lifecycle extension (registers with nothing behind it).
package com.adobe.marketing.mobile;

public final class Lifecycle {
  public static void registerExtension() throws InvalidInitException {}
}
