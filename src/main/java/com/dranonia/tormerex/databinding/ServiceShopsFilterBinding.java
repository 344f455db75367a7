/*
 * Binds a Filters value and a selected count onto the service shop filter screen, which includes
 * one toolbar binding and seven divider bindings. The static tables tell mapBindings where the
 * includes and id-only views go in the bindings array, and the constructor reads each view back by
 * slot. setFilter() and setSelectedFilterId() store their value in the superclass and set a dirty
 * bit. executeBindings() derives checked states, subtitles and button text from those values, then
 * gives each included binding its own pass. invalidateAll() and hasPendingBindings() reach the
 * includes as well as this binding.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters.FilterTypeBindingAdapters;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.Filters;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.SearchRadius;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.SortOrder;

import java.util.LinkedHashMap;

public class ServiceShopsFilterBinding extends ServiceShopsFiltersBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The slot count of 29 must equal the count passed to mapBindings in the constructor, and
    // slots 0 to 28 are all read there.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    // The toolbar include inside view 0 lands in slot 17, which the constructor casts to
    // AppbarToolbarBinding.
    sIncludes.setIncludes(
        0
        , new String[] {"appbar_toolbar"}
        , new int[] {17}
        , new int[] {com.dranonia.tormerex.R.layout.appbar_toolbar});
    // The seven divider includes inside view 1 land in slots 18 to 24, read back as
    // verticalDividerOne to verticalDividerSeven in that order.
    sIncludes.setIncludes(
        1
        , new String[] {"list_item_vertical_divider", "list_item_vertical_divider", "list_item_vertical_divider", "list_item_vertical_divider", "list_item_vertical_divider", "list_item_vertical_divider", "list_item_vertical_divider"}
        , new int[] {18, 19, 20, 21, 22, 23, 24}
        , new int[] {com.dranonia.tormerex.R.layout.list_item_vertical_divider, com.dranonia.tormerex.R.layout.list_item_vertical_divider, com.dranonia.tormerex.R.layout.list_item_vertical_divider, com.dranonia.tormerex.R.layout.list_item_vertical_divider, com.dranonia.tormerex.R.layout.list_item_vertical_divider, com.dranonia.tormerex.R.layout.list_item_vertical_divider, com.dranonia.tormerex.R.layout.list_item_vertical_divider});
    // Views that have an id but no binding expression take slots 25 to 28, from which the
    // constructor reads sortText, sortRadioGroup, distanceText and distanceRadioGroup.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dranonia.tormerex.R.id.sortText, 25);
        sViewsWithIds.put(com.dranonia.tormerex.R.id.sortRadioGroup, 26);
        sViewsWithIds.put(com.dranonia.tormerex.R.id.distanceText, 27);
        sViewsWithIds.put(com.dranonia.tormerex.R.id.distanceRadioGroup, 28);
    }

  // Bit 0: included toolbar, bit 1: filter, bit 2: selectedFilterId, bit 3: rebind everything
  public long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout sortContainer;
  @NonNull
  public final LinearLayout distanceContainer;
  @NonNull
  public final BaseViewDataBinding verticalDividerOne;
  @NonNull
  public final BaseViewDataBinding verticalDividerTwo;
  @NonNull
  public final BaseViewDataBinding verticalDividerThree;
  @NonNull
  public final BaseViewDataBinding verticalDividerFour;
  @NonNull
  public final BaseViewDataBinding verticalDividerFive;
  @NonNull
  public final BaseViewDataBinding verticalDividerSix;
  @NonNull
  public final BaseViewDataBinding verticalDividerSeven;

  public ServiceShopsFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  public ServiceShopsFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields given to ViewDataBinding, and onFieldChange
    // handles it as field 0. Each cast must match the slot the tables and layout assign, or
    // construction fails with a ClassCastException.
    super(bindingComponent, root, 1
        , (com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.FilterTypeView) bindings[15]
        , (android.widget.CheckedTextView) bindings[10]
        , (android.widget.CheckedTextView) bindings[11]
        , (android.widget.RadioGroup) bindings[28]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.TextView) bindings[27]
        , (com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.FilterTypeView) bindings[14]
        , (android.widget.CheckedTextView) bindings[9]
        , (com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.FilterTypeView) bindings[13]
        , (com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.FilterTypeView) bindings[12]
        , (android.widget.Button) bindings[16]
        , (android.widget.RadioGroup) bindings[26]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.TextView) bindings[25]
        , (AppbarToolbarBinding) bindings[17]
        );
    // Clears the tags that mapBindings read from these views.
    this.filterAll.setTag(null);
    this.filterOpen.setTag(null);
    this.filterNearby.setTag(null);
    this.radioAll.setTag(null);
    this.radioOpen.setTag(null);
    this.radioNearby.setTag(null);
    this.radioRating.setTag(null);
    this.filterRating.setTag(null);
    // Slots 0 and 1 are the two containers that hold the includes set up in the static block.
    this.sortContainer = (android.widget.LinearLayout) bindings[0];
    this.sortContainer.setTag(null);
    this.distanceContainer = (android.widget.LinearLayout) bindings[1];
    this.distanceContainer.setTag(null);
    this.verticalDividerOne = (BaseViewDataBinding) bindings[18];
    // Registers each divider as a child binding of this one.
    setContainedBinding(this.verticalDividerOne);
    this.verticalDividerTwo = (BaseViewDataBinding) bindings[19];
    setContainedBinding(this.verticalDividerTwo);
    this.verticalDividerThree = (BaseViewDataBinding) bindings[20];
    setContainedBinding(this.verticalDividerThree);
    this.verticalDividerFour = (BaseViewDataBinding) bindings[21];
    setContainedBinding(this.verticalDividerFour);
    this.verticalDividerFive = (BaseViewDataBinding) bindings[22];
    setContainedBinding(this.verticalDividerFive);
    this.verticalDividerSix = (BaseViewDataBinding) bindings[23];
    setContainedBinding(this.verticalDividerSix);
    this.verticalDividerSeven = (BaseViewDataBinding) bindings[24];
    setContainedBinding(this.verticalDividerSeven);
    this.filterOpenNow.setTag(null);
    this.filterDistance.setTag(null);
    this.filterService.setTag(null);
    this.applyButton.setTag(null);
    this.sortRadio1.setTag(null);
    this.sortRadio2.setTag(null);
    this.sortRadio3.setTag(null);
    // filterState is the toolbar from slot 17, set by the superclass constructor.
    setContainedBinding(this.filterState);
    setRootTag(root);
    // This call must stay after every include is assigned, since invalidateAll() calls into
    // filterState and each divider.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    // Reports pending while any own bit is set or any include is pending. The own flags are
    // checked first and the includes after them in declaration order, stopping at the first true.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (filterState.hasPendingBindings()) {
      return true;
    }
    if (verticalDividerOne.hasPendingBindings()) {
      return true;
    }
    if (verticalDividerTwo.hasPendingBindings()) {
      return true;
    }
    if (verticalDividerThree.hasPendingBindings()) {
      return true;
    }
    if (verticalDividerFour.hasPendingBindings()) {
      return true;
    }
    if (verticalDividerFive.hasPendingBindings()) {
      return true;
    }
    if (verticalDividerSix.hasPendingBindings()) {
      return true;
    }
    if (verticalDividerSeven.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Resets to bit 3 only and cascades a full rebind to the toolbar and every divider before
   * calling requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    filterState.invalidateAll();
    verticalDividerOne.invalidateAll();
    verticalDividerTwo.invalidateAll();
    verticalDividerThree.invalidateAll();
    verticalDividerFour.invalidateAll();
    verticalDividerFive.invalidateAll();
    verticalDividerSix.invalidateAll();
    verticalDividerSeven.invalidateAll();
    requestRebind();
  }

  /**
   * Only local field 0, cast to AppbarToolbarBinding, is handled. Any other id reports no change.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onFilterChanged((AppbarToolbarBinding) object, fieldId);
      }
    }
    return false;
  }
  /**
   * Only property 0 sets bit 0. Bit 0 is in neither 0xa nor 0xc, so on its own it updates none of
   * this class's views. The pass then reaches only the includes at the end of executeBindings().
   */
  public final boolean onFilterChanged(AppbarToolbarBinding Filter, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The ids match those the setters pass to notifyPropertyChanged. Other ids return false and
    // change nothing.
    if (14 == variableId) {
      setFilter((Filters) variable);
    }
    else if (33 == variableId) {
      // A null Integer is accepted here and later counts as 0 through safeUnbox.
      setSelectedFilterId((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilter(@Nullable Filters filter) {
    // The value is stored before its bit is set, so the pass the bit triggers sees the new filter.
    super.mFilter = filter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setSelectedFilterId(@Nullable Integer selectedFilterId) {
    super.mSelectedFilterId = selectedFilterId;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits together means a setter that runs during the pass sets its bit
    // again and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The values are read after the flags, so a value set just after the snapshot is applied now
    // and again on the next pass.
    com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.Filters filter = super.mFilter;
    java.lang.Integer selectedFilterId = super.mSelectedFilterId;
    // These defaults stand when the filter is null or its bits are clear: every checked state is
    // false and every map is null.
    boolean filterIsDefaultFilter = false;
    boolean filterCouponsAvailable = false;
    java.lang.String selectedFilterIdToString = null;
    boolean filterIsSort2Option = false;
    boolean unboxSelectedFilterId = false;
    boolean filterIsSort3Option = false;
    boolean filterIs50M = false;
    boolean filterIs25M = false;
    boolean filterIs5M = false;
    com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.SearchRadius filterDistance = null;
    LinkedHashMap<Integer, String> filterMakes = null;
    java.util.LinkedHashMap<java.lang.Integer, java.lang.String> filterRatings = null;
    boolean filterIsOpenNow = false;
    com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.SortOrder filterSort = null;
    boolean filterIsAppointmentOnline = false;
    java.util.LinkedHashMap<java.lang.Integer, java.lang.String> filterAmenities = null;
    java.util.LinkedHashMap<java.lang.Integer, java.lang.String> filterServices = null;
    boolean filterIs10M = false;

    // 0xa is bit 1 (filter) plus bit 3 (rebind everything).
    if ((dirtyFlags & 0xaL) != 0) {
          if (filter != null) {
            filterMakes = filter.getMakes();
            filterAmenities = filter.getAmenities();
            filterSort = filter.getSortBy();
            filterIsOpenNow = filter.getOpenNow();
            filterDistance = filter.getDistance();
            filterRatings = filter.getRatings();
            filterServices = filter.getServices();
            filterCouponsAvailable = filter.getCouponsAvailable();
            filterIsAppointmentOnline = filter.getAppointmentOnline();
          }

          // Matching uses equals against the singleton instances. A sort other than Default,
          // Favorites or Rating leaves all three sort radios unchecked.
          if (filterSort != null) {
            filterIsSort3Option = filterSort.equals(SortOrder.Rating.INSTANCE);
            filterIsDefaultFilter = filterSort.equals(SortOrder.Default.INSTANCE);
            filterIsSort2Option = filterSort.equals(SortOrder.Favorites.INSTANCE);
          }
          // A null distance, or one equal to none of Miles5, Miles10, Miles25 or Miles50, leaves
          // all four radius radios unchecked.
          if (filterDistance != null) {
            filterIs50M = filterDistance.equals(SearchRadius.Miles50.INSTANCE);
            filterIs25M = filterDistance.equals(SearchRadius.Miles25.INSTANCE);
            filterIs10M = filterDistance.equals(SearchRadius.Miles10.INSTANCE);
            filterIs5M = filterDistance.equals(SearchRadius.Miles5.INSTANCE);
          }
    }
    // 0xc is bit 2 (selectedFilterId) plus bit 3. safeUnbox turns null into 0, so the button is
    // enabled only for a positive count: 3 enables it, while 0, a negative value or null disables
    // it.
    if ((dirtyFlags & 0xcL) != 0) {
          // The resource string is looked up on each such pass and filled in with
          // selectedFilterId.
          selectedFilterIdToString = java.lang.String.format(this.applyButton.getResources().getString(R.string.filter_shops_show_results), selectedFilterId);
          unboxSelectedFilterId = ViewDataBinding.safeUnbox(selectedFilterId) > 0;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // Subtitles are bound as follows: filterAll shows amenities, filterRating makes,
      // filterDistance services and filterService ratings.
      FilterTypeBindingAdapters.bindSubtitle(this.filterAll, filterAmenities);
      // filterOpen reflects appointmentOnline, filterNearby reflects couponsAvailable and
      // filterOpenNow reflects openNow.
      this.filterOpen.setChecked(filterIsAppointmentOnline);
      this.filterNearby.setChecked(filterCouponsAvailable);
      // The radio fields carry the radius: radioAll is 10 miles, radioOpen 25, radioNearby 5 and
      // radioRating 50.
      CompoundButtonBindingAdapter.setChecked(this.radioAll, filterIs10M);
      CompoundButtonBindingAdapter.setChecked(this.radioOpen, filterIs25M);
      CompoundButtonBindingAdapter.setChecked(this.radioNearby, filterIs5M);
      CompoundButtonBindingAdapter.setChecked(this.radioRating, filterIs50M);
      FilterTypeBindingAdapters.bindSubtitle(this.filterRating, filterMakes);
      this.filterOpenNow.setChecked(filterIsOpenNow);
      FilterTypeBindingAdapters.bindSubtitle(this.filterDistance, filterServices);
      FilterTypeBindingAdapters.bindSubtitle(this.filterService, filterRatings);
      // sortRadio1, sortRadio2 and sortRadio3 follow Default, Favorites and Rating.
      CompoundButtonBindingAdapter.setChecked(this.sortRadio1, filterIsDefaultFilter);
      CompoundButtonBindingAdapter.setChecked(this.sortRadio2, filterIsSort2Option);
      CompoundButtonBindingAdapter.setChecked(this.sortRadio3, filterIsSort3Option);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.applyButton.setEnabled(unboxSelectedFilterId);
      TextViewBindingAdapter.setText(this.applyButton, selectedFilterIdToString);
    }
    // The includes run after this binding's own views, the toolbar first and then the dividers in
    // declaration order.
    ViewDataBinding.executeBindingsOn(this.filterState);
    ViewDataBinding.executeBindingsOn(this.verticalDividerOne);
    ViewDataBinding.executeBindingsOn(this.verticalDividerTwo);
    ViewDataBinding.executeBindingsOn(this.verticalDividerThree);
    ViewDataBinding.executeBindingsOn(this.verticalDividerFour);
    ViewDataBinding.executeBindingsOn(this.verticalDividerFive);
    ViewDataBinding.executeBindingsOn(this.verticalDividerSix);
    ViewDataBinding.executeBindingsOn(this.verticalDividerSeven);
  }
}
