/*
 * Adds a grouped equality test on top of its superclass. sameAs and matchesGroup handle the null
 * and identity cases, then equalsInGroup compares six contact fields: companyName, city, state,
 * address1, compCode and phoneNumber. It ignores id, address2, the coordinates, webAddress and
 * zipCode.
 */
package com.dranonia.entities.autovalue;

abstract class $$$$AutoValue_UserRecordSource extends $$$$$AutoValue_UserRecordSource {

    public $$$$AutoValue_UserRecordSource(long id, String companyName, String city, String state, String address1, String address2, String compCode, Float latitude, Float longitude, String phoneNumber, String webAddress, String zipCode) {
        super(id, companyName, city, state, address1, address2, compCode, latitude, longitude, phoneNumber, webAddress, zipCode);
    }

    @Override
    public final boolean sameAs(UserRecordSource other) {
        // Uses the empty group name, the only one equalsInGroup accepts.
        return matchesGroup(other, "");
    }

    public final boolean matchesGroup(UserRecordSource other, String string) {
        if (other == null || string == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        return equalsInGroup(other, string);
    }

    public final boolean equalsInGroup(UserRecordSource userRecordSource, String string) {
        // Any group other than the empty string throws. If called directly with a null group or a
        // null other, it fails with NullPointerException, because the null guards sit in
        // matchesGroup.
        if (!string.equals("")) {
            throw new RuntimeException("no properties for group: " + string);
        }
        return (companyName() == null ? userRecordSource.companyName() == null : companyName().equals(userRecordSource.companyName())) &&
                (city() == null ? userRecordSource.city() == null : city().equals(userRecordSource.city())) &&
                (state() == null ? userRecordSource.state() == null : state().equals(userRecordSource.state())) &&
                (address1() == null ? userRecordSource.address1() == null : address1().equals(userRecordSource.address1())) &&
                (compCode() == null ? userRecordSource.compCode() == null : compCode().equals(userRecordSource.compCode())) &&
                (phoneNumber() == null ? userRecordSource.phoneNumber() == null : phoneNumber().equals(userRecordSource.phoneNumber()));
    }
}
