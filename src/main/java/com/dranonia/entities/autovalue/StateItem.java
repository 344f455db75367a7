/*
 * Builds and queries state or province entries, each a name and code pair. The static factories
 * read parallel name and code string arrays from resources and zip them by index into items
 * through create. The instance methods match user text against an item's code or name, ignoring
 * case.
 */
package com.dranonia.entities.autovalue;

import android.content.res.Resources;
import android.os.Parcelable;

import com.dranonia.entities.StateResourceIds;

import java.util.Arrays;
import java.util.List;

public abstract class StateItem implements Parcelable {
  public static StateItem create(String name, String code) {
    return new AutoValue_StateItem(name, code);
  }

  /**
   * Pairs names[i] with codes[i]. The codes array must be at least as long as the names array, and
   * any extra codes are dropped.
   */
  public static StateItem[] getCanadaStates(Resources resources) {
    String[] names = resources.getStringArray(StateResourceIds.canada_state_names);
    String[] codes = resources.getStringArray(StateResourceIds.canada_state_codes);

    StateItem[] items = new StateItem[names.length];

    for (int i = 0; i < names.length; i++) {
      items[i] = create(names[i], codes[i]);
    }

    return items;

  }

  /**
   * Arrays.asList gives a fixed-size list backed by the resource array, so add or remove calls on
   * it throw.
   */
  public static List<String> getStateCodesFirstForLetter(Resources resources) {
    return Arrays.asList(resources.getStringArray(StateResourceIds.state_codes_first_for_letter));
  }

  public static StateItem[] getStates(Resources resources) {
    String[] names = resources.getStringArray(StateResourceIds.state_names);
    String[] codes = resources.getStringArray(StateResourceIds.state_codes);

    StateItem[] items = new StateItem[names.length];
    for (int i = 0; i < names.length; i++) {
      items[i] = create(names[i], codes[i]);
    }
    return items;
  }

  public abstract String getCode();

  public abstract String getName();

  public boolean containsText(String text) {
    return getCode().toUpperCase().contains(text.toUpperCase());
  }

  /**
   * Throws StringIndexOutOfBoundsException when the code is empty.
   */
  public String getFirstLetter() {
    return getCode().substring(0, 1);
  }

  public boolean matchesName(String name) {
    return getName().equalsIgnoreCase(name);
  }

  public boolean matchesCode(String code) {
    return getCode().equalsIgnoreCase(code);
  }

  /**
   * Matches on a code prefix or on the whole name, both ignoring case. For code CA and name
   * California, text c matches but calif does not.
   */
  public boolean startsWithText(String text) {
    return getCode().toUpperCase().startsWith(text.toUpperCase()) || matchesName(text);
  }

  @Override
  public String toString() {
    return getName();
  }

  // Accessors under the names the callers and the generated layers use.
  public abstract String name();
  public abstract String code();
}
