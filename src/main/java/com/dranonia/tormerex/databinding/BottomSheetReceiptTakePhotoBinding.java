/*
 * Binds the receipt photo bottom sheet layout. inflate builds
 * R.layout.bottom_sheet_receipt_take_photo, and bind collects its three buttons by ID and fails on
 * the first absent one. The root must be a CoordinatorLayout and is exposed both as rootView and
 * as bottomDialogRootView.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class BottomSheetReceiptTakePhotoBinding implements ViewBinding {

   @NonNull
   public final CoordinatorLayout rootView;

   /**
    * Field names add a Button suffix to the IDs: this one is found under R.id.addExistingPhoto,
    * takeNewPhotoButton under R.id.takeNewPhoto and uploadPdfButton under R.id.uploadPdf.
    */
   @NonNull
   public final Button addExistingPhotoButton;

   @NonNull
   public final CoordinatorLayout bottomDialogRootView;

   @NonNull
   public final Button takeNewPhotoButton;

   @NonNull
   public final Button uploadPdfButton;

   public BottomSheetReceiptTakePhotoBinding(@NonNull CoordinatorLayout rootView,
       @NonNull Button addExistingPhotoButton, @NonNull CoordinatorLayout bottomDialogRootView,
       @NonNull Button takeNewPhotoButton, @NonNull Button uploadPdfButton) {
     this.rootView = rootView;
     this.addExistingPhotoButton = addExistingPhotoButton;
     this.bottomDialogRootView = bottomDialogRootView;
     this.takeNewPhotoButton = takeNewPhotoButton;
     this.uploadPdfButton = uploadPdfButton;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static BottomSheetReceiptTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the returned root is attached to nothing.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static BottomSheetReceiptTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot stays false so the inflater returns the sheet's own root for bind; the
     // optional addView below does the attaching and needs a non-null parent.
     View root = inflater.inflate(R.layout.bottom_sheet_receipt_take_photo, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static BottomSheetReceiptTakePhotoBinding bind(@NonNull View rootView) {
     // The first missing view breaks out to the error below with its ID.
     int id;
     // id records the lookup in progress, and any null result breaks out with it so the message
     // names that view.
     missingId: {
       id = R.id.addExistingPhoto;
       Button addExistingPhotoButton = ViewBindings.findChildViewById(rootView, id);
       if (addExistingPhotoButton == null) {
         break missingId;
       }

       // Taken from the root by a cast, not by ID lookup, so a root of another type throws
       // ClassCastException.
       CoordinatorLayout bottomDialogRootView = (CoordinatorLayout) rootView;

       id = R.id.takeNewPhoto;
       Button takeNewPhotoButton = ViewBindings.findChildViewById(rootView, id);
       if (takeNewPhotoButton == null) {
         break missingId;
       }

       id = R.id.uploadPdf;
       Button uploadPdfButton = ViewBindings.findChildViewById(rootView, id);
       if (uploadPdfButton == null) {
         break missingId;
       }

       return new BottomSheetReceiptTakePhotoBinding((CoordinatorLayout) rootView,
           addExistingPhotoButton, bottomDialogRootView, takeNewPhotoButton, uploadPdfButton);
     }
     // Converts the failed ID to its resource name for the exception text.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
