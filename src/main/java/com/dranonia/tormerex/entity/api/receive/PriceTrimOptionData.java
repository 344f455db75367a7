package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.PriceTrimOption;

/**
 * A price trim option with component name and default flag model.
 */
public final class PriceTrimOptionData {
    /**
     * Component and feature category are required by the only constructor, while componentDefault
     * has no such check.
     */
    public String component;
    public boolean componentDefault;
    public String featureCategory;

    /**
     * Creates data entity providing its components directly.
     *
     * @param component        Component string.
     * @param componentDefault Component status to build data entity.
     * @param featureCategory  Feature category string.
     */
    public PriceTrimOptionData(String component, boolean componentDefault, String featureCategory) {
        // Both strings must be non-null at construction. The setters do not check, so null can
        // still be set afterwards.
        if (component == null) {
            throw new IllegalArgumentException("component");
        }
        if (featureCategory == null) {
            throw new IllegalArgumentException("featureCategory");
        }
        this.component = component;
        this.componentDefault = componentDefault;
        this.featureCategory = featureCategory;
    }

    public final String getComponent() {
        return component;
    }
    public final void setComponent(String component) {
        this.component = component;
    }

    public final boolean getComponentDefault() {
        return componentDefault;
    }
    public final void setComponentDefault(boolean componentDefault) {
        this.componentDefault = componentDefault;
    }

    public final String getFeatureCategory() {
        return featureCategory;
    }
    public final void setFeatureCategory(String featureCategory) {
        this.featureCategory = featureCategory;
    }

    @Override
    public String toString() {
        return "PriceTrimOptionData{" +
                "component='" + component + '\'' +
                ", componentDefault=" + componentDefault +
                ", featureCategory='" + featureCategory + '\'' +
                '}';
    }

    /**
     * Provides respective Model entity for this data.
     *
     * @return Model entity for this data.
     */
    public final PriceTrimOption toUIObject() {
        return PriceTrimOption.create(component, componentDefault, featureCategory);
    }
}
