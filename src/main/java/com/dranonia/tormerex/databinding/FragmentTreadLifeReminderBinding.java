/*
 * Binds the tread life reminder layout, giving typed access to two SpinnerInputLayout inputs and a
 * label inside a ConstraintLayout root. inflate builds R.layout.fragment_tread_life_reminder and
 * passes its root to bind. bind resolves the three children in order and throws an exception
 * naming the first one that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;

public final class FragmentTreadLifeReminderBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Found under R.id.mileageInputLayout; the field drops the Layout suffix, as yearsInput does
    * for R.id.yearsInputLayout, so a search by field name will not match the ID.
    */
   @NonNull
   public final SpinnerInputLayout mileageInput;

   @NonNull
   public final TextView tiresLabel;

   @NonNull
   public final SpinnerInputLayout yearsInput;

   /**
    * Stores the views as given; only bind checks that they exist.
    */
   public FragmentTreadLifeReminderBinding(@NonNull ConstraintLayout rootView,
       @NonNull SpinnerInputLayout mileageInput, @NonNull TextView tiresLabel,
       @NonNull SpinnerInputLayout yearsInput) {
     this.rootView = rootView;
     this.mileageInput = mileageInput;
     this.tiresLabel = tiresLabel;
     this.yearsInput = yearsInput;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentTreadLifeReminderBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot false keeps the returned view the layout root that bind expects; a true
     // attachToParent then needs a non-null parent.
     View root = inflater.inflate(R.layout.fragment_tread_life_reminder, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentTreadLifeReminderBinding bind(@NonNull View rootView) {
     // The first missing view breaks out to the error below with its ID.
     int id;
     // Each null lookup leaves id at the ID just tried; with yearsInputLayout absent, the first
     // two lookups succeed and the exception names it.
     missingId: {
       id = R.id.mileageInputLayout;
       SpinnerInputLayout mileageInput = ViewBindings.findChildViewById(rootView, id);
       if (mileageInput == null) {
         break missingId;
       }

       id = R.id.tiresLabel;
       TextView tiresLabel = ViewBindings.findChildViewById(rootView, id);
       if (tiresLabel == null) {
         break missingId;
       }

       id = R.id.yearsInputLayout;
       SpinnerInputLayout yearsInput = ViewBindings.findChildViewById(rootView, id);
       if (yearsInput == null) {
         break missingId;
       }

       // The cast requires a ConstraintLayout root; another root type throws ClassCastException
       // instead of the missing-view error.
       return new FragmentTreadLifeReminderBinding((ConstraintLayout) rootView, mileageInput,
           tiresLabel, yearsInput);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
