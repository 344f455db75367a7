/*
 * Holds one created flag with accessors and a toString that prints it.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class SuggestedShopData {
  /**
   * A primitive boolean, so it reads false when never set.
   */
  public boolean created;

  public final boolean getCreated() {
    return this.created;
  }

  public final void setCreated(boolean value) {
    this.created = value;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("SuggestedShopData [");
    sb.append("created=").append(created);
    sb.append(']');
    return sb.toString();
  }
}
