// Stand-in for the Iterable SDK's com.iterable.iterableapi.IterableConfig (not served).
package com.iterable.iterableapi;

public class IterableConfig {
  public final String[] allowedProtocols;

  private IterableConfig(Builder builder) {
    allowedProtocols = builder.allowedProtocols;
  }

  /**
   * Only allowedProtocols can be set here, unlike the SDK's much larger builder.
   */
  public static class Builder {
    private String[] allowedProtocols = new String[0];

    public Builder setAllowedProtocols(String[] allowedProtocols) {
      this.allowedProtocols = allowedProtocols;
      return this;
    }

    public IterableConfig build() {
      return new IterableConfig(this);
    }
  }
}
