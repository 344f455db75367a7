/*
 * Builds arrays of name/code pairs for US states and Canadian provinces from string-array
 * resources. Each builder reads parallel name and code arrays and pairs index i of one with index
 * i of the other, so each pair must share order, and each code array must be at least as long as
 * its name array. Prompt and header items use their label as both name and code. toString returns
 * the name, so any view that renders items through toString shows the display name.
 */
package com.dranonia.tormerex.domain;

import android.content.res.Resources;

import com.dranonia.tormerex.R;

import java.util.HashMap;

public class StateItem {
    public static final String STATE_LABEL = "State";
    public static final String USA_LABEL = "USA";
    public static final String CANADA_LABEL = "CANADA";

    public String name;
    public String code;

    public StateItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Return list of state items with combo, US and Canada states list.
     * Example looks like below:
     * <p/>
     * ---------------------
     * "State" <- combo
     * ----------------------
     * USA <- section header
     * Alabama <- state item
     * Alaska <- state item
     * .......
     * -----------------------
     * CANADA <- section header
     * Alberta <- state item
     * British Columbia <- state item
     * .......
     *
     * @return list of StateItem objects
     */
    public static StateItem[] getAllStateItems(Resources res) {
        final String[] usStateNames = res.getStringArray(R.array.state_names);
        final String[] usStateCodes = res.getStringArray(R.array.state_codes);
        final String[] canadaStateNames = res.getStringArray(R.array.canada_state_names);
        final String[] canadaStateCodes = res.getStringArray(R.array.canada_state_codes);

        // Two leading slots come before the US entries: the "State" prompt and the "USA" header;
        // the extra 1 below is the "CANADA" header. Example: with 50 US names and 13 Canadian
        // names, the size is 2 + 50 + 1 + 13 = 66, the CANADA header lands at index 52, and
        // provinces fill indexes 53 to 65.
        final int comboListItem = 2; // State + USA
        final int stateListSize = comboListItem + usStateNames.length + 1 + canadaStateNames.length;
        final StateItem[] stateItems = new StateItem[stateListSize];

        stateItems[0] = new StateItem(STATE_LABEL, STATE_LABEL);
        stateItems[1] = new StateItem(USA_LABEL, USA_LABEL);
        int listIndex = 0;
        while (listIndex < usStateNames.length) {
            stateItems[listIndex + comboListItem] = new StateItem(usStateNames[listIndex], usStateCodes[listIndex]);
            listIndex++;
        }
        // After the loop, listIndex equals usStateNames.length, so the header sits right after the
        // last US entry.
        stateItems[comboListItem + listIndex] = new StateItem(CANADA_LABEL, CANADA_LABEL);
        int canadaIndex = comboListItem + usStateNames.length + 1;
        listIndex = 0;
        // Bounded by the total size, so the loop runs once per Canadian name and needs
        // canadaStateCodes to be at least that long.
        while (canadaIndex < stateListSize) {
            stateItems[canadaIndex] = new StateItem(canadaStateNames[listIndex], canadaStateCodes[listIndex]);
            canadaIndex++;
            listIndex++;
        }
        return stateItems;
    }

    /**
     * Like getListOfUSStateItems, but with a leading hint item from R.string.hint_state used as
     * both name and code; the result is one longer than the US name array.
     */
    public static StateItem[] getListOfStateItems(Resources res) {
        String[] stateNames = res.getStringArray(R.array.state_names);
        String[] stateCodes = res.getStringArray(R.array.state_codes);
        final StateItem[] stateItems = new StateItem[stateNames.length + 1];
        // first item is the state hint
        String defaultStateName = res.getString(R.string.hint_state);
        stateItems[0] = new StateItem(defaultStateName, defaultStateName);
        for (int i = 0; i < stateNames.length; i++) {
            stateItems[i + 1] = new StateItem(stateNames[i], stateCodes[i]);
        }
        return stateItems;
    }

    /**
     * @return US state items
     */
    public static StateItem[] getListOfUSStateItems(Resources res) {
        final String[] stateNames = res.getStringArray(R.array.state_names);
        final String[] stateCodes = res.getStringArray(R.array.state_codes);
        final StateItem[] usStateItems = new StateItem[stateNames.length];
        for (int i = 0; i < stateNames.length; i++) {
            usStateItems[i] = new StateItem(stateNames[i], stateCodes[i]);
        }
        return usStateItems;
    }

    /**
     * @return Canadian state items
     */
    public static StateItem[] getListOfCanadaStateItems(Resources res) {
        final String[] canadaStateNames = res.getStringArray(R.array.canada_state_names);
        final String[] canadaStateCodes = res.getStringArray(R.array.canada_state_codes);
        final StateItem[] canadaStateItems = new StateItem[canadaStateNames.length];
        for (int i = 0; i < canadaStateNames.length; i++) {
            canadaStateItems[i] = new StateItem(canadaStateNames[i], canadaStateCodes[i]);
        }
        return canadaStateItems;
    }

    /**
     * Map US and Canadian code (key) and state name
     */
    public static HashMap<String, String> getStatesMap(Resources res) {
        // Keys are codes and values are display names; if a code appeared in both the US and
        // Canadian arrays, the Canadian name would win because it is put last.
        final HashMap<String, String> map = new HashMap<String, String>();
        final String[] stateCodes = res.getStringArray(R.array.state_codes);
        final String[] stateNames = res.getStringArray(R.array.state_names);
        final String[] canadaStateCodes = res.getStringArray(R.array.canada_state_codes);
        final String[] canadaStateNames = res.getStringArray(R.array.canada_state_names);
        for (int i = 0; i < stateNames.length; i++) {
            map.put(stateCodes[i], stateNames[i]);
        }
        int canadaIndex = 0;
        int size = stateCodes.length + canadaStateCodes.length;
        // When the US name and code arrays are the same length, this runs once per Canadian code;
        // i only counts the passes, while canadaIndex does the indexing.
        for (int i = stateNames.length; i < size; i++) {
            map.put(canadaStateCodes[canadaIndex], canadaStateNames[canadaIndex]);
            canadaIndex++;
        }
        return map;
    }

    @Override
    public String toString() {
        return name;
    }
}
