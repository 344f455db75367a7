/*
 * Read-only contact details: name, email, phone, postal address, primary flag and a Boolean opt-in
 * that may be null.
 */
package com.dranonia.entities.model;

public interface ContactInfo
{
  String getCountry();

  String getState();

  String getCity();

  String getAddress();

  boolean isPrimary();

  String getZip();

  Boolean getOptIn();

  String getEmail();

  String getPhone();

  String getName();
}
