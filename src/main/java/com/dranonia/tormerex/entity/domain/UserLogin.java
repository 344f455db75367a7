/*
 * Holds one account's login state: ids, email, token and optional password or Facebook
 * credentials. The constructor that runs fixes the account type. logout clears the token and
 * password, and isLoggedIn then returns false because it checks only the token. Two logins are
 * equal when their account ids match, and toString masks the secrets.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Bundle;

public class UserLogin {
    public String email;
    public String password;
    public long accountId;
    public long oneAccountId;
    public String token;
    public AccountType type;
    public String facebookId;
    public String facebookToken;
    public boolean isFBNewAccount;

    public enum AccountType {
        DRANONIA,
        FACEBOOK
    }

    /**
     * The email is lowercased on entry, so a null email throws NullPointerException; the password
     * stays null here.
     */
    public UserLogin(long accountId, long oneAccountId, String token, String email) {
        this.email = email.toLowerCase();
        this.token = token;
        type = AccountType.DRANONIA;
        this.accountId = accountId;
        this.oneAccountId = oneAccountId;
    }

    public UserLogin(long accountId, long oneAccountId, String token, String email, String password) {
        this.email = email.toLowerCase();
        this.password = password;
        this.token = token;
        type = AccountType.DRANONIA;
        this.accountId = accountId;
        this.oneAccountId = oneAccountId;
    }

    /**
     * Marks the login as FACEBOOK and stores the Facebook id and token; no password is kept.
     */
    public UserLogin(long accountId, long oneAccountId, String token, String email, String facebookId, String facebookToken) {
        this.email = email.toLowerCase();
        this.token = token;
        this.facebookId = facebookId;
        this.facebookToken = facebookToken;
        type = AccountType.FACEBOOK;
        this.accountId = accountId;
        this.oneAccountId = oneAccountId;
    }

    /**
     * The ids go in as decimal strings, so accountId 42 becomes "42". The Facebook keys are added
     * only when facebookId is set, and the email, password and token are never put in the bundle.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("account_id", Long.toString(this.accountId));
        bundle.putString("one_account_id", Long.toString(this.oneAccountId));
        if (facebookId != null) {
            bundle.putString("facebook_id", facebookId);
            bundle.putString("facebook_token", facebookToken);
        }

        return bundle;
    }


    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getOneAccountId() {
        return oneAccountId;
    }

    public String getToken() {
        return token;
    }

    public boolean isLoggedIn(){
        return token != null;
    }

    public AccountType getAccountType() {
        return type;
    }

    /**
     * Ids, email and Facebook fields survive, so the same object can be given a new token through
     * setToken.
     */
    public void logout() {
        token = null;
        password = null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setIsFBNewAccount(boolean newAccount) {
        isFBNewAccount = newAccount;
    }

    public boolean isFBNewAccount() {
        return isFBNewAccount;
    }

    /**
     * Only accountId decides equality, matching hashCode, so the same account with another token
     * or email still counts as equal.
     */
    @Override
    public boolean equals(Object object) {
        return object != null && object instanceof UserLogin && ((UserLogin) object).getAccountId() == getAccountId();
    }

    @Override
    public int hashCode() {
        return (int) (accountId ^ (accountId >>> 32));
    }

    @Override
    public String toString() {
        // Password and token print as '***' when set and null otherwise, so their real values
        // never appear in the string.
        return "UserLogin{" +
                "email='" + email + '\'' +
                ", password=" + (password != null ? "'***'" : "null") +
                ", accountId=" + accountId +
                ", oneAccountId=" + oneAccountId +
                ", token=" + (token != null ? "'***'" : "null") +
                ", type=" + type +
                ", isFBNewAccount=" + isFBNewAccount +
                '}';
    }
}
