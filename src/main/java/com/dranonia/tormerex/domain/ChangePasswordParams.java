/*
 * Parameters for a password reset. Gson writes the fixed class name under "class" together with
 * the username, token and both password fields, and the class is also Serializable.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePasswordParams implements Serializable {

    private static final long serialVersionUID = -7458288583407286423L;

    @SerializedName("class")
    private final String className = "com.dranonia.Reset";
    private String username;
    private String token;
    private String password;
    private String verifyPassword;



    /**
     * password is copied into verifyPassword, so the two fields always hold the same value and no
     * mismatch can be sent.
     */
    public ChangePasswordParams(String username, String password, String token) {
        this.username = username;
        this.password = password;
        this.verifyPassword = password;
        this.token = token;
    }

    @Override
    public String toString() {
        return "ChangePasswordParams{" +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", password='" + password + '\'' +
                ", verifyPassword='" + verifyPassword + '\'' +
                '}';
    }
}
