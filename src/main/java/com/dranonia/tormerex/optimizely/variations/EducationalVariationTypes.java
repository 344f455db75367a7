/*
 * Defines four educational variation constants, each holding a fixed snake_case string alias.
 */
package com.dranonia.tormerex.optimizely.variations;

public enum EducationalVariationTypes {
    CONTROL("control"),
    LINK_TO_ARTICLE("link_to_article"),
    BLURB("blurb"),
    DEFAULT("default");

    private final String alias;

    EducationalVariationTypes(final String text) {
        this.alias = text;
    }

    /**
     * Returns the constructor's text unchanged, e.g. "link_to_article" for LINK_TO_ARTICLE.
     */
    public final String getAlias() {
        return alias;
    }
}
