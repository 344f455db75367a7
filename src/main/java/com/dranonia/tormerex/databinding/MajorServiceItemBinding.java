/*
 * Binds a major service item layout rooted at a ConstraintLayout: an image button, three buttons,
 * an image, two inner layouts, a nested old-style shop binding, a header text and two divider
 * views. Only bind is provided, so callers inflate the layout themselves and pass its root in.
 * bind finds each of the eleven children by ID in a fixed order and builds the binding, or throws
 * naming the first ID it could not find.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class MajorServiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton infoMajorMilesButton;

  @NonNull
  public final Button markAsDoneButton;

  @NonNull
  public final Button scheduleServiceButton;

  @NonNull
  public final Button showShopInfoButton;

  @NonNull
  public final ImageView carfoxImage;

  @NonNull
  public final ConstraintLayout majorFavShopLayout;

  @NonNull
  public final ConstraintLayout recommendedMilesLayout;

  /**
   * Nested binding over an included view; the shop views inside it are reached through it rather
   * than through fields here.
   */
  @NonNull
  public final ItemServiceShopOldBinding serviceShopOld;

  @NonNull
  public final TextView majorHeaderText;

  /**
   * A plain View field accepts any view type, so whatever view carries this ID passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View footerDivider;

  public MajorServiceItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton infoMajorMilesButton, @NonNull Button markAsDoneButton,
      @NonNull Button scheduleServiceButton, @NonNull Button showShopInfoButton,
      @NonNull ImageView carfoxImage, @NonNull ConstraintLayout majorFavShopLayout,
      @NonNull ConstraintLayout recommendedMilesLayout,
      @NonNull ItemServiceShopOldBinding serviceShopOld, @NonNull TextView majorHeaderText,
      @NonNull View divider, @NonNull View footerDivider) {
    this.root = root;
    this.infoMajorMilesButton = infoMajorMilesButton;
    this.markAsDoneButton = markAsDoneButton;
    this.scheduleServiceButton = scheduleServiceButton;
    this.showShopInfoButton = showShopInfoButton;
    this.carfoxImage = carfoxImage;
    this.majorFavShopLayout = majorFavShopLayout;
    this.recommendedMilesLayout = recommendedMilesLayout;
    this.serviceShopOld = serviceShopOld;
    this.majorHeaderText = majorHeaderText;
    this.divider = divider;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MajorServiceItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // The first null lookup exits the block; if btnMarkAsDone and viewDivider are both absent,
    // only btnMarkAsDone is reported, because id still holds it when the block is left.
    missingId: {
      id = R.id.btnInfoMajorMiles;
      // The generic lookup is assigned straight to ImageButton, so a view of another type under
      // this ID fails with ClassCastException instead of the missing-view message.
      ImageButton infoMajorMilesButton = ViewBindings.findChildViewById(rootView, id);
      if (infoMajorMilesButton == null) {
        break missingId;
      }

      id = R.id.btnMarkAsDone;
      Button markAsDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (markAsDoneButton == null) {
        break missingId;
      }

      id = R.id.btnScheduleService;
      Button scheduleServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleServiceButton == null) {
        break missingId;
      }

      id = R.id.btnShowShopInfo;
      Button showShopInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (showShopInfoButton == null) {
        break missingId;
      }

      id = R.id.imgCarfox;
      ImageView carfoxImage = ViewBindings.findChildViewById(rootView, id);
      if (carfoxImage == null) {
        break missingId;
      }

      id = R.id.layoutMajorFavShop;
      ConstraintLayout majorFavShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (majorFavShopLayout == null) {
        break missingId;
      }

      id = R.id.layoutRecommendedMiles;
      ConstraintLayout recommendedMilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedMilesLayout == null) {
        break missingId;
      }

      id = R.id.serviceShopOld;
      View serviceShopOld = ViewBindings.findChildViewById(rootView, id);
      if (serviceShopOld == null) {
        break missingId;
      }
      // The nested bind runs only after the serviceShopOld view is found, so a missing include is
      // reported here under that ID.
      ItemServiceShopOldBinding binding_serviceShopOld = ItemServiceShopOldBinding.bind(serviceShopOld);

      id = R.id.txtMajorHeaderTxt;
      TextView majorHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (majorHeaderText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_v2;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; it is cast, not looked up, so it gets no ID
      // check.
      return new MajorServiceItemBinding((ConstraintLayout) rootView, infoMajorMilesButton,
          markAsDoneButton, scheduleServiceButton, showShopInfoButton, carfoxImage,
          majorFavShopLayout, recommendedMilesLayout, binding_serviceShopOld, majorHeaderText,
          divider, footerDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
