/*
 * Epoxy model that builds a ShopReviewView in code and hands it a ShopReview, a search query, a
 * shop name and two content descriptions, all five required. Each setter rejects null, sets its
 * bit in assignedAttributes and calls onMutation, and addTo registers the model and then throws
 * for the first missing value. Three values are written straight to view fields and two through
 * setters, and handlePostBind then calls bindShopReview on the view.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews;

import android.view.ViewGroup;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dranonia.entities.kotlin.ShopReview;

import java.util.BitSet;

public class ShopReviewViewModel extends EpoxyModel<ShopReviewView> implements GeneratedModel<ShopReviewView>, ShopReviewViewModelBuilder {
  /**
   * Run from handlePostBind before the state check. equals and hashCode see only whether it is
   * set.
   */
  public OnModelBoundListener<ShopReviewViewModel, ShopReviewView> boundListener;

  /**
   * Set through the unboundListener setter and run from unbind after the base unbind.
   */
  public OnModelUnboundListener<ShopReviewViewModel, ShopReviewView> unboundListener;

  /**
   * Five bits, all required: 0 userReviewContentDescription, 1 shopReviewReplyContentDescription,
   * 2 shopName, 3 shopReview, 4 searchQuery.
   */
  public final BitSet assignedAttributes = new BitSet(5);

  public ShopReview shopReview;

  public String searchQuery;

  public String userReviewContentDescription;

  public String shopName;

  public String shopReviewReplyContentDescription;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo comes first, so a model missing a value has already been added to the controller
    // when the exception is thrown.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checks run in the order shopReview, searchQuery, userReviewContentDescription, shopName,
    // shopReviewReplyContentDescription. When several values are missing, the exception names the
    // first in that order, for example shopReview when nothing was set.
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for shopReview");
    }
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for searchQuery");
    }
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setUserReviewContentDescription");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for shopName");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setShopReviewReplyContentDescription");
    }
  }

  @Override
  public ShopReviewViewModel shopReview(ShopReview shopReview) {
    // Null is refused before the bit is set, so a set bit always means a non-null value. Each of
    // the four string setters below keeps the same order.
    if (shopReview == null) {
      throw new IllegalArgumentException("shopReview cannot be null");
    }
    assignedAttributes.set(3);
    onMutation();
    this.shopReview = shopReview;
    return this;
  }

  @Override
  public ShopReviewViewModel searchQuery(String searchQuery) {
    if (searchQuery == null) {
      throw new IllegalArgumentException("searchQuery cannot be null");
    }
    assignedAttributes.set(4);
    onMutation();
    this.searchQuery = searchQuery;
    return this;
  }

  @Override
  public ShopReviewViewModel userReviewContentDescription(String userReviewContentDescription) {
    if (userReviewContentDescription == null) {
      throw new IllegalArgumentException("userReviewContentDescription cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.userReviewContentDescription = userReviewContentDescription;
    return this;
  }

  @Override
  public ShopReviewViewModel shopName(String shopName) {
    if (shopName == null) {
      throw new IllegalArgumentException("shopName cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.shopName = shopName;
    return this;
  }

  @Override
  public ShopReviewViewModel shopReviewReplyContentDescription(
      String shopReviewReplyContentDescription) {
    if (shopReviewReplyContentDescription == null) {
      throw new IllegalArgumentException("shopReviewReplyContentDescription cannot be null");
    }
    assignedAttributes.set(1);
    onMutation();
    this.shopReviewReplyContentDescription = shopReviewReplyContentDescription;
    return this;
  }

  @Override
  public void bind(ShopReviewView view) {
    super.bind(view);
    // shopReview, searchQuery and shopName are assigned to view fields with no setter, so the view
    // acts on them only when bindShopReview runs in handlePostBind.
    view.shopReview = shopReview;
    view.searchQuery = searchQuery;
    view.setUserReviewContentDescription(userReviewContentDescription);
    view.shopName = shopName;
    view.setShopReviewReplyContentDescription(shopReviewReplyContentDescription);
  }

  @Override
  public void bind(ShopReviewView view, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of any other class falls back to the full bind.
    if (!(previouslyBoundModel instanceof ShopReviewViewModel)) {
      bind(view);
      return;
    }
    ShopReviewViewModel that = (ShopReviewViewModel) previouslyBoundModel;
    // super.bind runs once here, after the type check, as in the full bind.
    super.bind(view);
    // Each value is compared null-safely with equals and written only if it differs. An unchanged
    // value stays as the view already holds it.
    if ((shopReview != null ? !shopReview.equals(that.shopReview) : that.shopReview != null)) {
      view.shopReview = shopReview;
    }
    if ((searchQuery != null ? !searchQuery.equals(that.searchQuery) : that.searchQuery != null)) {
      view.searchQuery = searchQuery;
    }
    if ((userReviewContentDescription != null ? !userReviewContentDescription.equals(that.userReviewContentDescription) : that.userReviewContentDescription != null)) {
      view.setUserReviewContentDescription(userReviewContentDescription);
    }
    if ((shopName != null ? !shopName.equals(that.shopName) : that.shopName != null)) {
      view.shopName = shopName;
    }
    if ((shopReviewReplyContentDescription != null ? !shopReviewReplyContentDescription.equals(that.shopReviewReplyContentDescription) : that.shopReviewReplyContentDescription != null)) {
      view.setShopReviewReplyContentDescription(shopReviewReplyContentDescription);
    }
  }

  @Override
  public void handlePostBind(ShopReviewView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindShopReview runs on every call, after the bound listener and validateStateHasNotChangedSinceAdded, whatever bind skipped.
    view.bindShopReview();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShopReviewView view, int position) {
    // Fails if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShopReviewViewModel unboundListener(
      OnModelUnboundListener<ShopReviewViewModel, ShopReviewView> unboundListener) {
    // Unlike the data setters it touches no bit, since the listener is optional, and passing null
    // clears it.
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public void unbind(ShopReviewView view) {
    // The base unbind runs first, then the listener receives the model and the view.
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking every span makes the row as wide as the grid: with 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // A constant 0 instead of a layout id, as this model has no layout resource.
    return 0;
  }

  /**
   * Keys this model by a CharSequence through id, unlike the numeric ids of the other models here.
   */
  @Override
  public ShopReviewViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Views come from buildView, so there is no layout id and this always throws.
   */
  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ShopReviewViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // Lists the five data values, not the listeners, followed by the base model's text.
    return "ShopReviewViewModel_{"
        + "userReviewContentDescription_String=" + userReviewContentDescription
        + ", shopReviewReplyContentDescription_String=" + shopReviewReplyContentDescription
        + ", shopName_String=" + shopName
        + ", shopReview_ShopReview=" + shopReview
        + ", searchQuery_String=" + searchQuery
        + "}"
        + super.toString();
  }

  @Override
  public ShopReviewView buildView(ViewGroup parent) {
    // Full parent width and content height, using margin-capable layout params.
    ShopReviewView view = new ShopReviewView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShopReviewViewModel)) return false;
    if (!super.equals(o)) return false;
    ShopReviewViewModel that = (ShopReviewViewModel) o;
    // Listeners are matched by presence, and the five data values with null-safe equals, so two
    // nulls count as equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (userReviewContentDescription != null ? !userReviewContentDescription.equals(that.userReviewContentDescription) : that.userReviewContentDescription != null) {
      return false;
    }
    if (shopReviewReplyContentDescription != null ? !shopReviewReplyContentDescription.equals(that.shopReviewReplyContentDescription) : that.shopReviewReplyContentDescription != null) {
      return false;
    }
    if (shopName != null ? !shopName.equals(that.shopName) : that.shopName != null) {
      return false;
    }
    // ShopReview is compared by its own equals, which decides whether a rebuilt record counts as
    // unchanged.
    if (shopReview != null ? !shopReview.equals(that.shopReview) : that.shopReview != null) {
      return false;
    }
    if (searchQuery != null ? !searchQuery.equals(that.searchQuery) : that.searchQuery != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: a listener adds 1 when set and 0 when not, and data fields add their
    // hashCode, or 0 for null.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    // two slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (userReviewContentDescription != null ? userReviewContentDescription.hashCode() : 0);
    result = 31 * result + (shopReviewReplyContentDescription != null ? shopReviewReplyContentDescription.hashCode() : 0);
    result = 31 * result + (shopName != null ? shopName.hashCode() : 0);
    result = 31 * result + (shopReview != null ? shopReview.hashCode() : 0);
    result = 31 * result + (searchQuery != null ? searchQuery.hashCode() : 0);
    return result;
  }
}
