package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $$AutoValue_PriceTrimOption extends $$$AutoValue_PriceTrimOption {
  public $$AutoValue_PriceTrimOption(
      String component,
      boolean _default,
      String featureCategory) {
    super(component, _default, featureCategory);
  }

  @Override
  public ContentValues toContentValues() {
    // Three entries, one per put; the default flag is stored by SQLite as 1 or 0.
    ContentValues contentValues = new ContentValues(3);

    contentValues.put("component", getComponent());
    contentValues.put("component_default", isComponentDefault());
    contentValues.put("feature_category", getFeatureCategory());

    return contentValues;
  }
}
