/*
 * Serializable server form of the source a vehicle record came from: company, address, contact
 * details, coordinates and compCode. The constructor copies a UserRecordSource and turns a
 * non-positive id into null. toUIObject turns a null id back into 0 and copies every other field
 * unchanged. An unsaved source therefore round-trips as 0 to null to 0.
 */
package com.dranonia.tormerex.entity.api;

import com.dranonia.tormerex.entity.domain.UserRecordSource;

import java.io.Serializable;

/**
 * Model to map Server data
 */
public class UserRecordSourceData implements Serializable {
    public static final long serialVersionUID = -33507210837121180L;

    public Long id;
    public String companyName;
    public String city;
    public String state;
    public String address1;
    public String address2;
    /**
     * UserRecordData.resetSourceCompCodeIfManual sets this to null when it contains "manual_".
     */
    public String compCode;
    /**
     * Boxed, so missing coordinates stay null through both conversions.
     */
    public Float latitude;
    public Float longitude;
    public String phoneNumber;
    public String webAddress;
    public String zipCode;

    public UserRecordSourceData(UserRecordSource source){
        // Non-positive ids are sent as null, e.g. 0 or -5 become null while 42 stays 42.
        this.id = (source.id() > 0) ? source.id() : null;
        this.companyName = source.companyName();
        this.city = source.city();
        this.state = source.state();
        this.address1 = source.address1();
        this.address2 = source.address2();
        this.compCode = source.compCode();
        this.latitude = source.latitude();
        this.longitude = source.longitude();
        this.phoneNumber = source.phoneNumber();
        this.webAddress = source.webAddress();
        this.zipCode = source.zipCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserRecordSourceData{");
        sb.append("id=").append(id);
        sb.append(", companyName='").append(companyName).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", address1='").append(address1).append('\'');
        sb.append(", address2='").append(address2).append('\'');
        sb.append(", compCode='").append(compCode).append('\'');
        sb.append(", latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append(", phoneNumber='").append(phoneNumber).append('\'');
        sb.append(", webAddress='").append(webAddress).append('\'');
        sb.append(", zipCode='").append(zipCode).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public UserRecordSource toUIObject() {
        // A null id from the server maps to 0, matching the non-positive case the constructor
        // turns into null.
        return UserRecordSource.create((id == null) ? 0 : id, companyName, city, state, address1, address2, compCode,
                latitude, longitude, phoneNumber, webAddress, zipCode);
    }
}
