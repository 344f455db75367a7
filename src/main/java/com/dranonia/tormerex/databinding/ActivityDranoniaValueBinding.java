/*
 * Gives typed access to the views of the activity_dranonia_value layout. inflate builds the view
 * tree and passes its root to bind, which looks up each required descendant by ID in a fixed order
 * and gives up at the first one it cannot find. When every lookup succeeds, bind builds one
 * binding holding all the references. Two children are wrapped in their own binding classes rather
 * than kept as plain views. The root view is stored twice, as rootView and as coordinatorRoot, so
 * both fields refer to the same object.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.TextHeaderCustomView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds direct references to the views of R.layout.activity_dranonia_value, so callers avoid
 * repeated lookups. Every field is non-null once constructed, because bind() builds no instance if
 * any required view is absent.
 */
public final class ActivityDranoniaValueBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind passes the same object for coordinatorRoot
   * as well.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SearchTextView autoCompleteZip;

  @NonNull
  public final SpinnerInputLayout bedLengthSpinner;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextHeaderCustomView carFeaturesHeader;

  @NonNull
  public final LinearLayout carFeaturesZone;

  /**
   * Never looked up by ID: bind casts the root itself, so this always refers to the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final ImageView currentConditionInfoBtn;

  @NonNull
  public final SpinnerInputLayout currentConditionSpinner;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextHeaderCustomView detailsHeader;

  /**
   * Typed as plain View and never cast, so whatever view class the layout uses under this ID is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SpinnerInputLayout driveTypeSpinner;

  @NonNull
  public final TextInputEditText editTextOdometer;

  @NonNull
  public final SpinnerInputLayout exteriorColorSpinner;

  @NonNull
  public final TextInputLayout inputOdometer;

  @NonNull
  public final TextHeaderCustomView installedFeaturesHeader;

  @NonNull
  public final LinearLayout installedFeaturesZone;

  @NonNull
  public final LinearLayout linearLayoutCurrentPrice;

  @NonNull
  public final LinearLayout linearLayoutValuePreview;

  @NonNull
  public final LinearLayout moreInstalledFeatures;

  @NonNull
  public final ProgressBar progressBarValuePreview;

  @NonNull
  public final ImageView saleTypeInfoBtn;

  @NonNull
  public final SpinnerInputLayout saleTypeSpinner;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SpinnerInputLayout seatsSpinner;

  /**
   * A nested binding, not a view, made by calling SellYourCarBinding.bind on the child found under
   * R.id.sellYourCarBanner; that child view is reached through this binding.
   */
  @NonNull
  public final SellYourCarBinding sellYourCarBanner;

  @NonNull
  public final TextView showLessInstalledFeatures;

  @NonNull
  public final TextView showMoreInstalledFeatures;

  @NonNull
  public final SpinnerInputLayout transmissionSpinner;

  @NonNull
  public final SpinnerInputLayout trimLevelSpinner;

  /**
   * A nested binding made by calling DranoniaValueItemBinding.bind on the child found under
   * R.id.valueItemHeader.
   */
  @NonNull
  public final DranoniaValueItemBinding valueItemHeader;

  @NonNull
  public final TextView valueWithChanges;

  @NonNull
  public final TextInputLayout zipInputLayout;

  public ActivityDranoniaValueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SearchTextView autoCompleteZip, @NonNull SpinnerInputLayout bedLengthSpinner,
      @NonNull ConstraintLayout bottomView, @NonNull TextHeaderCustomView carFeaturesHeader,
      @NonNull LinearLayout carFeaturesZone, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull ImageView currentConditionInfoBtn,
      @NonNull SpinnerInputLayout currentConditionSpinner, @NonNull TextView currentValue,
      @NonNull TextHeaderCustomView detailsHeader, @NonNull View divider,
      @NonNull SpinnerInputLayout driveTypeSpinner, @NonNull TextInputEditText editTextOdometer,
      @NonNull SpinnerInputLayout exteriorColorSpinner, @NonNull TextInputLayout inputOdometer,
      @NonNull TextHeaderCustomView installedFeaturesHeader,
      @NonNull LinearLayout installedFeaturesZone,
      @NonNull LinearLayout linearLayoutCurrentPrice, @NonNull LinearLayout linearLayoutValuePreview,
      @NonNull LinearLayout moreInstalledFeatures, @NonNull ProgressBar progressBarValuePreview,
      @NonNull ImageView saleTypeInfoBtn, @NonNull SpinnerInputLayout saleTypeSpinner,
      @NonNull Button saveBtn, @NonNull ScrollView scrollView,
      @NonNull SpinnerInputLayout seatsSpinner, @NonNull SellYourCarBinding sellYourCarBanner,
      @NonNull TextView showLessInstalledFeatures, @NonNull TextView showMoreInstalledFeatures,
      @NonNull SpinnerInputLayout transmissionSpinner,
      @NonNull SpinnerInputLayout trimLevelSpinner, @NonNull DranoniaValueItemBinding valueItemHeader,
      @NonNull TextView valueWithChanges, @NonNull TextInputLayout zipInputLayout) {
    this.rootView = rootView;
    this.autoCompleteZip = autoCompleteZip;
    this.bedLengthSpinner = bedLengthSpinner;
    this.bottomView = bottomView;
    this.carFeaturesHeader = carFeaturesHeader;
    this.carFeaturesZone = carFeaturesZone;
    this.coordinatorRoot = coordinatorRoot;
    this.currentConditionInfoBtn = currentConditionInfoBtn;
    this.currentConditionSpinner = currentConditionSpinner;
    this.currentValue = currentValue;
    this.detailsHeader = detailsHeader;
    this.divider = divider;
    this.driveTypeSpinner = driveTypeSpinner;
    this.editTextOdometer = editTextOdometer;
    this.exteriorColorSpinner = exteriorColorSpinner;
    this.inputOdometer = inputOdometer;
    this.installedFeaturesHeader = installedFeaturesHeader;
    this.installedFeaturesZone = installedFeaturesZone;
    this.linearLayoutCurrentPrice = linearLayoutCurrentPrice;
    this.linearLayoutValuePreview = linearLayoutValuePreview;
    this.moreInstalledFeatures = moreInstalledFeatures;
    this.progressBarValuePreview = progressBarValuePreview;
    this.saleTypeInfoBtn = saleTypeInfoBtn;
    this.saleTypeSpinner = saleTypeSpinner;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.seatsSpinner = seatsSpinner;
    this.sellYourCarBanner = sellYourCarBanner;
    this.showLessInstalledFeatures = showLessInstalledFeatures;
    this.showMoreInstalledFeatures = showMoreInstalledFeatures;
    this.transmissionSpinner = transmissionSpinner;
    this.trimLevelSpinner = trimLevelSpinner;
    this.valueItemHeader = valueItemHeader;
    this.valueWithChanges = valueWithChanges;
    this.zipInputLayout = zipInputLayout;
  }

  /**
   * Returns the root as a CoordinatorLayout, the same object held in coordinatorRoot.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a parent, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityDranoniaValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException; when it is false, parent is only used to build layout params for the
   * root.
   */
  @NonNull
  public static ActivityDranoniaValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root itself rather than the parent;
    // bind needs that root to search under, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_dranonia_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the order below and throws at the first missing one, so when several are
   * absent only the earliest is reported. A view of the wrong class under a known ID fails its
   * cast with ClassCastException instead. rootView must be a CoordinatorLayout, otherwise the cast
   * for coordinatorRoot throws.
   */
  @NonNull
  public static ActivityDranoniaValueBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup attempted last, so after a break it names the view that
    // was not found.
    int id;
    // Any break leaves this labelled block and skips the return, so control falls through to the
    // throw at the end.
    missingId: {
      id = R.id.autoCompleteZip;
      // ViewBindings.findChildViewById searches below rootView and yields null when no view
      // carries the ID, which triggers the break.
      SearchTextView autoCompleteZip = (SearchTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteZip == null) {
        break missingId;
      }

      id = R.id.bedLengthSpinner;
      SpinnerInputLayout bedLengthSpinner = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (bedLengthSpinner == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.carFeaturesHeader;
      TextHeaderCustomView carFeaturesHeader = (TextHeaderCustomView) ViewBindings.findChildViewById(rootView, id);
      if (carFeaturesHeader == null) {
        break missingId;
      }

      id = R.id.carFeaturesZone;
      LinearLayout carFeaturesZone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (carFeaturesZone == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is left unchanged here; a root of another class throws
      // ClassCastException at this point, after the first five lookups have passed.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.currentConditionInfoBtn;
      ImageView currentConditionInfoBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentConditionInfoBtn == null) {
        break missingId;
      }

      id = R.id.currentConditionSpinner;
      SpinnerInputLayout currentConditionSpinner = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentConditionSpinner == null) {
        break missingId;
      }

      id = R.id.currentValue;
      TextView currentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.detailsHeader;
      TextHeaderCustomView detailsHeader = (TextHeaderCustomView) ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      // Not cast, so the null check is the only requirement on this view.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.driveTypeSpinner;
      SpinnerInputLayout driveTypeSpinner = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (driveTypeSpinner == null) {
        break missingId;
      }

      id = R.id.editTextOdometer;
      TextInputEditText editTextOdometer = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextOdometer == null) {
        break missingId;
      }

      id = R.id.exteriorColorSpinner;
      SpinnerInputLayout exteriorColorSpinner = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (exteriorColorSpinner == null) {
        break missingId;
      }

      id = R.id.inputOdometer;
      TextInputLayout inputOdometer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputOdometer == null) {
        break missingId;
      }

      id = R.id.installedFeaturesHeader;
      TextHeaderCustomView installedFeaturesHeader = (TextHeaderCustomView) ViewBindings.findChildViewById(rootView, id);
      if (installedFeaturesHeader == null) {
        break missingId;
      }

      id = R.id.installedFeaturesZone;
      LinearLayout installedFeaturesZone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (installedFeaturesZone == null) {
        break missingId;
      }

      id = R.id.linearLayoutCurrentPrice;
      LinearLayout linearLayoutCurrentPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCurrentPrice == null) {
        break missingId;
      }

      id = R.id.linearLayoutValuePreview;
      LinearLayout linearLayoutValuePreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutValuePreview == null) {
        break missingId;
      }

      id = R.id.moreInstalledFeatures;
      LinearLayout moreInstalledFeatures = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreInstalledFeatures == null) {
        break missingId;
      }

      id = R.id.progressBarValuePreview;
      ProgressBar progressBarValuePreview = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarValuePreview == null) {
        break missingId;
      }

      id = R.id.saleTypeInfoBtn;
      ImageView saleTypeInfoBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saleTypeInfoBtn == null) {
        break missingId;
      }

      id = R.id.saleTypeSpinner;
      SpinnerInputLayout saleTypeSpinner = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (saleTypeSpinner == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seatsSpinner;
      SpinnerInputLayout seatsSpinner = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (seatsSpinner == null) {
        break missingId;
      }

      id = R.id.sellYourCarBanner;
      View sellYourCarBanner = ViewBindings.findChildViewById(rootView, id);
      if (sellYourCarBanner == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining IDs below
      // are checked.
      SellYourCarBinding binding_sellYourCarBanner = SellYourCarBinding.bind(sellYourCarBanner);

      id = R.id.showLessInstalledFeatures;
      TextView showLessInstalledFeatures = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showLessInstalledFeatures == null) {
        break missingId;
      }

      id = R.id.showMoreInstalledFeatures;
      TextView showMoreInstalledFeatures = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showMoreInstalledFeatures == null) {
        break missingId;
      }

      id = R.id.transmissionSpinner;
      SpinnerInputLayout transmissionSpinner = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (transmissionSpinner == null) {
        break missingId;
      }

      id = R.id.trimLevelSpinner;
      SpinnerInputLayout trimLevelSpinner = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (trimLevelSpinner == null) {
        break missingId;
      }

      id = R.id.valueItemHeader;
      View valueItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (valueItemHeader == null) {
        break missingId;
      }
      // As with the banner, a failure inside the nested bind surfaces here, ahead of the
      // valueWithChanges and zipInputLayout lookups.
      DranoniaValueItemBinding binding_valueItemHeader = DranoniaValueItemBinding.bind(valueItemHeader);

      id = R.id.valueWithChanges;
      TextView valueWithChanges = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueWithChanges == null) {
        break missingId;
      }

      id = R.id.zipInputLayout;
      TextInputLayout zipInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast again and also
      // passed as coordinatorRoot, so both fields share one object.
      return new ActivityDranoniaValueBinding((CoordinatorLayout) rootView, autoCompleteZip,
          bedLengthSpinner, bottomView, carFeaturesHeader, carFeaturesZone, coordinatorRoot,
          currentConditionInfoBtn, currentConditionSpinner, currentValue, detailsHeader, divider,
          driveTypeSpinner, editTextOdometer, exteriorColorSpinner, inputOdometer,
          installedFeaturesHeader, installedFeaturesZone, linearLayoutCurrentPrice,
          linearLayoutValuePreview, moreInstalledFeatures, progressBarValuePreview, saleTypeInfoBtn,
          saleTypeSpinner, saveBtn, scrollView, seatsSpinner, binding_sellYourCarBanner,
          showLessInstalledFeatures, showMoreInstalledFeatures, transmissionSpinner,
          trimLevelSpinner, binding_valueItemHeader, valueWithChanges, zipInputLayout);
    }
    // Turns the numeric ID into its resource name so the message names the missing view, e.g.
    // "com.dranonia.tormerex:id/saveBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and callers see it at
    // inflation time with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
