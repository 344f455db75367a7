/*
 * Epoxy model that creates a ReviewSearchView in code and pushes six values into it: a result
 * count, sort option labels, a content description and three callbacks. Builder setters record
 * required values in a BitSet and call onMutation, and addTo registers the model and then rejects
 * it if a required value is missing. bind copies every value to the view, the two-argument bind
 * copies only what differs from the previous model, and unbind clears the callbacks.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews;

import android.text.Editable;
import android.view.ViewGroup;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Configures a ReviewSearchView created in code. sortOptionsList and itemContentDescription must
 * be set before addTo. Everything else has a default: resultCount is 0 and the callbacks are null.
 */
public class SearchSortViewModel extends EpoxyModel<ReviewSearchView> implements GeneratedModel<ReviewSearchView>, SearchSortViewModelBuilder {
  /**
   * Listener run after each bind. equals and hashCode look only at whether it is set.
   */
  public OnModelBoundListener<SearchSortViewModel, ReviewSearchView> onModelBoundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<SearchSortViewModel, ReviewSearchView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Bits 1 and 2 mark sortOptionsList and itemContentDescription as set. No other bit is ever set,
   * only these two are read (in addTo), and the 6 is just the initial capacity.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  public int resultCount = 0;

  public List<String> sortOptionsList;

  public String itemContentDescription;

  public Function1<? super Integer, Unit> sortItemSelected = null;

  public Function1<? super Editable, Unit> afterSearchTextChanged = null;

  public Function0<Unit> searchTextClicked = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // These checks come after super.addTo and addWithDebugValidation, so they throw only after the
    // model has been handed to the controller. itemContentDescription is tested first, so when
    // both values are absent the message names it.
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setItemContentDescription");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setSortOptionsList");
    }
  }

  @Override
  public SearchSortViewModel sortOptionsList(List<String> sortOptionsList) {
    // Null is rejected before the bit is set, so bit 1 always means a non-null list is stored.
    // itemContentDescription follows the same order with bit 2.
    if (sortOptionsList == null) {
      throw new IllegalArgumentException("sortOptionsList cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.sortOptionsList = sortOptionsList;
    return this;
  }

  @Override
  public SearchSortViewModel sortItemSelected(
      Function1<? super Integer, Unit> sortItemSelected) {
    // Callbacks have no required bit and may be set to null. They count in equals only by
    // presence.
    onMutation();
    this.sortItemSelected = sortItemSelected;
    return this;
  }

  @Override
  public SearchSortViewModel afterSearchTextChanged(
      Function1<? super Editable, Unit> afterSearchTextChanged) {
    onMutation();
    this.afterSearchTextChanged = afterSearchTextChanged;
    return this;
  }

  @Override
  public SearchSortViewModel resultCount(int resultCount) {
    onMutation();
    this.resultCount = resultCount;
    return this;
  }

  @Override
  public SearchSortViewModel itemContentDescription(String itemContentDescription) {
    if (itemContentDescription == null) {
      throw new IllegalArgumentException("itemContentDescription cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.itemContentDescription = itemContentDescription;
    return this;
  }

  @Override
  public SearchSortViewModel searchTextClicked(Function0<Unit> searchTextClicked) {
    onMutation();
    this.searchTextClicked = searchTextClicked;
    return this;
  }

  @Override
  public void bind(ReviewSearchView view) {
    super.bind(view);
    view.setAfterSearchTextChanged(afterSearchTextChanged);
    view.setItemContentDescription(itemContentDescription);
    view.setSortOptionsList(sortOptionsList);
    view.setSearchTextClicked(searchTextClicked);
    view.setSortItemSelected(sortItemSelected);
    view.setResultCount(resultCount);
  }

  @Override
  public void bind(ReviewSearchView view, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another type gives nothing to diff against, so the full bind runs
    // instead.
    if (!(previouslyBoundModel instanceof SearchSortViewModel)) {
      bind(view);
      return;
    }
    SearchSortViewModel that = (SearchSortViewModel) previouslyBoundModel;
    super.bind(view);
    // A callback is pushed again only when one side is null and the other is not, the same
    // presence test equals uses. If both are non-null, the setter is skipped and the view keeps
    // the callback it already holds.
    if (((afterSearchTextChanged == null) != (that.afterSearchTextChanged == null))) {view.setAfterSearchTextChanged(afterSearchTextChanged);}
    // Strings and the list are compared with equals, so an equal but distinct list skips
    // setSortOptionsList.
    if ((itemContentDescription != null ? !itemContentDescription.equals(that.itemContentDescription) : that.itemContentDescription != null)) {
      view.setItemContentDescription(itemContentDescription);
    }
    if ((sortOptionsList != null ? !sortOptionsList.equals(that.sortOptionsList) : that.sortOptionsList != null)) {
      view.setSortOptionsList(sortOptionsList);
    }
    if (((searchTextClicked == null) != (that.searchTextClicked == null))) {
      view.setSearchTextClicked(searchTextClicked);
    }
    if (((sortItemSelected == null) != (that.sortItemSelected == null))) {view.setSortItemSelected(sortItemSelected);}
    // Compared as an int: 3 against a previous 3 skips the setter, while 3 against 0 calls
    // setResultCount(3).
    if ((resultCount != that.resultCount)) {view.setResultCount(resultCount);}
  }

  @Override
  public void handlePostBind(ReviewSearchView view, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    // This runs after the bound listener, so a change made by that listener makes the check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ReviewSearchView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ReviewSearchView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Only the three callbacks are cleared, so the recycled view keeps no reference to them. Data
    // values stay until the next bind overwrites them.
    view.setSortItemSelected(null);
    view.setAfterSearchTextChanged(null);
    view.setSearchTextClicked(null);
  }

  /**
   * Views come from buildView, not a layout resource, so asking for a layout id always throws.
   */
  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking the whole span count makes the row fill a grid's full width, for example 2 of 2
    // columns.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // A fixed 0 is returned rather than a layout id, since this model has no layout resource.
    return 0;
  }

  @Override
  public SearchSortViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchSortViewModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "SearchSortViewModel_{"
        + "resultCount_Int=" + resultCount
        + ", sortOptionsList_List=" + sortOptionsList
        + ", itemContentDescription_String=" + itemContentDescription
        + "}"
        + super.toString();
  }

  @Override
  public ReviewSearchView buildView(ViewGroup parent) {
    ReviewSearchView view = new ReviewSearchView(parent.getContext());
    // MATCH_PARENT width with WRAP_CONTENT height: the row spans its parent and is as tall as its
    // content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchSortViewModel)) return false;
    if (!super.equals(o)) return false;
    SearchSortViewModel that = (SearchSortViewModel) o;
    // Listeners and callbacks count only by presence and data fields by value, so rebuilding with
    // fresh lambdas still gives equal models when the data matches.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (resultCount != that.resultCount) {
      return false;
    }
    if (sortOptionsList != null ? !sortOptionsList.equals(that.sortOptionsList) : that.sortOptionsList != null) {
      return false;
    }
    if (itemContentDescription != null ? !itemContentDescription.equals(that.itemContentDescription) : that.itemContentDescription != null) {
      return false;
    }
    if ((sortItemSelected == null) != (that.sortItemSelected == null)) {
      return false;
    }
    if ((afterSearchTextChanged == null) != (that.afterSearchTextChanged == null)) {
      return false;
    }
    if ((searchTextClicked == null) != (that.searchTextClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: presence flags for listeners and callbacks and value hashes for data fields,
    // so equal models hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // two slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + resultCount;
    result = 31 * result + (sortOptionsList != null ? sortOptionsList.hashCode() : 0);
    result = 31 * result + (itemContentDescription != null ? itemContentDescription.hashCode() : 0);
    result = 31 * result + (sortItemSelected != null ? 1 : 0);
    result = 31 * result + (afterSearchTextChanged != null ? 1 : 0);
    result = 31 * result + (searchTextClicked != null ? 1 : 0);
    return result;
  }
}
