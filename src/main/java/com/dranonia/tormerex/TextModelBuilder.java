/*
 * Chainable setters for primary, secondary and tertiary text and for ids, each returning the
 * builder.
 */
package com.dranonia.tormerex;

public interface TextModelBuilder {
    TextModelBuilder setPrimaryText(CharSequence primaryText);

    TextModelBuilder setIds(Number... ids);

    TextModelBuilder setSecondaryText(CharSequence secondaryText);

    TextModelBuilder setTertiaryText(CharSequence tertiaryText);
}
