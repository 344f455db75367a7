/*
 * Holds one price trim and turns it into ContentValues, with one key per value.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.utils.CursorStringList;

import java.util.List;

abstract class $AutoValue_PriceTrim extends $$$AutoValue_PriceTrim {


  public $AutoValue_PriceTrim(
      String trim,
      String subtrim,
      boolean trimDefault,
      List<String> installedOptions) {
    super(
        trim, subtrim, trimDefault, installedOptions);
  }

  @Override
  public ContentValues buildContentValues() {
    final ContentValues values = new ContentValues(4);
    // ContentValues cannot hold a List, so CursorStringList writes installedOptions under the
    // installed_options key in whatever form it uses.
    final CursorStringList cursorStringList = new CursorStringList();
    values.put("trim", trim());
    values.put("subtrim", subtrim());
    values.put("trim_default", trimDefault());
    cursorStringList.putStringList(values, "installed_options", installedOptions());
    return values;
  }
}
