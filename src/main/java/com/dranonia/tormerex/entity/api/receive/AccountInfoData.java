/*
 * Holds an account record received from the remote API: identity, contact details, a token, a
 * vehicle limit and the vehicles themselves, plus nested signup and fraud objects. Every field is
 * public and also reachable through final getters and setters that only read or assign it. The MD5
 * pair implements ResponseWithMD5, so code holding only that interface can attach or read a
 * checksum.
 */
package com.dranonia.tormerex.entity.api.receive;

import java.util.Arrays;
import java.util.Date;

public final class AccountInfoData implements ResponseWithMD5 {
    public Date accountCreationDate;
    public ConsumerSignup consumerSignup;
    public String email;
    public String firstName;
    public FraudAccount fraudAccount;
    public int id;
    public int maxVehiclesCount;
    /**
     * Marked transient, so Java serialization leaves it out; it gets a value only through setMD5
     * or direct assignment.
     */
    public transient String md5;
    public long oneAccountId;
    public String postalCode;
    public String token;
    public VehicleData[] vehicles;

    /**
     * Returns the same Date instance, so changing it changes this record.
     */
    public final Date getAccountCreationDate() {
        return this.accountCreationDate;
    }

    public final ConsumerSignup getConsumerSignup() {
        return this.consumerSignup;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final FraudAccount getFraudAccount() {
        return this.fraudAccount;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public String getMD5() {
        return this.md5;
    }

    public final int getMaxVehiclesCount() {
        return this.maxVehiclesCount;
    }

    public final long getOneAccountId() {
        return this.oneAccountId;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements show up here; may be
     * null.
     */
    public final VehicleData[] getVehicles() {
        return this.vehicles;
    }

    public final void setAccountCreationDate(Date accountCreationDate) {
        this.accountCreationDate = accountCreationDate;
    }

    public final void setConsumerSignup(ConsumerSignup consumerSignup) {
        this.consumerSignup = consumerSignup;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setFraudAccount(FraudAccount fraudAccount) {
        this.fraudAccount = fraudAccount;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public final void setMaxVehiclesCount(int maxVehiclesCount) {
        this.maxVehiclesCount = maxVehiclesCount;
    }

    public final void setOneAccountId(long oneAccountId) {
        this.oneAccountId = oneAccountId;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * Keeps the caller's array reference, so later changes made by the caller are visible through
     * this object.
     */
    public final void setVehicles(VehicleData[] vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * Lists every field, md5 included. Vehicles are expanded element by element through
     * Arrays.toString, which prints "null" for a null array, and the nested signup and fraud
     * objects use their own toString inside quotes.
     */
    public String toString() {
        return "AccountInfoData{accountCreationDate=" + this.accountCreationDate + ", email='" + this.email + '\'' + ", firstName='" + this.firstName + '\'' + ", id=" + this.id + ", token='" + this.token + '\'' + ", oneAccountId=" + this.oneAccountId + ", postalCode='" + this.postalCode + '\'' + ", maxVehiclesCount=" + this.maxVehiclesCount + ", vehicles=" + Arrays.toString(this.vehicles) + ", consumerSignup='" + this.consumerSignup + '\'' + ", fraudAccount='" + this.fraudAccount + '\'' + ", md5='" + this.md5 + '\'' + '}';
    }
}
