/*
 * Holds the seven tire-size fields as immutable strings and gives them value semantics. Two
 * accessor sets read the same fields. equals compares the fields against any TireSize through its
 * getters, and hashCode mixes the same seven fields in the same order, so equal objects hash
 * alike. The abstract subclasses below build on these fields to add cursor reading, ContentValues
 * output and the with-methods.
 */
package com.dranonia.entities.model;

abstract class $$$$AutoValue_TireSize
  extends TireSize
{
  private static final long serialVersionUID = 8011569900518466568L;
  /**
   * Every field may be null. No check is made here: equals and hashCode handle null explicitly,
   * and toString prints a null field as the word null.
   */
  private final String aspectRatio;
  private final String construction;
  private final String diameter;
  private final String loadIndex;
  private final String sectionWidth;
  private final String serviceType;
  private final String speedRating;
  
  /**
   * Parameter order is width, ratio, diameter, service type, construction, load index, speed
   * rating, which differs from the field declaration order. Every subclass constructor, factory
   * and with-method shown passes its arguments in this same order.
   */
  public $$$$AutoValue_TireSize(String sectionWidth, String aspectRatio, String diameter, String serviceType, String construction, String loadIndex, String speedRating)
  {
    this.sectionWidth = sectionWidth;
    this.aspectRatio = aspectRatio;
    this.diameter = diameter;
    this.serviceType = serviceType;
    this.construction = construction;
    this.loadIndex = loadIndex;
    this.speedRating = speedRating;
  }
  
  @Override
  public String getAspectRatio()
  {
    return this.aspectRatio;
  }
  
  @Override
  public String getConstruction()
  {
    return this.construction;
  }
  
  @Override
  public String getDiameter()
  {
    return this.diameter;
  }
  
  @Override
  public String getLoadIndex()
  {
    return this.loadIndex;
  }
  
  @Override
  public String getSectionWidth()
  {
    return this.sectionWidth;
  }
  
  @Override
  public String getServiceType()
  {
    return this.serviceType;
  }
  
  @Override
  public String getSpeedRating()
  {
    return this.speedRating;
  }
  
  @Override
  public String toString()
  {
    return "TireSize{sectionWidth=" + this.sectionWidth + ", aspectRatio=" + this.aspectRatio + ", diameter=" + this.diameter + ", serviceType=" + this.serviceType + ", construction=" + this.construction + ", loadIndex=" + this.loadIndex + ", speedRating=" + this.speedRating + "}";
  }
  
  /**
   * Returns true for the same reference and false for anything that is not a TireSize. Otherwise
   * each field is compared null-safely with the other object's getter. Once result turns false,
   * the && short-circuits, so the remaining getter and equals calls are skipped.
   */
  @Override
  public boolean equals(Object paramObject) {
	  boolean result = true;
	    
	  if (paramObject != this) 
	  {
	    if ((paramObject instanceof TireSize))
	    {
	      TireSizeInfo localTireSize = (TireSize)paramObject;
	      
	      if (sectionWidth != null) {
	    	  result = result && sectionWidth.equals(localTireSize.getSectionWidth());
	      }
	      else {
	    	  result = result && localTireSize.getSectionWidth() == null;
	      }
	  	  
	      if (aspectRatio != null) {
	    	  result = result && aspectRatio.equals(localTireSize.getAspectRatio());
	      }
	      else {
	    	  result = result && localTireSize.getAspectRatio() == null;
	      }
	      
	      if (diameter != null) {
	    	  result = result && diameter.equals(localTireSize.getDiameter());
	      }
	      else {
	    	  result = result && localTireSize.getDiameter() == null;
	      }

	      if (serviceType != null) {
	    	  result = result && serviceType.equals(localTireSize.getServiceType());
	      }
	      else {
	    	  result = result && localTireSize.getServiceType() == null;
	      }
	      
	      if (construction != null) {
	    	  result = result && construction.equals(localTireSize.getConstruction());
	      }
	      else {
	    	  result = result && localTireSize.getConstruction() == null;
	      }	      
	      
	      if (loadIndex != null) {
	    	  result = result && loadIndex.equals(localTireSize.getLoadIndex());
	      }
	      else {
	    	  result = result && localTireSize.getLoadIndex() == null;
	      }
	      
	      if (speedRating != null) {
	    	  result = result && speedRating.equals(localTireSize.getSpeedRating());
	      }
	      else {
	    	  result = result && localTireSize.getSpeedRating() == null;
	      }	      
	    }
	    else {
	    	result = false;
	    }
	      
	  }
	  
	  return result;
  }
  
  /**
   * Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash, with
   * null contributing 0; int overflow simply wraps. For an all-null size this leaves 1000003 to
   * the seventh power, wrapped to 32 bits.
   */
  @Override
  public int hashCode()
  {
    int h = 1;
    h *= 1000003;
    h ^= (this.sectionWidth == null ? 0 : this.sectionWidth.hashCode());
    h *= 1000003;
    h ^= (this.aspectRatio == null ? 0 : this.aspectRatio.hashCode());
    h *= 1000003;
    h ^= (this.diameter == null ? 0 : this.diameter.hashCode());
    h *= 1000003;
    h ^= (this.serviceType == null ? 0 : this.serviceType.hashCode());
    h *= 1000003;
    h ^= (this.construction == null ? 0 : this.construction.hashCode());
    h *= 1000003;
    h ^= (this.loadIndex == null ? 0 : this.loadIndex.hashCode());
    h *= 1000003;
    h ^= (this.speedRating == null ? 0 : this.speedRating.hashCode());
    return h;
  }

  /**
   * These plain-named accessors return the same fields as the get-prefixed ones, so callers may
   * use either set.
   */
  @Override
  public String aspectRatio() {
    return aspectRatio;
  }

  @Override
  public String construction() {
    return construction;
  }

  @Override
  public String diameter() {
    return diameter;
  }

  @Override
  public String loadIndex() {
    return loadIndex;
  }

  @Override
  public String sectionWidth() {
    return sectionWidth;
  }

  @Override
  public String serviceType() {
    return serviceType;
  }

  @Override
  public String speedRating() {
    return speedRating;
  }
}
