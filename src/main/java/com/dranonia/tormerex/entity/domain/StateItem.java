/*
 * Parcelable pair of a state or province name and its code, built from parallel string-array
 * resources for Canada and the US. The search helpers compare names and codes case-insensitively,
 * and toString returns the code.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.res.Resources;
import android.os.Parcelable;

import com.dranonia.tormerex.R;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class StateItem implements Parcelable {

    public static StateItem create(String name, String code) {
        return new AutoValue_StateItem(name, code);
    }

    public abstract String name();
    public abstract String code();

    /**
     * Names and codes are paired by index, so the codes array must be at least as long as the
     * names array; the result holds one item per name.
     */
    public static StateItem[] getListOfCanadaStateItems(Resources res) {
        String[] stateNames = res.getStringArray(R.array.canada_state_names);
        String[] stateCodes = res.getStringArray(R.array.canada_state_codes);
        StateItem[] lstStates = new StateItem[stateNames.length];
        for (int i = 0; i < stateNames.length; i++) {
            String stateName = stateNames[i];
            String stateCode = stateCodes[i];
            lstStates[i] = StateItem.create(stateName, stateCode);

        }
        return lstStates;
    }

    /**
     * Wraps the resource array in a fixed-size list backed by that array.
     */
    public static List<String> getListOfCodesFirstForLetter(Resources res) {
        return Arrays.asList(res.getStringArray(R.array.state_codes_first_for_letter));
    }

    public static StateItem[] getListOfUSStateItems(Resources res) {
        String[] stateNames = res.getStringArray(R.array.state_names);
        String[] stateCodes = res.getStringArray(R.array.state_codes);
        StateItem[] lstStates = new StateItem[stateNames.length];
        for (int i = 0; i < stateNames.length; i++) {
            String stateName = stateNames[i];
            String stateCode = stateCodes[i];
            lstStates[i] = StateItem.create(stateName, stateCode);

        }
        return lstStates;
    }

    @Override
    public String toString() {
        return this.code();
    }

    /**
     * Case-insensitive substring match on the name only; for example, "ari" matches "Ontario".
     */
    public boolean containsFilter(String query) {
        return this.name().toUpperCase().contains(query.toUpperCase());
    }

    /**
     * Matches when the name starts with the query or the code equals it, ignoring case; for
     * example, "on" matches "Ontario" by prefix and a code "ON" by equality.
     */
    public boolean validStateForQuery(String query) {
        return this.name().toUpperCase().startsWith(query.toUpperCase()) || this.hasSameCode(query);
    }

    public boolean hasSameCode(String query) {
        return this.code().equalsIgnoreCase(query);
    }

    /**
     * The name must be non-empty, otherwise substring throws.
     */
    public String getFirstLetter() {
        return this.name().substring(0, 1);
    }
}
