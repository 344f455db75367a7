// Stand-in for the Amazon Maps API's com.amazon.geo.maps.MapActivity (Amazon devices' map SDK, not served).
package com.amazon.geo.maps;

import android.app.Activity;

/** An activity that hosts a {@link MapView}; here a plain activity. */
public abstract class MapActivity extends Activity {
}
