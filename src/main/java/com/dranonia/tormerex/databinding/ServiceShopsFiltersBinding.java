/*
 * Declares the bindings for the service shop filter screen. It holds filter type views, checkable
 * options, radio groups for filter choice and sorting, rating and sort labels, an apply button,
 * and an included app bar binding. Two variables feed it: the Filters value and the id of the
 * selected filter. The class is abstract. The concrete subclass comes from the data binding
 * library's mapping for fragment_service_shops_filters and implements both setters.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.Filters;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.FilterTypeView;

public abstract class ServiceShopsFiltersBinding extends ViewDataBinding {
    public final FilterTypeView filterAll;
    public final CheckedTextView filterOpen;
    public final CheckedTextView filterNearby;
    /**
     * Holds radioAll, radioOpen, radioNearby and radioRating; a RadioGroup allows one checked
     * button at a time.
     */
    public final RadioGroup filterGroup;
    public final RadioButton radioAll;
    public final RadioButton radioOpen;
    public final RadioButton radioNearby;
    public final RadioButton radioRating;
    public final TextView ratingLabel;
    public final FilterTypeView filterRating;
    public final CheckedTextView filterOpenNow;
    public final FilterTypeView filterDistance;
    public final FilterTypeView filterService;
    public final Button applyButton;
    /**
     * Holds the three sort radios, so only one sort choice can be checked at once.
     */
    public final RadioGroup sortGroup;
    public final RadioButton sortRadio1;
    public final RadioButton sortRadio2;
    public final RadioButton sortRadio3;
    public final TextView sortLabel;
    public Filters mFilter;
    /**
     * Boxed Integer, so no filter selected can be null rather than a sentinel number.
     */
    public Integer mSelectedFilterId;
    /**
     * Holder for the included app bar layout, passed last to the constructor.
     */
    public final AppbarToolbarBinding filterState;

    /**
     * The views arrive already found, in declaration order with filterState last; _localFieldCount
     * is the number of observable variables tracked.
     */
    public ServiceShopsFiltersBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, FilterTypeView filterAll,
                                      CheckedTextView filterOpen,
                                      CheckedTextView filterNearby, RadioGroup filterGroup,
                                      RadioButton radioAll, RadioButton radioOpen,
                                      RadioButton radioNearby, RadioButton radioRating,
                                      TextView ratingLabel, FilterTypeView filterRating,
                                      CheckedTextView filterOpenNow,
                                      FilterTypeView filterDistance,
                                      FilterTypeView filterService, Button applyButton,
                                      RadioGroup sortGroup, RadioButton sortRadio1,
                                      RadioButton sortRadio2, RadioButton sortRadio3,
                                      TextView sortLabel, AppbarToolbarBinding filterState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterAll = filterAll;
        this.filterOpen = filterOpen;
        this.filterNearby = filterNearby;
        this.filterGroup = filterGroup;
        this.radioAll = radioAll;
        this.radioOpen = radioOpen;
        this.radioNearby = radioNearby;
        this.radioRating = radioRating;
        this.ratingLabel = ratingLabel;
        this.filterRating = filterRating;
        this.filterOpenNow = filterOpenNow;
        this.filterDistance = filterDistance;
        this.filterService = filterService;
        this.applyButton = applyButton;
        this.sortGroup = sortGroup;
        this.sortRadio1 = sortRadio1;
        this.sortRadio2 = sortRadio2;
        this.sortRadio3 = sortRadio3;
        this.sortLabel = sortLabel;
        this.filterState = filterState;
    }

    public static ServiceShopsFiltersBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceShopsFiltersBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent,
                                                     Object component) {
        // Inflates fragment_service_shops_filters through the binding class the data binding
        // library maps to that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service_shops_filters, parent, attachToParent, component);
    }

    public abstract void setFilter(Filters filter);

    public abstract void setSelectedFilterId(Integer selectedFilterId);
}
