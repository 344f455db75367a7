// Stand-in for dagger-android's dagger.android.HasActivityInjector (removed in Dagger 2.24; 2.52 is served).
package dagger.android;

import android.app.Activity;

/** Provides an {@link AndroidInjector} of {@link Activity}s. */
public interface HasActivityInjector {
  AndroidInjector<Activity> activityInjector();
}
