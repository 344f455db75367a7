package com.dranonia.tormerex.domain;

/**
 * POJO class representing a vehicle photo.
 * 
 */
public class VehiclePhoto {

  /**
   * The first photo's id becomes the vehicle's photo server id.
   */
  public long id;

  @Override
  public String toString() {
    return "VehiclePhoto [id=" + id + "]";
  }
  
}
