// Stand-in for Branch's Adobe extension (io.branch.sdk.android:adobebranchextension, not served): registers
// with nothing behind it.
package io.branch.adobe.extension;

import android.content.Context;

public class AdobeBranchExtension {
  public static boolean registerExtension(Context context) {
    return true;
  }
}
