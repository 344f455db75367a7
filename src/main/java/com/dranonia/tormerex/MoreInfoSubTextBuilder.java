/*
 * Chainable setter contract for a sub-text model: its text and id.
 */
package com.dranonia.tormerex;

public interface MoreInfoSubTextBuilder {
  MoreInfoSubTextBuilder setSubText(String subText);

  MoreInfoSubTextBuilder id(CharSequence jData);
}
