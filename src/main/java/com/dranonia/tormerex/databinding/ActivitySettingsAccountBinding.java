/*
 * Binds the views of the account settings layout so callers reach them through typed final fields
 * instead of repeated findViewById calls. The inflate overloads build the tree from
 * R.layout.activity_settings_account and hand its root to bind. bind looks up each required child
 * by ID, stops at the first one that is missing, and otherwise passes them all to the constructor.
 * The root must be a CoordinatorLayout, and it is stored twice, as rootView and as
 * coordinatorLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class ActivitySettingsAccountBinding implements ViewBinding {

   /**
    * Top of the inflated tree; getRoot returns it, and it is the same object as coordinatorLayout.
    */
   @NonNull
   public final CoordinatorLayout rootView;

   /**
    * This field and each button and text view below are found by bind under the ID of the same
    * name, so a binding made by bind never holds a null view.
    */
   @NonNull
   public final RelativeLayout buttonEditEmail;

   @NonNull
   public final RelativeLayout buttonEditLastName;

   @NonNull
   public final RelativeLayout buttonEditName;

   @NonNull
   public final RelativeLayout buttonEditPassword;

   @NonNull
   public final RelativeLayout buttonEditZipCode;

   @NonNull
   public final CoordinatorLayout coordinatorLayout;

   @NonNull
   public final ImageView imageViewArrow;

   @NonNull
   public final TextView textViewEditEmail;

   @NonNull
   public final TextView textViewEditEmailSubtitle;

   @NonNull
   public final TextView textViewEditLastName;

   @NonNull
   public final TextView textViewEditLastNameSubtitle;

   @NonNull
   public final TextView textViewEditName;

   @NonNull
   public final TextView textViewEditNameSubtitle;

   @NonNull
   public final TextView textViewEditZipCode;

   @NonNull
   public final TextView textViewEditZipCodeSubtitle;

   @NonNull
   public final TextView textViewEmailDisclaimer;

   /**
    * Takes views that were already found and does no lookup or null check of its own, so callers
    * other than bind must pass the right views themselves.
    */
   public ActivitySettingsAccountBinding(@NonNull CoordinatorLayout rootView,
       @NonNull RelativeLayout buttonEditEmail, @NonNull RelativeLayout buttonEditLastName,
       @NonNull RelativeLayout buttonEditName, @NonNull RelativeLayout buttonEditPassword,
       @NonNull RelativeLayout buttonEditZipCode, @NonNull CoordinatorLayout coordinatorLayout,
       @NonNull ImageView imageViewArrow, @NonNull TextView textViewEditEmail,
       @NonNull TextView textViewEditEmailSubtitle, @NonNull TextView textViewEditLastName,
       @NonNull TextView textViewEditLastNameSubtitle, @NonNull TextView textViewEditName,
       @NonNull TextView textViewEditNameSubtitle, @NonNull TextView textViewEditZipCode,
       @NonNull TextView textViewEditZipCodeSubtitle, @NonNull TextView textViewEmailDisclaimer) {
     this.rootView = rootView;
     this.buttonEditEmail = buttonEditEmail;
     this.buttonEditLastName = buttonEditLastName;
     this.buttonEditName = buttonEditName;
     this.buttonEditPassword = buttonEditPassword;
     this.buttonEditZipCode = buttonEditZipCode;
     this.coordinatorLayout = coordinatorLayout;
     this.imageViewArrow = imageViewArrow;
     this.textViewEditEmail = textViewEditEmail;
     this.textViewEditEmailSubtitle = textViewEditEmailSubtitle;
     this.textViewEditLastName = textViewEditLastName;
     this.textViewEditLastNameSubtitle = textViewEditLastNameSubtitle;
     this.textViewEditName = textViewEditName;
     this.textViewEditNameSubtitle = textViewEditNameSubtitle;
     this.textViewEditZipCode = textViewEditZipCode;
     this.textViewEditZipCodeSubtitle = textViewEditZipCodeSubtitle;
     this.textViewEmailDisclaimer = textViewEmailDisclaimer;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     // Returns the root so code that works with any ViewBinding can reach the whole tree, for
     // example to pass it to setContentView.
     return rootView;
   }

   @NonNull
   public static ActivitySettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
     // Uses no parent, so the root gets no layout params from one and is attached to nothing; the
     // caller adds it somewhere later.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with attachToRoot false even when attaching, because the inflater would otherwise
     // return the parent instead of the layout's own root, which bind needs; the parent still
     // supplies layout params.
     View root = inflater.inflate(R.layout.activity_settings_account, parent, false);
     // Calling addView on a null parent throws NullPointerException here, so attachToParent true
     // requires a parent.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivitySettingsAccountBinding bind(@NonNull View rootView) {
     // The first missing view breaks out to the error below with its ID.
     int id;
     // The labeled block lets each failed lookup jump straight past the constructor call, and id
     // always holds the ID last tried, so the error names exactly the view that was missing. For
     // example, if buttonEditName is absent, the first two lookups succeed, id becomes
     // R.id.buttonEditName, and the break reaches the throw.
     missingId: {
       id = R.id.buttonEditEmail;
       RelativeLayout buttonEditEmail = ViewBindings.findChildViewById(rootView, id);
       if (buttonEditEmail == null) {
         break missingId;
       }

       id = R.id.buttonEditLastName;
       RelativeLayout buttonEditLastName = ViewBindings.findChildViewById(rootView, id);
       if (buttonEditLastName == null) {
         break missingId;
       }

       id = R.id.buttonEditName;
       RelativeLayout buttonEditName = ViewBindings.findChildViewById(rootView, id);
       if (buttonEditName == null) {
         break missingId;
       }

       id = R.id.buttonEditPassword;
       RelativeLayout buttonEditPassword = ViewBindings.findChildViewById(rootView, id);
       if (buttonEditPassword == null) {
         break missingId;
       }

       id = R.id.buttonEditZipCode;
       RelativeLayout buttonEditZipCode = ViewBindings.findChildViewById(rootView, id);
       if (buttonEditZipCode == null) {
         break missingId;
       }

       // Not looked up by ID: the root itself is cast, so a layout whose root is not a
       // CoordinatorLayout fails with ClassCastException rather than the missing-view error.
       CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

       id = R.id.imageViewArrow;
       ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
       if (imageViewArrow == null) {
         break missingId;
       }

       id = R.id.textViewEditEmail;
       TextView textViewEditEmail = ViewBindings.findChildViewById(rootView, id);
       if (textViewEditEmail == null) {
         break missingId;
       }

       id = R.id.textViewEditEmailSubtitle;
       TextView textViewEditEmailSubtitle = ViewBindings.findChildViewById(rootView, id);
       if (textViewEditEmailSubtitle == null) {
         break missingId;
       }

       id = R.id.textViewEditLastName;
       TextView textViewEditLastName = ViewBindings.findChildViewById(rootView, id);
       if (textViewEditLastName == null) {
         break missingId;
       }

       id = R.id.textViewEditLastNameSubtitle;
       TextView textViewEditLastNameSubtitle = ViewBindings.findChildViewById(rootView, id);
       if (textViewEditLastNameSubtitle == null) {
         break missingId;
       }

       id = R.id.textViewEditName;
       TextView textViewEditName = ViewBindings.findChildViewById(rootView, id);
       if (textViewEditName == null) {
         break missingId;
       }

       id = R.id.textViewEditNameSubtitle;
       TextView textViewEditNameSubtitle = ViewBindings.findChildViewById(rootView, id);
       if (textViewEditNameSubtitle == null) {
         break missingId;
       }

       id = R.id.textViewEditZipCode;
       TextView textViewEditZipCode = ViewBindings.findChildViewById(rootView, id);
       if (textViewEditZipCode == null) {
         break missingId;
       }

       id = R.id.textViewEditZipCodeSubtitle;
       TextView textViewEditZipCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
       if (textViewEditZipCodeSubtitle == null) {
         break missingId;
       }

       id = R.id.textViewEmailDisclaimer;
       TextView textViewEmailDisclaimer = ViewBindings.findChildViewById(rootView, id);
       if (textViewEmailDisclaimer == null) {
         break missingId;
       }

       // Reached only when all fifteen lookups returned non-null views.
       return new ActivitySettingsAccountBinding((CoordinatorLayout) rootView, buttonEditEmail,
           buttonEditLastName, buttonEditName, buttonEditPassword, buttonEditZipCode,
           coordinatorLayout, imageViewArrow, textViewEditEmail, textViewEditEmailSubtitle,
           textViewEditLastName, textViewEditLastNameSubtitle, textViewEditName,
           textViewEditNameSubtitle, textViewEditZipCode, textViewEditZipCodeSubtitle,
           textViewEmailDisclaimer);
     }
     // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
     // in id/buttonEditName rather than a bare integer.
     String missingId = rootView.getResources().getResourceName(id);
     // Thrown as NullPointerException, so callers that catch that type also catch a layout that
     // lacks a required view.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
