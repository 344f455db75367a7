/*
 * Connects WearMainActivity's logo, list, spinner and sad-image fields to the views with the
 * matching ids, and nulls them again on unbind.
 */
package com.dranonia.tormerex;

import android.support.wearable.view.WearableRecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WearMainActivity_ViewBinding implements Unbinder {
  private WearMainActivity target;

  @UiThread
  public WearMainActivity_ViewBinding(WearMainActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WearMainActivity_ViewBinding(WearMainActivity target, View source) {
    this.target = target;

    // Each view is looked up by id in the given root and cast to the type of the field it fills.
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
    target.wearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.wearableRecyclerView, "field 'wearableRecyclerView'", WearableRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageViewSad = Utils.findRequiredViewAsType(source, R.id.imageViewSad, "field 'imageViewSad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WearMainActivity target = this.target;
    // Clearing the target first makes unbind single-use: a second call throws instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewLogo = null;
    target.wearableRecyclerView = null;
    target.progressBar = null;
    target.imageViewSad = null;
  }
}
