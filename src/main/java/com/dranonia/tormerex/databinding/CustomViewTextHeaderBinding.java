/*
 * Holds typed references to the custom_view_text_header layout: a LinearLayout root with left,
 * required and right icons, a header text and a separator view. inflate builds the tree and hands
 * the root to bind. bind looks up the five children by id in a fixed order and throws an exception
 * naming the first one it cannot find. headerLayout and rootView are the same root object.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonia.tormerex.R;

public final class CustomViewTextHeaderBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  /**
   * The root cast a second time in bind, not a separate child.
   */
  public final LinearLayout headerLayout;

  public final ImageView headerLeftIcon;

  public final ImageView headerRequiredIcon;

  public final ImageView headerRightIcon;

  public final TextView headerText;

  /**
   * Typed as a plain View, so a widget of any type under R.id.separator satisfies the lookup.
   */
  public final View separator;

  public CustomViewTextHeaderBinding(LinearLayout rootView, LinearLayout headerLayout,
                                      ImageView headerLeftIcon, ImageView headerRequiredIcon, ImageView headerRightIcon,
                                      TextView headerText, View separator) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerLeftIcon = headerLeftIcon;
    this.headerRequiredIcon = headerRequiredIcon;
    this.headerRightIcon = headerRightIcon;
    this.headerText = headerText;
    this.separator = separator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers without a container pass null and false; passing
   * true with a null parent throws a NullPointerException at addView.
   */
  public static CustomViewTextHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_text_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout before any lookup, so a root of another type throws
   * ClassCastException before any missing child is reported.
   */
  public static CustomViewTextHeaderBinding bind(View rootView) {
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.headerLeftIcon;
      ImageView headerLeftIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLeftIcon == null) {
        break missingId;
      }

      id = R.id.headerRequiredIcon;
      ImageView headerRequiredIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerRequiredIcon == null) {
        break missingId;
      }

      id = R.id.headerRightIcon;
      ImageView headerRightIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerRightIcon == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new CustomViewTextHeaderBinding((LinearLayout) rootView, headerLayout,
          headerLeftIcon, headerRequiredIcon, headerRightIcon, headerText, separator);
    }
    // For example, if the three icons are found but headerText is not, id is R.id.headerText here
    // and separator is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
