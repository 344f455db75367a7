/*
 * Inflates the activity_manage_gas_fillup layout, whose root is a ConstraintLayout, and returns
 * typed references to its views. Fourteen views are found by id, the root is stored again as
 * contentLayout, and the toolbar gets a nested holder. Both inflate overloads end in bind, which
 * looks up the children in a fixed order and throws NullPointerException naming the first missing
 * id. To build topbar, bind passes the found toolbar view to AppbarToolbarBinding.bind. The
 * constructor only stores what bind assembled.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ManageGasFillupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * The same object as rootView, set by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputEditText costInput;

  @NonNull
  public final TextInputLayout costInputLayout;

  /**
   * An app-specific view type, found by id like the platform widgets.
   */
  @NonNull
  public final DateInputLayout dateInput;

  @NonNull
  public final LinearLayout fillUpLinLayout;

  @NonNull
  public final SwitchCompat fullTankBtn;

  @NonNull
  public final ImageView imageTankInfo;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextInputEditText odometerInput;

  @NonNull
  public final TextInputLayout odometerInputLayout;

  @NonNull
  public final TextInputEditText quantityInput;

  @NonNull
  public final TextInputLayout quantityInputLayout;

  /**
   * A nested holder for the included toolbar, not a View; the toolbar's root and children are
   * reached through it.
   */
  @NonNull
  public final AppbarToolbarBinding topbar;

  @NonNull
  public final TextView txtFueltankFillup;

  /**
   * Stores the arguments as given and does not check that contentLayout and rootView are the same
   * object; bind is what makes them so.
   */
  public ManageGasFillupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
      @NonNull ConstraintLayout contentLayout, @NonNull TextInputEditText costInput,
      @NonNull TextInputLayout costInputLayout, @NonNull DateInputLayout dateInput,
      @NonNull LinearLayout fillUpLinLayout, @NonNull SwitchCompat fullTankBtn,
      @NonNull ImageView imageTankInfo, @NonNull LinearLayout layoutLinear,
      @NonNull Button nextBtn, @NonNull TextInputEditText odometerInput,
      @NonNull TextInputLayout odometerInputLayout, @NonNull TextInputEditText quantityInput,
      @NonNull TextInputLayout quantityInputLayout, @NonNull AppbarToolbarBinding topbar,
      @NonNull TextView txtFueltankFillup) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.contentLayout = contentLayout;
    this.costInput = costInput;
    this.costInputLayout = costInputLayout;
    this.dateInput = dateInput;
    this.fillUpLinLayout = fillUpLinLayout;
    this.fullTankBtn = fullTankBtn;
    this.imageTankInfo = imageTankInfo;
    this.layoutLinear = layoutLinear;
    this.nextBtn = nextBtn;
    this.odometerInput = odometerInput;
    this.odometerInputLayout = odometerInputLayout;
    this.quantityInput = quantityInput;
    this.quantityInputLayout = quantityInputLayout;
    this.topbar = topbar;
    this.txtFueltankFillup = txtFueltankFillup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageGasFillupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageGasFillupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_manage_gas_fillup, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, which keeps the lookups inside this layout.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast once for contentLayout and again for
   * the root field.
   */
  @NonNull
  public static ManageGasFillupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Checked first, so a missing btnDelete is reported before the root's type is ever cast.
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // This cast comes after the btnDelete check. So if btnDelete is present but the root is
      // another type, ClassCastException is thrown here instead of any later missing id being
      // reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.costInput;
      TextInputEditText costInput = ViewBindings.findChildViewById(rootView, id);
      if (costInput == null) {
        break missingId;
      }

      id = R.id.costInputLayout;
      TextInputLayout costInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (costInputLayout == null) {
        break missingId;
      }

      id = R.id.dateInput;
      DateInputLayout dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.fillUpLinLayout;
      LinearLayout fillUpLinLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillUpLinLayout == null) {
        break missingId;
      }

      id = R.id.fullTankBtn;
      SwitchCompat fullTankBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullTankBtn == null) {
        break missingId;
      }

      id = R.id.imageTankInfo;
      ImageView imageTankInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageTankInfo == null) {
        break missingId;
      }

      id = R.id.layoutLinear;
      LinearLayout layoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinear == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.odometerInput;
      TextInputEditText odometerInput = ViewBindings.findChildViewById(rootView, id);
      if (odometerInput == null) {
        break missingId;
      }

      id = R.id.odometerInputLayout;
      TextInputLayout odometerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (odometerInputLayout == null) {
        break missingId;
      }

      id = R.id.quantityInput;
      TextInputEditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.quantityInputLayout;
      TextInputLayout quantityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityInputLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Found as a plain View, because only its nested holder is stored.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Delegates to AppbarToolbarBinding.bind on the found view; any exception it raises leaves
      // this method before txtFueltankFillup is checked.
      AppbarToolbarBinding binding_topbar = AppbarToolbarBinding.bind(topbar);

      id = R.id.txtFueltankFillup;
      TextView txtFueltankFillup = ViewBindings.findChildViewById(rootView, id);
      if (txtFueltankFillup == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is passed both as the root and,
      // through contentLayout, as a field.
      return new ManageGasFillupBinding((ConstraintLayout) rootView, btnDelete, contentLayout,
          costInput, costInputLayout, dateInput, fillUpLinLayout, fullTankBtn, imageTankInfo,
          layoutLinear, nextBtn, odometerInput, odometerInputLayout, quantityInput,
          quantityInputLayout, binding_topbar, txtFueltankFillup);
    }
    // Turns the numeric id left by the last assignment into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
