/*
 * Exposes the views of the help vehicle list fragment. A NestedScrollView root contains a consent
 * checkbox, a divider, a go-back text, a title, two CenteredIconButtons, a constraint Group, an
 * information text and a RecyclerView of vehicles. inflate() builds the layout unattached, adds it
 * to parent if asked, and passes it to bind(). bind() looks up the nine children one by one in
 * declaration order. It throws, naming the first missing ID, before any binding object exists, so
 * a caller never gets a partly filled binding.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.CenteredIconButton;

public final class HelpVehicleListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox consentCheckbox;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView goBackButton;

  @NonNull
  public final TextView helpVehicleListTitle;

  @NonNull
  public final CenteredIconButton neverOwnedThisVehicleBtn;

  @NonNull
  public final CenteredIconButton notOwningThisVehicleBtn;

  @NonNull
  public final Group removeVehicleGroup;

  @NonNull
  public final TextView removeVehicleInformation;

  @NonNull
  public final RecyclerView vehicleList;

  public HelpVehicleListBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox consentCheckbox, @NonNull View divider,
      @NonNull TextView goBackButton, @NonNull TextView helpVehicleListTitle,
      @NonNull CenteredIconButton neverOwnedThisVehicleBtn,
      @NonNull CenteredIconButton notOwningThisVehicleBtn, @NonNull Group removeVehicleGroup,
      @NonNull TextView removeVehicleInformation, @NonNull RecyclerView vehicleList) {
    this.rootView = rootView;
    this.consentCheckbox = consentCheckbox;
    this.divider = divider;
    this.goBackButton = goBackButton;
    this.helpVehicleListTitle = helpVehicleListTitle;
    this.neverOwnedThisVehicleBtn = neverOwnedThisVehicleBtn;
    this.notOwningThisVehicleBtn = notOwningThisVehicleBtn;
    this.removeVehicleGroup = removeVehicleGroup;
    this.removeVehicleInformation = removeVehicleInformation;
    this.vehicleList = vehicleList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_vehicle_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpVehicleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consentCheckbox;
      AppCompatCheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      // divider is typed as plain View, so any widget with that ID satisfies this lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      // goBackButton is declared as a TextView, so the element with this ID must be a TextView or
      // a subclass, or the assignment throws ClassCastException.
      TextView goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.helpVehicleListTitle;
      TextView helpVehicleListTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpVehicleListTitle == null) {
        break missingId;
      }

      // Both button lookups expect the app's CenteredIconButton class. A view of another type
      // under the same ID fails with ClassCastException rather than the missing-view error.
      id = R.id.neverOwnedThisVehicleBtn;
      CenteredIconButton neverOwnedThisVehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (neverOwnedThisVehicleBtn == null) {
        break missingId;
      }

      id = R.id.notOwningThisVehicleBtn;
      CenteredIconButton notOwningThisVehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (notOwningThisVehicleBtn == null) {
        break missingId;
      }

      // removeVehicleGroup is a ConstraintLayout Group, a helper that carries an ID like any view,
      // so it is looked up and checked the same way.
      id = R.id.removeVehicleGroup;
      Group removeVehicleGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeVehicleGroup == null) {
        break missingId;
      }

      id = R.id.removeVehicleInformation;
      TextView removeVehicleInformation = ViewBindings.findChildViewById(rootView, id);
      if (removeVehicleInformation == null) {
        break missingId;
      }

      id = R.id.vehicleList;
      RecyclerView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same type,
      // such as the CenteredIconButtons or the TextViews, would still compile but would bind the
      // wrong views.
      return new HelpVehicleListBinding((NestedScrollView) rootView, consentCheckbox, divider,
          goBackButton, helpVehicleListTitle, neverOwnedThisVehicleBtn, notOwningThisVehicleBtn,
          removeVehicleGroup, removeVehicleInformation, vehicleList);
    }
    // For example, if every view up to removeVehicleGroup is found but removeVehicleInformation is
    // not, id is R.id.removeVehicleInformation and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
