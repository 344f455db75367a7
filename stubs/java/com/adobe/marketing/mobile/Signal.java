// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, not served): the Signal extension (registers with nothing behind it).
package com.adobe.marketing.mobile;

public final class Signal {
  public static void registerExtension() throws InvalidInitException {}
}
