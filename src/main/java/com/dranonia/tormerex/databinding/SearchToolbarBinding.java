/*
 * Abstract data binding base for a search toolbar layout; it exposes the app bar, the search
 * compound view and the Material toolbar as final fields and leaves the binding work to
 * subclasses.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.SearchCompoundView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final SearchCompoundView searchCompoundView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The fields are set after the ViewDataBinding constructor, from views the subclass supplies.
     */
    public SearchToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar,
                                SearchCompoundView searchCompoundView, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.searchCompoundView = searchCompoundView;
        this.toolbar = toolbar;
    }
}
