/*
 * Binds the major service layout: a ConstraintLayout root with an arrow icon, a service icon, a
 * mileage text and a status text. inflate builds R.layout.holder_item_major_service, and bind
 * fills the fields by ID lookup. Code that reuses a view can keep its binding and skip further
 * searches of the tree.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class HolderItemMajorServiceBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageView majorServiceArrowIcon;

   @NonNull
   public final ImageView majorServiceIcon;

   @NonNull
   public final TextView majorServiceMileage;

   @NonNull
   public final TextView majorServiceStatus;

   /**
    * Stores the given views without checks; bind is the path that guarantees they are present.
    */
   public HolderItemMajorServiceBinding(@NonNull ConstraintLayout rootView,
       @NonNull ImageView majorServiceArrowIcon, @NonNull ImageView majorServiceIcon,
       @NonNull TextView majorServiceMileage, @NonNull TextView majorServiceStatus) {
     this.rootView = rootView;
     this.majorServiceArrowIcon = majorServiceArrowIcon;
     this.majorServiceIcon = majorServiceIcon;
     this.majorServiceMileage = majorServiceMileage;
     this.majorServiceStatus = majorServiceStatus;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static HolderItemMajorServiceBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates without attaching so the result is the layout's own root; attaching, when asked,
     // follows through addView and needs a non-null parent.
     View root = inflater.inflate(R.layout.holder_item_major_service, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static HolderItemMajorServiceBinding bind(@NonNull View rootView) {
     // The first missing view breaks out to the error below with its ID.
     int id;
     // Lookups go in field order and stop at the first null, whose ID is still held in id for the
     // message.
     missingId: {
       id = R.id.majorServiceArrowIcon;
       ImageView majorServiceArrowIcon = ViewBindings.findChildViewById(rootView, id);
       if (majorServiceArrowIcon == null) {
         break missingId;
       }

       id = R.id.majorServiceIcon;
       ImageView majorServiceIcon = ViewBindings.findChildViewById(rootView, id);
       if (majorServiceIcon == null) {
         break missingId;
       }

       id = R.id.majorServiceMileage;
       TextView majorServiceMileage = ViewBindings.findChildViewById(rootView, id);
       if (majorServiceMileage == null) {
         break missingId;
       }

       id = R.id.majorServiceStatus;
       TextView majorServiceStatus = ViewBindings.findChildViewById(rootView, id);
       if (majorServiceStatus == null) {
         break missingId;
       }

       // Reached only when all four children were found; the root cast assumes a ConstraintLayout.
       return new HolderItemMajorServiceBinding((ConstraintLayout) rootView, majorServiceArrowIcon,
           majorServiceIcon, majorServiceMileage, majorServiceStatus);
     }
     // getResourceName gives a readable name for the failed ID rather than its integer value.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
