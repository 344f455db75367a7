/*
 * Holds a trim option and returns a copy with its default flag changed.
 */
package com.dranonia.entities.autovalue;

abstract class $AutoValue_PriceTrimOption extends $$AutoValue_PriceTrimOption {


  public $AutoValue_PriceTrimOption(
      String component,
      boolean componentDefault,
      String featureCategory) {
    super(
        component, componentDefault, featureCategory);
  }

  @Override
  public final PriceTrimOption withEnabled(boolean isDefault) {
    // isDefault replaces componentDefault; component and featureCategory are kept.
    return new AutoValue_PriceTrimOption(component(), isDefault, featureCategory());
  }
}
