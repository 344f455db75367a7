/*
 * Holds the views of fragment_service_shops_get_location under a ScrollView: a SearchTextView with
 * a clear image and a go image button, header, prompt and "or" texts, a location image and a
 * use-my-location button. inflate inflates the layout and hands its root to bind; callers that
 * already have the tree can call bind directly. bind resolves the eight children by id in a fixed
 * order. It either builds the binding or throws an exception naming the first id it could not
 * find.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;

/**
 * Binds fragment_service_shops_get_location. Several field names differ from their layout ids; for
 * example, enterCityZipText comes from findDranoniaShopsEnterCityZipTxt. Search the layout by id,
 * not by field name.
 */
public final class ServiceShopsGetLocationBinding implements androidx.viewbinding.ViewBinding {
  public final ScrollView rootView;

  /**
   * An app-specific view type; if the view at R.id.autoCompleteSearch is of another type, the
   * assignment in bind throws ClassCastException.
   */
  public final SearchTextView autoCompleteSearch;

  /**
   * Typed as an ImageView, while goButton is an ImageButton.
   */
  public final ImageView clearSearchButton;

  public final TextView enterCityZipText;

  /**
   * Bound from R.id.findDranoniaShopsGoBtn.
   */
  public final ImageButton goButton;

  public final TextView headerText;

  public final ImageView locationImage;

  public final TextView orText;

  /**
   * Bound from R.id.useMyLocationBtn.
   */
  public final Button useMyLocationButton;

  public ServiceShopsGetLocationBinding(ScrollView rootView, SearchTextView autoCompleteSearch,
      ImageView clearSearchButton, TextView enterCityZipText, ImageButton goButton,
      TextView headerText, ImageView locationImage, TextView orText, Button useMyLocationButton) {
    this.rootView = rootView;
    this.autoCompleteSearch = autoCompleteSearch;
    this.clearSearchButton = clearSearchButton;
    this.enterCityZipText = enterCityZipText;
    this.goButton = goButton;
    this.headerText = headerText;
    this.locationImage = locationImage;
    this.orText = orText;
    this.useMyLocationButton = useMyLocationButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing null and false returns an unattached tree; passing true requires a non-null parent.
   */
  public static ServiceShopsGetLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params; attachment happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_service_shops_get_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, but it is cast only at construction, so a missing child is
   * reported before a wrong root type.
   */
  public static ServiceShopsGetLocationBinding bind(View rootView) {
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.autoCompleteSearch;
      SearchTextView autoCompleteSearch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteSearch == null) {
        break missingId;
      }

      id = R.id.clearSearchButton;
      ImageView clearSearchButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.findDranoniaShopsEnterCityZipTxt;
      TextView enterCityZipText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (enterCityZipText == null) {
        break missingId;
      }

      id = R.id.findDranoniaShopsGoBtn;
      ImageButton goButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.findDranoniaShopsHeaderTxt;
      TextView headerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.findDranoniaShopsLocationImg;
      ImageView locationImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.findDranoniaShopsOrTxt;
      TextView orText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.useMyLocationBtn;
      Button useMyLocationButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (useMyLocationButton == null) {
        break missingId;
      }

      return new ServiceShopsGetLocationBinding((ScrollView) rootView, autoCompleteSearch,
          clearSearchButton, enterCityZipText, goButton, headerText, locationImage, orText,
          useMyLocationButton);
    }
    // For example, if only useMyLocationBtn is missing, the seven earlier lookups succeed and the
    // message carries the resource name for R.id.useMyLocationBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
