/*
 * Request body for creating an account, with the password, its confirmation, the email and an
 * agreement flag, plus the fixed class name that Gson writes under "class".
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class CreateAccountRequest {

    @SerializedName("class")
    private final String accountClass = "com.dranonia.Account";
    private String password;
    private String verifyPassword;
    private String email;
    private boolean agree;


    /**
     * verifyPassword is taken as given rather than copied from password, so the two may differ.
     */
    public CreateAccountRequest(String password, String verifyPassword, String email, boolean agree) {
        this.password = password;
        this.verifyPassword = verifyPassword;
        this.email = email;
        this.agree = agree;
    }


    @Override
    public String toString() {
        return "CreateAccountRequest [accountClass=" + accountClass + ", password=" + password + ", verifyPassword=" + verifyPassword + ", email=" + email + ", agree="
                + agree + "]";
    }
}
