/*
 * Binds the dashboard strength dialog layout, holding its button, header image, header text and
 * info text as typed fields. Only the three-argument inflate exists, so callers must state the
 * parent and whether to attach. It inflates R.layout.dialog_dashboard_strength and passes the root
 * to bind, which resolves the four children in order and throws on the first missing one.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogDashboardStrengthBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final Button ddsGotItBtn;

   @NonNull
   public final ImageView ddsHeaderImage;

   @NonNull
   public final TextView ddsHeaderText;

   @NonNull
   public final TextView ddsInfoText;

   /**
    * Stores the views as given, with no lookup or check.
    */
   public DialogDashboardStrengthBinding(@NonNull ConstraintLayout rootView,
       @NonNull Button ddsGotItBtn, @NonNull ImageView ddsHeaderImage,
       @NonNull TextView ddsHeaderText, @NonNull TextView ddsInfoText) {
     this.rootView = rootView;
     this.ddsGotItBtn = ddsGotItBtn;
     this.ddsHeaderImage = ddsHeaderImage;
     this.ddsHeaderText = ddsHeaderText;
     this.ddsInfoText = ddsInfoText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogDashboardStrengthBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the returned view the layout root, which bind must receive; attaching
     // happens separately below.
     View root = inflater.inflate(R.layout.dialog_dashboard_strength, parent, false);
     // With attachToParent true, parent must not be null.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogDashboardStrengthBinding bind(@NonNull View rootView) {
     // The first missing view breaks out to the error below with its ID.
     int id;
     // If the header text were missing, id would hold R.id.dds_header_text when the break fires,
     // and the exception would name that view.
     missingId: {
       id = R.id.dds_got_it_btn;
       Button ddsGotItBtn = ViewBindings.findChildViewById(rootView, id);
       if (ddsGotItBtn == null) {
         break missingId;
       }

       id = R.id.dds_header_image;
       ImageView ddsHeaderImage = ViewBindings.findChildViewById(rootView, id);
       if (ddsHeaderImage == null) {
         break missingId;
       }

       id = R.id.dds_header_text;
       TextView ddsHeaderText = ViewBindings.findChildViewById(rootView, id);
       if (ddsHeaderText == null) {
         break missingId;
       }

       id = R.id.dds_info_text;
       TextView ddsInfoText = ViewBindings.findChildViewById(rootView, id);
       if (ddsInfoText == null) {
         break missingId;
       }

       // The root cast assumes the layout's top element is a ConstraintLayout.
       return new DialogDashboardStrengthBinding((ConstraintLayout) rootView, ddsGotItBtn,
           ddsHeaderImage, ddsHeaderText, ddsInfoText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
