/*
 * Serializable wire form of a record source such as a shop. The constructor copies it from a
 * UserRecordSource, and toUIObject converts it back. Along the way the id and the company code are
 * normalized.
 */
package com.dranonia.CarCareNetwork.api;

import com.dranonia.entities.autovalue.UserRecordSource;

import java.io.Serializable;

public class UserRecordSourceData implements Serializable {
	private static final long serialVersionUID = -33507210837121180L;
	
	public Long id;
	public String companyName;
	public String city;
	public String state;
	public String address;
	public String zipCode;
	public Float latitude;
	public Float longitude;
	public String phone;
	public String webAddress;
	public String compCode;
	public String comments;

	public UserRecordSourceData(final UserRecordSource source) {
		// A non-positive id is sent as null. toUIObject maps null back to 0, so both 0 and -5 come
		// back as 0.
		id = source.id() > 0 ? source.id() : null;
		companyName = source.companyName();
		city = source.city();
		state = source.state();
		address = source.address1();
		// Codes that contain "manual" are dropped, so "manual_3" becomes null while "XY1" is kept.
		// Such codes never survive the round trip.
		compCode = source.compCode() != null && !source.compCode().contains("manual") ? source.compCode() : null;
		latitude = source.latitude();
		longitude = source.longitude();
		phone = source.phoneNumber();
		webAddress = source.webAddress();
		zipCode = source.zipCode();
		// Comments always start empty here, whatever the source held.
		comments = "";
	}

	@Override
	public String toString() {
		return  "UserRecordSourceData{" +
				"id=" + id +
				", companyName='" + companyName + '\'' +
				", city='" + city + '\'' +
				", state='" + state + '\'' +
				", address1='" + address + '\'' +
				", compCode='" + compCode + '\'' +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", phoneNumber='" + phone + '\'' +
				", webAddress='" + webAddress + '\'' +
				", zipCode='" + zipCode + '\'' +
				'}';
	}

	public UserRecordSource toUIObject() {
		// The address read from address1 goes back in the slot after state, and the following
		// argument is passed as null.
		return UserRecordSource.create(id == null ? 0 : id, companyName, city, state, address, null, compCode, latitude,
		                            longitude, phone, webAddress, zipCode);
	}
}
