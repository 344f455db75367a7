/*
 * Chainable setter for a model id built from several numbers.
 */
package com.dranonia.tormerex;

public interface ShopDetailsInfoBuilder {
  ShopDetailsInfoBuilder setIds(Number... ids);
}
