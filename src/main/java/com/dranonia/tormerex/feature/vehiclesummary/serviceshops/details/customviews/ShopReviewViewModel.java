package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews;

import android.view.ViewGroup;

import com.airbnb.epoxy.h0;
import com.airbnb.epoxy.j0;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.u;
import com.airbnb.epoxy.x;
import com.airbnb.epoxy.y;
import com.dranonia.entities.kotlin.ShopReview;

import java.util.BitSet;

/**
 * Configures a ShopReviewView created in code. All five data fields are required and non-null;
 * only the listeners are optional.
 */
public class ShopReviewViewModel extends u<ShopReviewView> implements y<ShopReviewView>, ShopReviewViewModelBuilder {
  public h0<ShopReviewViewModel, ShopReviewView> boundListener;

  public j0<ShopReviewViewModel, ShopReviewView> unboundListener;

  /**
   * Bit 0 is userReviewContentDescription, 1 is shopReviewReplyContentDescription, 2 is shopName,
   * 3 is shopReview and 4 is searchQuery.
   */
  public final BitSet assignedAttributes = new BitSet(5);

  public ShopReview shopReview;

  public String searchQuery;

  public String userReviewContentDescription;

  public String shopName;

  public String shopReviewReplyContentDescription;

  @Override
  public void j0(p controller) {
    super.j0(controller);
    k0(controller);
    // Checks run in the order shopReview, searchQuery, user description, shopName, reply
    // description. Only the first missing value is reported.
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
    // Null is rejected before the bit is set, so a failed call leaves the model as it was.
    if (shopReview == null) {
      throw new IllegalArgumentException("shopReview cannot be null");
    }
    assignedAttributes.set(3);
    D0();
    this.shopReview = shopReview;
    return this;
  }

  @Override
  public ShopReviewViewModel searchQuery(String searchQuery) {
    if (searchQuery == null) {
      throw new IllegalArgumentException("searchQuery cannot be null");
    }
    assignedAttributes.set(4);
    D0();
    this.searchQuery = searchQuery;
    return this;
  }

  @Override
  public ShopReviewViewModel userReviewContentDescription(String userReviewContentDescription) {
    if (userReviewContentDescription == null) {
      throw new IllegalArgumentException("userReviewContentDescription cannot be null");
    }
    assignedAttributes.set(0);
    D0();
    this.userReviewContentDescription = userReviewContentDescription;
    return this;
  }

  @Override
  public ShopReviewViewModel shopName(String shopName) {
    if (shopName == null) {
      throw new IllegalArgumentException("shopName cannot be null");
    }
    assignedAttributes.set(2);
    D0();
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
    D0();
    this.shopReviewReplyContentDescription = shopReviewReplyContentDescription;
    return this;
  }

  @Override
  public void l0(ShopReviewView view) {
    super.l0(view);
    // shopReview, searchQuery and shopName are plain field writes. Only the two descriptions go
    // through setters.
    view.shopReview = shopReview;
    view.searchQuery = searchQuery;
    view.setUserReviewContentDescription(userReviewContentDescription);
    view.shopName = shopName;
    view.setShopReviewReplyContentDescription(shopReviewReplyContentDescription);
  }

  @Override
  public void m0(ShopReviewView view, u previouslyBoundModel) {
    // A null or differently typed previous model falls back to a full bind.
    if (!(previouslyBoundModel instanceof ShopReviewViewModel)) {
      l0(view);
      return;
    }
    ShopReviewViewModel that = (ShopReviewViewModel) previouslyBoundModel;
    super.l0(view);
    // Every field here is compared with equals, so any changed value is rewritten to the view and
    // unchanged ones are skipped.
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
  public void l(ShopReviewView view, int position) {
    if (boundListener != null) {
      boundListener.a(this, view, position);
    }
    K0("The model was changed during the bind call.", position);
    // bindShopReview runs on every call, after the bound listener and K0, whatever m0 skipped.
    view.bindShopReview();
  }

  @Override
  public void e0(x holder, ShopReviewView view, int position) {
    K0("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * No null check: passing null removes the unbound listener.
   */
  @Override
  public ShopReviewViewModel unboundListener(
      j0<ShopReviewViewModel, ShopReviewView> unboundListener) {
    D0();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public void J0(ShopReviewView view) {
    super.J0(view);
    if (unboundListener != null) {
      unboundListener.a(this, view);
    }
  }

  /**
   * Always the whole row. With 3 total spans it returns 3.
   */
  @Override
  public int s0(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int t0() {
    return 0;
  }

  /**
   * Keys this model by a CharSequence through x0, unlike the numeric ids of the other models here.
   */
  @Override
  public ShopReviewViewModel id(CharSequence key) {
    super.x0(key);
    return this;
  }

  /**
   * Views come from o0, so there is no layout id and this always throws.
   */
  @Override
  public int p0() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ShopReviewViewModel w0(long id) {
    super.w0(id);
    return this;
  }

  @Override
  public String toString() {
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
  public ShopReviewView o0(ViewGroup parent) {
    ShopReviewView view = new ShopReviewView(parent.getContext());
    // Full parent width, with height wrapping content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Listeners compare by null-ness only. All five data fields compare with equals, matching
   * hashCode.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShopReviewViewModel)) return false;
    if (!super.equals(o)) return false;
    ShopReviewViewModel that = (ShopReviewViewModel) o;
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
    if (shopReview != null ? !shopReview.equals(that.shopReview) : that.shopReview != null) {
      return false;
    }
    if (searchQuery != null ? !searchQuery.equals(that.searchQuery) : that.searchQuery != null) {
      return false;
    }
    return true;
  }

  /**
   * When both listeners are set, the first two steps add 1 each. Every data field then adds its
   * own hash, or 0 if null.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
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
