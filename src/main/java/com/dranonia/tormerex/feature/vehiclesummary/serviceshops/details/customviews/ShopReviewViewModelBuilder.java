/*
 * Chainable setters that ShopReviewViewModel implements. The five data setters feed required
 * values checked in addTo, while unboundListener is optional.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.dranonia.entities.kotlin.ShopReview;

public interface ShopReviewViewModelBuilder {
  ShopReviewViewModelBuilder searchQuery(String searchQuery);

  /**
   * Keys the model by a CharSequence, the only id form this builder exposes.
   */
  ShopReviewViewModelBuilder id(CharSequence key);

  ShopReviewViewModelBuilder userReviewContentDescription(String userReviewContentDescription);

  ShopReviewViewModelBuilder shopName(String shopName);

  ShopReviewViewModelBuilder shopReview(ShopReview shopReview);

  ShopReviewViewModelBuilder unboundListener(OnModelUnboundListener<ShopReviewViewModel, ShopReviewView> unboundListener);

  ShopReviewViewModelBuilder shopReviewReplyContentDescription(
      String shopReviewReplyContentDescription);
}
