/*
 * Binds the recall item layout, which nests an open recall item above a header with an icon, text,
 * divider, button and a suggested shops container. inflate builds
 * R.layout.item_recall_custom_holder and passes the root to bind. bind finds each child by ID in
 * field order, wraps the layoutTop view in its own OpenRecallItemBinding, and throws an exception
 * naming the first ID it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ItemRecallCustomHolderBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Holds the nested binding rather than the view, and the nested item's contents are reached
    * through it.
    */
   @NonNull
   public final OpenRecallItemBinding layoutTop;

   /**
    * Found by its own ID, so it is a child view distinct from rootView even though both are
    * ConstraintLayout.
    */
   @NonNull
   public final ConstraintLayout recallHeader;

   @NonNull
   public final Button recallHeaderButton;

   @NonNull
   public final View recallHeaderDivider;

   @NonNull
   public final ImageView recallHeaderIcon;

   /**
    * Typed LinearLayout, so a view of another class under that ID fails with ClassCastException
    * when bind assigns it.
    */
   @NonNull
   public final LinearLayout recallHeaderSuggestedShops;

   @NonNull
   public final TextView recallHeaderText;

   /**
    * Accepts the nested item already bound, so callers outside bind must build that binding first.
    */
   public ItemRecallCustomHolderBinding(@NonNull ConstraintLayout rootView,
       @NonNull OpenRecallItemBinding layoutTop, @NonNull ConstraintLayout recallHeader,
       @NonNull Button recallHeaderButton, @NonNull View recallHeaderDivider,
       @NonNull ImageView recallHeaderIcon, @NonNull LinearLayout recallHeaderSuggestedShops,
       @NonNull TextView recallHeaderText) {
     this.rootView = rootView;
     this.layoutTop = layoutTop;
     this.recallHeader = recallHeader;
     this.recallHeaderButton = recallHeaderButton;
     this.recallHeaderDivider = recallHeaderDivider;
     this.recallHeaderIcon = recallHeaderIcon;
     this.recallHeaderSuggestedShops = recallHeaderSuggestedShops;
     this.recallHeaderText = recallHeaderText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemRecallCustomHolderBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // False keeps the returned view the root that bind needs; a true attachToParent requires a
     // non-null parent.
     View root = inflater.inflate(R.layout.item_recall_custom_holder, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemRecallCustomHolderBinding bind(@NonNull View rootView) {
     // The first missing view breaks out to the error below with its ID.
     int id;
     // id tracks the lookup in progress, and a null result breaks out with that ID. If
     // recallHeaderIcon is absent, the first four lookups pass and the exception names it.
     missingId: {
       id = R.id.layoutTop;
       // Fetched as a plain View so that its absence is reported by the shared path before the
       // nested binding is built.
       View layoutTop = ViewBindings.findChildViewById(rootView, id);
       if (layoutTop == null) {
         break missingId;
       }
       // Exceptions raised inside OpenRecallItemBinding.bind pass straight out and do not go
       // through the missing-view message below.
       OpenRecallItemBinding binding_layoutTop = OpenRecallItemBinding.bind(layoutTop);

       id = R.id.recallHeader;
       ConstraintLayout recallHeader = ViewBindings.findChildViewById(rootView, id);
       if (recallHeader == null) {
         break missingId;
       }

       id = R.id.recallHeaderButton;
       Button recallHeaderButton = ViewBindings.findChildViewById(rootView, id);
       if (recallHeaderButton == null) {
         break missingId;
       }

       id = R.id.recallHeaderDivider;
       View recallHeaderDivider = ViewBindings.findChildViewById(rootView, id);
       if (recallHeaderDivider == null) {
         break missingId;
       }

       id = R.id.recallHeaderIcon;
       ImageView recallHeaderIcon = ViewBindings.findChildViewById(rootView, id);
       if (recallHeaderIcon == null) {
         break missingId;
       }

       id = R.id.recallHeaderSuggestedShops;
       LinearLayout recallHeaderSuggestedShops = ViewBindings.findChildViewById(rootView, id);
       if (recallHeaderSuggestedShops == null) {
         break missingId;
       }

       id = R.id.recallHeaderText;
       TextView recallHeaderText = ViewBindings.findChildViewById(rootView, id);
       if (recallHeaderText == null) {
         break missingId;
       }

       // All seven children were found; the root cast assumes a ConstraintLayout top element.
       return new ItemRecallCustomHolderBinding((ConstraintLayout) rootView,
           binding_layoutTop, recallHeader, recallHeaderButton, recallHeaderDivider,
           recallHeaderIcon, recallHeaderSuggestedShops, recallHeaderText);
     }
     // Turns the ID left in id into a resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
