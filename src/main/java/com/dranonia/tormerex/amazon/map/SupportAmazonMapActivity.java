/*
 * Full-screen map screen with no layout file, whose entire content view is a clickable MapView
 * with built-in zoom controls.
 */
package com.dranonia.tormerex.amazon.map;

import android.os.Bundle;

import com.amazon.geo.maps.MapActivity;
import com.amazon.geo.maps.MapView;
import com.dranonia.tormerex.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupportAmazonMapActivity extends MapActivity {
  private static final Logger LOG = LoggerFactory.getLogger("SupportAmazonMapActivity");

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LOG.info("onCreate");

    MapView mapView = new MapView(this, (String)null);
    mapView.setClickable(true);
    mapView.setBuiltInZoomControls(true);
    mapView.setId(R.id.mapView);
    setContentView(mapView);
  }

  /**
   * Reports to the MapActivity base that no route is displayed.
   */
  protected boolean isRouteDisplayed() {
    return false;
  }
}
