/*
 * Chainable setters for a description row: small and bold flags, description text and title.
 */
package com.dranonia.tormerex;

public interface MoreInfoDescriptionBuilder {
	MoreInfoDescriptionBuilder setSmall(Boolean small);

	MoreInfoDescriptionBuilder setDescription(String description);

	MoreInfoDescriptionBuilder setTitle(CharSequence title);

	MoreInfoDescriptionBuilder setBold(Boolean isBold);
}
