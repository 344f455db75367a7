/*
 * Chainable setter contract for a title model: its title text and id.
 */
package com.dranonia.tormerex;

public interface MoreInfoTitleBuilder {
  MoreInfoTitleBuilder setTitleText(String titleText);

  MoreInfoTitleBuilder id(CharSequence jData);
}
