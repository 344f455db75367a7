/*
 * Binds the help screen layout, whose root is a ScrollView, exposing its feedback rows, the
 * dividers between them and a nested footer binding. inflate builds R.layout.fragment_help and
 * hands the root to bind, which looks up every child by ID in a fixed order and throws on the
 * first absent one. The footer does not follow the plain lookup: its view is found by ID and then
 * wrapped with HelpFooterBinding.bind, so callers reach the footer through stillNeedHelpHolder.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.sidemenu.feedback.views.FeedbackCustomView;

public final class FragmentHelpBinding implements ViewBinding {

   @NonNull
   public final ScrollView rootView;

   /**
    * Divider fields are typed as plain View, so any view class under those IDs is accepted; the
    * rows are typed FeedbackCustomView, and a view of another class under one of their IDs fails
    * with ClassCastException when bind assigns it.
    */
   @NonNull
   public final View fewerEmailsDivider;

   @NonNull
   public final FeedbackCustomView fewerEmailsLayout;

   @NonNull
   public final FeedbackCustomView incorrectOdoLayout;

   @NonNull
   public final View odoDivider;

   @NonNull
   public final View removeACarDivider;

   @NonNull
   public final FeedbackCustomView removeACarLayout;

   @NonNull
   public final View serviceRemindersDivider;

   @NonNull
   public final FeedbackCustomView serviceRemindersLayout;

   @NonNull
   public final FeedbackCustomView somethingElseLayout;

   /**
    * Holds the footer's binding rather than a view; bind builds it from the view found under
    * R.id.stillNeedHelpHolder.
    */
   @NonNull
   public final HelpFooterBinding stillNeedHelpHolder;

   @NonNull
   public final View wrongHistoryDivider;

   @NonNull
   public final FeedbackCustomView wrongHistoryLayout;

   /**
    * Callers outside bind must pass the footer already bound, since the constructor accepts a
    * HelpFooterBinding and not the raw view.
    */
   public FragmentHelpBinding(@NonNull ScrollView rootView, @NonNull View fewerEmailsDivider,
       @NonNull FeedbackCustomView fewerEmailsLayout,
       @NonNull FeedbackCustomView incorrectOdoLayout, @NonNull View odoDivider,
       @NonNull View removeACarDivider, @NonNull FeedbackCustomView removeACarLayout,
       @NonNull View serviceRemindersDivider, @NonNull FeedbackCustomView serviceRemindersLayout,
       @NonNull FeedbackCustomView somethingElseLayout,
       @NonNull HelpFooterBinding stillNeedHelpHolder, @NonNull View wrongHistoryDivider,
       @NonNull FeedbackCustomView wrongHistoryLayout) {
     this.rootView = rootView;
     this.fewerEmailsDivider = fewerEmailsDivider;
     this.fewerEmailsLayout = fewerEmailsLayout;
     this.incorrectOdoLayout = incorrectOdoLayout;
     this.odoDivider = odoDivider;
     this.removeACarDivider = removeACarDivider;
     this.removeACarLayout = removeACarLayout;
     this.serviceRemindersDivider = serviceRemindersDivider;
     this.serviceRemindersLayout = serviceRemindersLayout;
     this.somethingElseLayout = somethingElseLayout;
     this.stillNeedHelpHolder = stillNeedHelpHolder;
     this.wrongHistoryDivider = wrongHistoryDivider;
     this.wrongHistoryLayout = wrongHistoryLayout;
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // False keeps the returned view the ScrollView root that bind needs; the parent only supplies
     // layout params at this step.
     View root = inflater.inflate(R.layout.fragment_help, parent, false);
     // Needs a non-null parent when true, since addView is called on it directly.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentHelpBinding bind(@NonNull View rootView) {
     // The first missing view breaks out to the error below with its ID.
     int id;
     // Lookups run in field order, and id is updated before each one, so a break carries the ID of
     // the view that was absent. If odoDivider is missing, for instance, the first three lookups
     // succeed and the message names odoDivider.
     missingId: {
       id = R.id.fewerEmailsDivider;
       View fewerEmailsDivider = ViewBindings.findChildViewById(rootView, id);
       if (fewerEmailsDivider == null) {
         break missingId;
       }

       id = R.id.fewerEmailsLayout;
       FeedbackCustomView fewerEmailsLayout = ViewBindings.findChildViewById(rootView, id);
       if (fewerEmailsLayout == null) {
         break missingId;
       }

       id = R.id.incorrectOdoLayout;
       FeedbackCustomView incorrectOdoLayout = ViewBindings.findChildViewById(rootView, id);
       if (incorrectOdoLayout == null) {
         break missingId;
       }

       id = R.id.odoDivider;
       View odoDivider = ViewBindings.findChildViewById(rootView, id);
       if (odoDivider == null) {
         break missingId;
       }

       id = R.id.removeACarDivider;
       View removeACarDivider = ViewBindings.findChildViewById(rootView, id);
       if (removeACarDivider == null) {
         break missingId;
       }

       id = R.id.removeACarLayout;
       FeedbackCustomView removeACarLayout = ViewBindings.findChildViewById(rootView, id);
       if (removeACarLayout == null) {
         break missingId;
       }

       id = R.id.serviceRemindersDivider;
       View serviceRemindersDivider = ViewBindings.findChildViewById(rootView, id);
       if (serviceRemindersDivider == null) {
         break missingId;
       }

       id = R.id.serviceRemindersLayout;
       FeedbackCustomView serviceRemindersLayout = ViewBindings.findChildViewById(rootView, id);
       if (serviceRemindersLayout == null) {
         break missingId;
       }

       id = R.id.somethingElseLayout;
       FeedbackCustomView somethingElseLayout = ViewBindings.findChildViewById(rootView, id);
       if (somethingElseLayout == null) {
         break missingId;
       }

       id = R.id.stillNeedHelpHolder;
       // Looked up as a plain View first, so a missing footer is reported through the shared
       // missing-view path before any nested binding is attempted.
       View stillNeedHelpHolder = ViewBindings.findChildViewById(rootView, id);
       if (stillNeedHelpHolder == null) {
         break missingId;
       }
       // A failure inside HelpFooterBinding.bind does not break to the message below; only a null
       // from this method's own lookups does.
       HelpFooterBinding binding_stillNeedHelpHolder = HelpFooterBinding.bind(stillNeedHelpHolder);

       id = R.id.wrongHistoryDivider;
       View wrongHistoryDivider = ViewBindings.findChildViewById(rootView, id);
       if (wrongHistoryDivider == null) {
         break missingId;
       }

       id = R.id.wrongHistoryLayout;
       FeedbackCustomView wrongHistoryLayout = ViewBindings.findChildViewById(rootView, id);
       if (wrongHistoryLayout == null) {
         break missingId;
       }

       // Casting the root assumes the layout's top element is a ScrollView; the nested binding,
       // not the raw footer view, goes to the constructor.
       return new FragmentHelpBinding((ScrollView) rootView, fewerEmailsDivider, fewerEmailsLayout,
           incorrectOdoLayout, odoDivider, removeACarDivider, removeACarLayout,
           serviceRemindersDivider, serviceRemindersLayout, somethingElseLayout,
           binding_stillNeedHelpHolder, wrongHistoryDivider, wrongHistoryLayout);
     }
     // Reached only through a break, with id naming the missing view.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
