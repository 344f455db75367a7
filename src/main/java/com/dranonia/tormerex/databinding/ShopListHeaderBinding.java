/*
 * An abstract data-binding class that exposes a title TextView. shopListHeader is a public,
 * non-final field, left unset by the constructor and assigned afterwards.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader;

public abstract class ShopListHeaderBinding extends ViewDataBinding {
    public final TextView titleText;

    public ShopListHeader shopListHeader;

    public ShopListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
