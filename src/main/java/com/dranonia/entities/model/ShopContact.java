/*
 * A shop's phone and email plus an isVerified flag.
 */
package com.dranonia.entities.model;

public interface ShopContact
{
  boolean isVerified();

  String getPhone();

  String getEmail();
}
