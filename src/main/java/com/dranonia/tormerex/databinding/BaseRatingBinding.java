/*
 * Holds three view references and six nullable layout variables for a data-binding layout, and
 * leaves the binding logic to subclasses. The constructor passes the component, root and local
 * field count up to ViewDataBinding, then stores the views it is given.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRatingBinding extends ViewDataBinding {

    public BaseRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, RatingBar ratingBar, TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount
          );
        this.iconView = iconView;
        this.ratingBar = ratingBar;
        this.textView = textView;
    }
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView textView;
    /**
     * These are boxed types, so each variable can stay null until it is set. Code that reads
     * mChecked, mRating or mVisible must handle null before unboxing.
     */
    @Nullable
    public Boolean mChecked;
    @Nullable
    public View.OnClickListener mClickHandler;
    @Nullable
    public Float mRating;
    @Nullable
    public String mSubtitle;
    @Nullable
    public String mTitle;
    @Nullable
    public Boolean mVisible;
}
