/*
 * Chainable setters that GetDirectionsModel implements. Each returns the builder so calls can be
 * strung together.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details;

import com.dranonia.entities.kotlin.ServiceShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface GetDirectionsModelBuilder {
  GetDirectionsModelBuilder onClick(Function0<Unit> directionsClickListener);

  GetDirectionsModelBuilder id(Number... ids);

  GetDirectionsModelBuilder shop(ServiceShop shop);
}
