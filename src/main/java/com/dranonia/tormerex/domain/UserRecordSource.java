/*
 * Holds a user-entered record source (company name, city, state and an optional id) and moves it
 * between a database row, an Android Parcel and Java serialization. createFromCursor and
 * fillContentValues read and write the row under the shared column keys. writeToParcel and the
 * Parcel constructor carry the same four fields in a fixed order. Only the three-string
 * constructors turn empty strings into null; the cursor, parcel and single-state paths keep
 * strings as given, so the has* checks test for both null and empty.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * POJO class holding user-entered record source data (shop name, city and state).
 */
public class UserRecordSource implements android.os.Parcelable, java.io.Serializable {
  private static final long serialVersionUID = -7722692481626223375L;
  
  /**
   * Fixed label that toString prints; equals and hashCode do not use it.
   */
  @c(a = "class") private final String RECORDSOURCECLASS = "com.dranonia.RecordSource";
  
  public Long id;
  public String companyName;
  public String city;
  public String state;

  /**
   * Column keys shared by createFromCursor and fillContentValues, so a row written by one is read
   * back by the other under the same names.
   */
  public static final String SHOP_NAME = "shop_name";
  public static final String SHOP_CITY = "shop_city";
  public static final String SHOP_STATE = "shop_state";
  public static final String RECORD_SOURCE_ID = "record_source_id";

  public static final Parcelable.Creator<UserRecordSource> CREATOR
  = new Parcelable.Creator<UserRecordSource>() {

      public UserRecordSource createFromParcel(Parcel in) {
        return new UserRecordSource(in);
      }

      public UserRecordSource[] newArray(int size) {
        return new UserRecordSource[size];
      }
  };

  /**
   * Creates an instance from a parcel.
   */
  public UserRecordSource(Parcel in){
      readFromParcel(in);
  }

  public UserRecordSource() {
    super();
  }

  /**
   * Unlike the three-string constructor, an empty state stays an empty string here rather than
   * becoming null.
   */
  public UserRecordSource(String state) {
    super();
    this.state = state;
  }
  
  public UserRecordSource(Long id, String companyName, String city, String state) {
    // Delegating first applies the empty-to-null normalisation to the strings; the id is then set
    // unchanged, null included.
    this(companyName, city, state);
    this.id = id;
  }

  /**
   * Constructor. Empty values are stored as null.
   * @param companyName Company name
   */
  public UserRecordSource(String companyName, String city, String state) {
    super();
    this.companyName = getNullForEmpty(companyName);
    this.city = getNullForEmpty(city);
    this.state = getNullForEmpty(state);
  }

  /**
   * Parse last shop from SQL cursor.
   * @return null if all fields are empty
   */
  public static UserRecordSource createFromCursor(Cursor cursor) {
    UserRecordSource userRecordSource = new UserRecordSource();
    
    // A NULL id column leaves id null instead of reading a number from it.
    int id_col_indx = cursor.getColumnIndexOrThrow(RECORD_SOURCE_ID);
    if (!cursor.isNull(id_col_indx)) {
      userRecordSource.id = cursor.getLong(id_col_indx);
    }
    // These strings are taken as stored, so an empty string counts as present in the all-null test
    // below.
    userRecordSource.companyName = cursor.getString(cursor.getColumnIndexOrThrow(SHOP_NAME));
    userRecordSource.city        = cursor.getString(cursor.getColumnIndexOrThrow(SHOP_CITY));
    userRecordSource.state       = cursor.getString(cursor.getColumnIndexOrThrow(SHOP_STATE));
    
    // Example: a row whose id, name, city and state columns are all NULL yields null, while a row
    // with only state "X" yields an instance.
    return (userRecordSource.companyName == null &&
            userRecordSource.city == null &&
            userRecordSource.state == null &&
            userRecordSource.id == null)
            ? null : userRecordSource;
  }

  private static String getNullForEmpty(String field) {
    return (field == null || field.isEmpty()) ? null : field;
  }

  /**
   * Add data to an instance of ContentValues.
   */
  public ContentValues fillContentValues(ContentValues map) {
    // A null field is put as a null value, so the map always receives all four keys.
    map.put(RECORD_SOURCE_ID, id);
    map.put(SHOP_NAME, companyName);
    map.put(SHOP_CITY, city);
    map.put(SHOP_STATE, state);

    return map;
  }

  @Override
  public String toString() {
    return "UserRecordSource [recordSourceClass=" + RECORDSOURCECLASS + ", id=" + id + ", companyName=" + companyName
        + ", city=" + city + ", state=" + state + "]";
  }

  public boolean hasCompanyName() {
    return companyName != null && !companyName.isEmpty();
  }

  public boolean hasCity() {
    return city != null && !city.isEmpty();
  }

  public boolean hasState() {
    return state != null && !state.isEmpty();
  }
  
  /*
   * Methods needed to support android.os.Parcelable
   */

  public int describeContents(){
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    // A null id is written as 0 and readFromParcel turns 0 back into null, so an id that really is
    // 0 also comes back as null.
    dest.writeLong(id == null ? 0 : id);
    dest.writeString(companyName);
    dest.writeString(city);
    dest.writeString(state);
  }

  private void readFromParcel(Parcel in) {
    id = in.readLong();
    if (id == 0) id = null;
    companyName = in.readString();
    city = in.readString();
    state = in.readString();
  }

  /**
   * Combines the same four fields that equals compares, with null counting as 0, so equal
   * instances hash equally.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((city == null) ? 0 : city.hashCode());
    result = prime * result + ((companyName == null) ? 0 : companyName.hashCode());
    result = prime * result + ((id == null) ? 0 : id.hashCode());
    result = prime * result + ((state == null) ? 0 : state.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    // Instances are equal only when they are of the same class and id, company name, city and
    // state all match, with null equal only to null.
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    UserRecordSource other = (UserRecordSource) obj;
    if (city == null) {
      if (other.city != null)
        return false;
    } else if (!city.equals(other.city))
      return false;
    if (companyName == null) {
      if (other.companyName != null)
        return false;
    } else if (!companyName.equals(other.companyName))
      return false;
    if (id == null) {
      if (other.id != null)
        return false;
    } else if (!id.equals(other.id))
      return false;
    if (state == null) {
      if (other.state != null)
        return false;
    } else if (!state.equals(other.state))
      return false;
    return true;
  }

}
