/*
 * Converts a FullPriceTrim into a flat data form and back. The constructor copies trim, subtrim
 * and the default flag from the wrapped PriceTrimModel and rebuilds each option as a
 * PriceTrimOptionData. toUIObject reverses this by creating a PriceTrim and mapping each option
 * through its own toUIObject into a new FullPriceTrim. A null options array stays null in both
 * directions.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.FullPriceTrim;
import com.dranonia.tormerex.entity.domain.PriceTrim;
import com.dranonia.tormerex.entity.domain.PriceTrimOption;
import com.dranonia.tormerex.entity.domain.model.PriceTrimModel;

import java.util.Arrays;

/**
 * A price trim with sub trim and trim options model.
 */
public final class PriceTrimData {
    public String trim;
    public String subtrim;
    public boolean trimDefault;
    public PriceTrimOptionData[] options;

    /**
     * Constructs object from provided via {@link FullPriceTrim} data.
     *
     * @param fullPriceTrim trim data to construct object.
     */
    public PriceTrimData(FullPriceTrim fullPriceTrim) {
        // Only the wrapper is checked; fullPriceTrim.priceTrim is dereferenced directly below and
        // must be non-null.
        if (fullPriceTrim == null) {
            throw new IllegalArgumentException("fullPriceTrim");
        }
        PriceTrimModel priceTrim = fullPriceTrim.priceTrim;
        trim = priceTrim.trim();
        subtrim = priceTrim.subtrim();
        trimDefault = priceTrim.trimDefault();
        // Each option must be non-null and have a non-null component and featureCategory, because
        // the PriceTrimOptionData constructor throws IllegalArgumentException if either is null;
        // for example, three options produce a three-element array in the same order.
        if (fullPriceTrim.options != null) {
            options = new PriceTrimOptionData[fullPriceTrim.options.length];
            for (int pos = 0; pos < options.length; ++pos) {
                String component = fullPriceTrim.options[pos].component();
                boolean componentDefault = fullPriceTrim.options[pos].componentDefault();
                String featureCategory = fullPriceTrim.options[pos].featureCategory();
                options[pos] = new PriceTrimOptionData(component, componentDefault, featureCategory);
            }
        }
    }

    public final PriceTrimOptionData[] getOptions() {
        return options;
    }
    public final void setOptions(final PriceTrimOptionData[] options) {
        this.options = options;
    }

    public final String getSubtrim() {
        return subtrim;
    }
    public final void setSubtrim(final String subtrim) {
        this.subtrim = subtrim;
    }

    public final String getTrim() {
        return trim;
    }
    public final void setTrim(final String trim) {
        this.trim = trim;
    }

    public final boolean getTrimDefault() {
        return trimDefault;
    }
    public final void setTrimDefault(final boolean trimDefault) {
        this.trimDefault = trimDefault;
    }

    @Override
    public String toString() {
        return "PriceTrimData{" +
                "trim='" + trim + '\'' +
                ", subtrim='" + subtrim + '\'' +
                ", trimDefault=" + trimDefault +
                ", options=" + Arrays.toString(options) +
                '}';
    }

    /**
     * Creates respective Model for this particular data entity.
     *
     * @return Model entity for this data.
     */
    public final FullPriceTrim toUIObject() {
        // The PriceTrim is created from the current field values, so setter changes made after
        // construction carry into the result.
        return new FullPriceTrim(PriceTrim.create(trim, subtrim, trimDefault), optionsToUIObjects());
    }

    /**
     * Returns null for a null options array, and otherwise an array of the same length with no
     * element skipped.
     */
    private final PriceTrimOption[] optionsToUIObjects() {
        PriceTrimOption[] priceTrimOptions = null;
        if (options != null) {
            priceTrimOptions = new PriceTrimOption[options.length];
            for (int pos = 0; pos < priceTrimOptions.length; ++pos) {
                priceTrimOptions[pos] = options[pos].toUIObject();
            }
        }
        return priceTrimOptions;
    }
}
