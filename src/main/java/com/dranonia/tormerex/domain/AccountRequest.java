/*
 * Request body that names an existing account by id; Gson writes the fixed accountClass value
 * under the JSON key "class", which no Java field can be named.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class AccountRequest {

    @SerializedName("class")
    private final String accountClass = "com.dranonia.Account";
    private long id;


    public AccountRequest(long id) {
        this.id = id;
    }


    @Override
    public String toString() {
        return "AccountRequest [accountClass=" + accountClass + ", id=" + id + "]";
    }
}
