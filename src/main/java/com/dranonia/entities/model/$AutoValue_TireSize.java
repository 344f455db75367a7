/*
 * Supplies the with-methods. Each builds a new instance from the receiver's other six fields, read
 * through the getters, plus one replaced value, and leaves the receiver unchanged.
 */
package com.dranonia.entities.model;

abstract class $AutoValue_TireSize
  extends $$AutoValue_TireSize
{

 
  public $AutoValue_TireSize(String sectionWidth, String aspectRatio, String diameter, String serviceType, String construction, String loadIndex, String speedRating)
  {
    super(sectionWidth, aspectRatio, diameter, serviceType, construction, loadIndex, speedRating);
  }
  
  /**
   * Declared final, so no subclass can override it. Passing null clears the field:
   * withAspectRatio(null) on a 205/55/16 size keeps width 205 and diameter 16 but reports a null
   * ratio.
   */
  @Override
  public final TireSize withAspectRatio(String value)
  {
    return new AutoValue_TireSize(getSectionWidth(), value, getDiameter(), getServiceType(), getConstruction(), getLoadIndex(), getSpeedRating());
  }
  
  @Override
  public final TireSize withConstruction(String value)
  {
    return new AutoValue_TireSize(getSectionWidth(), getAspectRatio(), getDiameter(), getServiceType(), value, getLoadIndex(), getSpeedRating());
  }

  @Override
  public final TireSize withDiameter(String value)
  {
    return new AutoValue_TireSize(getSectionWidth(), getAspectRatio(), value, getServiceType(), getConstruction(), getLoadIndex(), getSpeedRating());
  }

  @Override
  public final TireSize withLoadIndex(String value)
  {
    return new AutoValue_TireSize(getSectionWidth(), getAspectRatio(), getDiameter(), getServiceType(), getConstruction(), value, getSpeedRating());
  }

  /**
   * Argument positions follow the constructor order, so only the first slot takes the new value
   * here. Because all seven are plain strings, a misplaced slot would swap two fields without any
   * compile error.
   */
  @Override
  public final TireSize withSectionWidth(String value)
  {
    return new AutoValue_TireSize(value, getAspectRatio(), getDiameter(), getServiceType(), getConstruction(), getLoadIndex(), getSpeedRating());
  }

  @Override
  public final TireSize withServiceType(String value)
  {
    return new AutoValue_TireSize(getSectionWidth(), getAspectRatio(), getDiameter(), value, getConstruction(), getLoadIndex(), getSpeedRating());
  }

  @Override
  public final TireSize withSpeedRating(String value)
  {
    return new AutoValue_TireSize(getSectionWidth(), getAspectRatio(), getDiameter(), getServiceType(), getConstruction(), getLoadIndex(), value);
  }

}
