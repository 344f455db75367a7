/*
 * Immutable value holder for a UserRecordSource. The constructor stores twelve values once, and
 * every accessor returns one of those stored fields; this covers both the plain-named accessors
 * and the get-prefixed ones. equals and hashCode cover all twelve fields in the same order, so two
 * records holding the same values behave as one key in a hash map or set. No field is checked for
 * null, and null is kept and treated as a value of its own in equals, hashCode and toString.
 */
package com.dranonia.entities.autovalue;

abstract class $$$$$AutoValue_UserRecordSource extends UserRecordSource {
    /**
     * If instances are serialized, this value identifies the class's stream format; changing it
     * makes data written under the old value fail to read back.
     */
    private static final long serialVersionUID = -2789444680181671987L;

    private final long id;
    private final String companyName;
    private final String city;
    private final String state;
    private final String address1;
    private final String address2;
    private final String compCode;
    /**
     * latitude and longitude are boxed so they can be null. equals compares them with
     * Float.equals, which treats NaN as equal to NaN and 0.0f as different from -0.0f.
     */
    private final Float latitude;
    private final Float longitude;
    private final String phoneNumber;
    private final String webAddress;
    private final String zipCode;

    /**
     * Nothing is validated here: any of the eleven object arguments may be null and is kept as
     * given.
     */
    public $$$$$AutoValue_UserRecordSource(
        long id,
        String companyName,
        String city,
        String state,
        String address1,
        String address2,
        String compCode,
        Float latitude,
        Float longitude,
        String phoneNumber,
        String webAddress,
        String zipCode) {
        this.id = id;
        this.companyName = companyName;
        this.city = city;
        this.state = state;
        this.address1 = address1;
        this.address2 = address2;
        this.compCode = compCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.phoneNumber = phoneNumber;
        this.webAddress = webAddress;
        this.zipCode = zipCode;
    }

    @Override
    public long id() {
        return id;
    }

    /**
     * The get-prefixed accessors map to fields in constructor order: getCondition to companyName,
     * getSupplier to city, getCategory to state, getBrand to address1, getPartNumber to address2,
     * getPartName to compCode, getCost to latitude, getPrice to longitude, getSerial to
     * phoneNumber, getNotes to webAddress and getWarranty to zipCode. Each therefore always agrees
     * with the plain accessor of that field.
     */
    @Override
    public String getCondition() {
        return companyName;
    }

    @Override
    public String getSupplier() {
        return city;
    }

    @Override
    public String getCategory() {
        return state;
    }

    @Override
    public String getBrand() {
        return address1;
    }

    @Override
    public String getPartNumber() {
        return address2;
    }

    @Override
    public String getPartName() {
        return compCode;
    }

    @Override
    public Float getCost() {
        return latitude;
    }

    @Override
    public Float getPrice() {
        return longitude;
    }

    @Override
    public String getSerial() {
        return phoneNumber;
    }

    @Override
    public String getNotes() {
        return webAddress;
    }

    @Override
    public String getWarranty() {
        return zipCode;
    }

    @Override
    public String toString() {
        // Fields are printed under their field names, not under the get-prefixed accessor names,
        // and a null field prints as "null".
        return "UserRecordSource{"
                + "id=" + id + ", "
                + "companyName=" + companyName + ", "
                + "city=" + city + ", "
                + "state=" + state + ", "
                + "address1=" + address1 + ", "
                + "address2=" + address2 + ", "
                + "compCode=" + compCode + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "phoneNumber=" + phoneNumber + ", "
                + "webAddress=" + webAddress + ", "
                + "zipCode=" + zipCode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UserRecordSource is accepted, not only this class. The other side is read through
        // its plain-named accessors such as companyName(), so overriding those changes the result.
        if (o instanceof UserRecordSource) {
            UserRecordSource that = (UserRecordSource) o;
            // id is compared with ==. Each object field matches when both sides are null, or when
            // this side's equals holds.
            return (this.id == that.id())
                && ((this.companyName == null) ? (that.companyName() == null) : this.companyName.equals(that.companyName()))
                && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
                && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()))
                && ((this.address1 == null) ? (that.address1() == null) : this.address1.equals(that.address1()))
                && ((this.address2 == null) ? (that.address2() == null) : this.address2.equals(that.address2()))
                && ((this.compCode == null) ? (that.compCode() == null) : this.compCode.equals(that.compCode()))
                && ((this.latitude == null) ? (that.latitude() == null) : this.latitude.equals(that.latitude()))
                && ((this.longitude == null) ? (that.longitude() == null) : this.longitude.equals(that.longitude()))
                && ((this.phoneNumber == null) ? (that.phoneNumber() == null) : this.phoneNumber.equals(that.phoneNumber()))
                && ((this.webAddress == null) ? (that.webAddress() == null) : this.webAddress.equals(that.webAddress()))
                && ((this.zipCode == null) ? (that.zipCode() == null) : this.zipCode.equals(that.zipCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, in the same
        // order as equals, with 0 for a null field.
        int h = 1;
        h *= 1000003;
        // The long is folded by XORing its high 32 bits into its low 32, and the compound ^=
        // narrows the result to int. For id = 5: h = 1 * 1000003 = 1000003, and 1000003 ^ 5 =
        // 1000006.
        h ^= (id >>> 32) ^ id;
        h *= 1000003;
        h ^= (companyName == null) ? 0 : this.companyName.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : this.city.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : this.state.hashCode();
        h *= 1000003;
        h ^= (address1 == null) ? 0 : this.address1.hashCode();
        h *= 1000003;
        h ^= (address2 == null) ? 0 : this.address2.hashCode();
        h *= 1000003;
        h ^= (compCode == null) ? 0 : this.compCode.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : this.latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : this.longitude.hashCode();
        h *= 1000003;
        h ^= (phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
        h *= 1000003;
        h ^= (webAddress == null) ? 0 : this.webAddress.hashCode();
        h *= 1000003;
        h ^= (zipCode == null) ? 0 : this.zipCode.hashCode();
        return h;
    }


  /**
   * These plain-named accessors are the ones equals calls on the other object, so they decide how
   * another UserRecordSource compares with this one.
   */
  @Override
  public String companyName() {
    return companyName;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String address1() {
    return address1;
  }

  @Override
  public String address2() {
    return address2;
  }

  @Override
  public String compCode() {
    return compCode;
  }

  @Override
  public Float latitude() {
    return latitude;
  }

  @Override
  public Float longitude() {
    return longitude;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String webAddress() {
    return webAddress;
  }

  @Override
  public String zipCode() {
    return zipCode;
  }
}
