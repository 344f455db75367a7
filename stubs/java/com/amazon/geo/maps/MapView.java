// Stand-in for the Amazon Maps API's com.amazon.geo.maps.MapView (Amazon devices' map SDK, not served).
package com.amazon.geo.maps;

import android.content.Context;
import android.widget.FrameLayout;

/** The map surface; here an empty frame (no map tiles can be had). */
public class MapView extends FrameLayout {
  public MapView(Context context, String apiKey) {
    super(context);
  }

  public void setBuiltInZoomControls(boolean on) {
  }
}
