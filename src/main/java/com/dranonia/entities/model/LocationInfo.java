/*
 * Latitude and longitude plus address, city and the date fetched.
 */
package com.dranonia.entities.model;

import java.util.Date;

public interface LocationInfo
{
  double getLatitude();

  String getAddress();

  String getCity();

  Date getFetchedDate();

  double getLongitude();
}
