/*
 * Holds the signed-in account's credentials for either a direct login or a Facebook login; the
 * constructor used fixes the account type. The token marks a session: isLoggedIn tests it, and
 * logout clears the token and password but keeps the account id, email and Facebook fields. equals
 * and hashCode depend on the account id alone. createBundle exports the id, plus the Facebook id
 * and token when a Facebook id is present.
 */
package com.dranonia.tormerex.domain;

import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserLogin {
    private static final Logger logger = LoggerFactory.getLogger("DranoniaAccountManager");
    private long accountId;
    private String email;
    private String facebookId;
    private boolean isFBNewAccount;
    private String password;
    private String token;
    private String facebookToken;
    /**
     * Default account type
     */
    private AccountType type = AccountType.DRANONIA;

    /**
     * Dranonia login. email must be non-null and is lowercased with the default locale.
     */
    public UserLogin(long accountId, String encryptedToken, String email, String password) {
        this.email = email.toLowerCase();
        this.password = password;
        this.token = encryptedToken;
        this.type = AccountType.DRANONIA;
        this.accountId = accountId;
    }

    /**
     * email must be non-null; it is lowercased with the default locale, and the password stays
     * null for Facebook logins.
     */
    public UserLogin(long accountId, String token, String email, String facebookId, String facebookToken) {
        this.email = email.toLowerCase();
        this.token = token;
        this.facebookId = facebookId;
        this.facebookToken = facebookToken;
        this.type = AccountType.FACEBOOK;
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setIsFBNewAccount(boolean isFBNewAccount) {
        this.isFBNewAccount = isFBNewAccount;
    }

    public boolean isFBNewAccount() {
        return isFBNewAccount;
    }

    public AccountType getAccountType() {
        return type;
    }

    /**
     * Masks the password and token as '***' and leaves out both Facebook fields.
     */
    @Override
    public String toString() {
        return "UserLogin{" +
                "email='" + email + '\'' +
                ", password=" + (password != null ? "'***'" : "null") +
                ", accountId=" + accountId +
                ", token=" + (token != null ? "'***'" : "null") +
                ", type=" + type +
                ", isFBNewAccount=" + isFBNewAccount +
                '}';
    }

    public boolean isLoggedIn() {
        return token != null;
    }

    @Override
    public boolean equals(Object obj) {
        // True for any UserLogin with the same accountId, whatever its other fields, so a
        // logged-out copy equals a logged-in one.
        return !(obj == null || !(obj instanceof UserLogin)) && ((UserLogin) obj).accountId == accountId;
    }

    @Override
    public int hashCode() {
        return (int) (accountId ^ (accountId >>> 32));
    }

    public void logout() {
        token = null;
        password = null;
    }

    /**
     * Builds a bundle with the account id and, for Facebook logins, the Facebook id and token.
     */
    public Bundle createBundle() {
        final Bundle bundle = new Bundle();
        // Stores the id as a decimal string; for example, 42 becomes "42".
        bundle.putString("account_id", Long.toString(accountId));
        // Only facebookId decides this branch, so facebook_token is still put, possibly as null,
        // whenever a Facebook id exists.
        if (facebookId != null) {
            bundle.putString("facebook_id", facebookId);
            bundle.putString("facebook_token", facebookToken);
        }
        return bundle;
    }

    public enum AccountType {
        DRANONIA, FACEBOOK;
    }
}
