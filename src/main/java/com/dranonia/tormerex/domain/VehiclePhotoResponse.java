package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class representing a vehicle photo response.
 * 
 *
 */
public class VehiclePhotoResponse {

  /**
   * Named url in code while the annotation value is "results".
   */
  @SerializedName("results") public String url;

  @Override
  public String toString() {
    return "VehiclePhotoResponse [url=" + url + "]";
  }
  
}
