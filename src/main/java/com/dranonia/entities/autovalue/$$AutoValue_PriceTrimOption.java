/*
 * Writes a PriceTrimOption's component, its default flag and its feature category into
 * ContentValues sized for exactly those three keys; the constructor only forwards to the parent.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $$AutoValue_PriceTrimOption extends $$$$AutoValue_PriceTrimOption {
  public $$AutoValue_PriceTrimOption(
      String component,
      boolean componentDefault,
      String featureCategory) {
    super(component, componentDefault, featureCategory);
  }

  @Override
  public ContentValues buildContentValues() {
    ContentValues contentValues = new ContentValues(3);

    contentValues.put("component", component());
    contentValues.put("component_default", componentDefault());
    contentValues.put("feature_category", featureCategory());

    return contentValues;
  }
}
