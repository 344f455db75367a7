/*
 * Map screen that inflates its own layout and places a clickable MapView with built-in zoom
 * controls inside it.
 */
package com.dranonia.tormerex.amazon.map;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.amazon.geo.maps.MapActivity;
import com.amazon.geo.maps.MapView;
import com.dranonia.tormerex.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShopResultSupportAmazonMapActivity extends MapActivity {
  private static final Logger LOG = LoggerFactory.getLogger("ShopResultSupportAmazonMapActivity");

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_shop_results_map);

    LOG.info("onCreate");

    MapView mapView = new MapView(this, (String)null);
    mapView.setClickable(true);
    mapView.setBuiltInZoomControls(true);
    // The id lets the map be found through R.id.mapView once it has been added to the frame.
    mapView.setId(R.id.mapView);

    FrameLayout mapLayout = (FrameLayout)findViewById(R.id.mapLayout);
    mapLayout.addView(mapView);
  }

  /**
   * Tells the MapActivity base that no route is shown on this map.
   */
  protected boolean isRouteDisplayed() {
    return false;
  }
}
