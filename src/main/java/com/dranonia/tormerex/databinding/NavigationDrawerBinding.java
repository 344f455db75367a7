/*
 * Holds typed references to the fragment_navigation_drawer layout, whose root is a NavigationView.
 * The layout contains menu entries of type DrawerItemCustomView, a LinearLayout item list, a cover
 * ImageView, and an included divider wrapped as a PlainViewBinding. inflate creates the layout
 * without attaching and passes the root to bind. bind resolves the children in order and throws a
 * NullPointerException naming the first id that is absent. The root appears twice, as root and as
 * navigationView.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.sidemenu.DrawerItemCustomView;
import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding implements ViewBinding {
  public final NavigationView root;

  /**
   * A nested binding over an included layout rather than a view.
   */
  public final PlainViewBinding consumerDivider;

  public final DrawerItemCustomView consumerView;

  public final DrawerItemCustomView menuAbout;

  public final DrawerItemCustomView menuFeedback;

  public final DrawerItemCustomView menuGarage;

  public final DrawerItemCustomView menuHelp;

  public final DrawerItemCustomView menuSettings;

  /**
   * Same object as root, because bind fills both from the one root view.
   */
  public final NavigationView navigationView;

  public final LinearLayout navdrawerItemsList;

  public final ImageView profileCoverImage;

  public NavigationDrawerBinding(NavigationView rootView, PlainViewBinding consumerDivider,
      DrawerItemCustomView consumerView, DrawerItemCustomView menuAbout,
      DrawerItemCustomView menuFeedback, DrawerItemCustomView menuGarage,
      DrawerItemCustomView menuHelp, DrawerItemCustomView menuSettings,
      NavigationView navigationView, LinearLayout navdrawerItemsList,
      ImageView profileCoverImage) {
    this.root = rootView;
    this.consumerDivider = consumerDivider;
    this.consumerView = consumerView;
    this.menuAbout = menuAbout;
    this.menuFeedback = menuFeedback;
    this.menuGarage = menuGarage;
    this.menuHelp = menuHelp;
    this.menuSettings = menuSettings;
    this.navigationView = navigationView;
    this.navdrawerItemsList = navdrawerItemsList;
    this.profileCoverImage = profileCoverImage;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return root;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the NavigationView. A true attachToParent with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other lookups, the first one nests the rest inside an if instead of breaking. If
    // consumerDivider is absent, control falls past the if and out of the block to the throw, with
    // id still set to R.id.consumerDivider.
    missingId: {
      id = R.id.consumerDivider;
      View consumerDivider = ViewBindings.findChildViewById(rootView, id);
      if (consumerDivider != null) {
        // The divider is bound as soon as it is found, before any other id is checked.
        PlainViewBinding binding_consumerDivider = PlainViewBinding.bind(consumerDivider);
        id = R.id.consumerView;
        DrawerItemCustomView consumerView = ViewBindings.findChildViewById(rootView, id);
        if (consumerView == null) {
          break missingId;
        }

        id = R.id.menuAbout;
        DrawerItemCustomView menuAbout = ViewBindings.findChildViewById(rootView, id);
        if (menuAbout == null) {
          break missingId;
        }

        id = R.id.menuFeedback;
        DrawerItemCustomView menuFeedback = ViewBindings.findChildViewById(rootView, id);
        if (menuFeedback == null) {
          break missingId;
        }

        id = R.id.menuGarage;
        DrawerItemCustomView menuGarage = ViewBindings.findChildViewById(rootView, id);
        if (menuGarage == null) {
          break missingId;
        }

        id = R.id.menuHelp;
        DrawerItemCustomView menuHelp = ViewBindings.findChildViewById(rootView, id);
        if (menuHelp == null) {
          break missingId;
        }

        id = R.id.menuSettings;
        DrawerItemCustomView menuSettings = ViewBindings.findChildViewById(rootView, id);
        if (menuSettings == null) {
          break missingId;
        }

        // Reuses the root instead of looking it up, so id is unchanged. A root that is not a
        // NavigationView throws ClassCastException here rather than the missing-id error.
        NavigationView navigationView = (NavigationView) rootView;

        id = R.id.navdrawer_items_list;
        LinearLayout navdrawerItemsList = ViewBindings.findChildViewById(rootView, id);
        if (navdrawerItemsList == null) {
          break missingId;
        }

        id = R.id.profile_cover_image;
        ImageView profileCoverImage = ViewBindings.findChildViewById(rootView, id);
        if (profileCoverImage == null) {
          break missingId;
        }

        // Reached only when all eight lookups succeeded.
        return new NavigationDrawerBinding((NavigationView) rootView, binding_consumerDivider,
            consumerView, menuAbout, menuFeedback, menuGarage, menuHelp, menuSettings,
            navigationView, navdrawerItemsList, profileCoverImage);
      }
    }
    // Both exits, the breaks and the fall-through after a missing divider, arrive here with id
    // naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
