/*
 * Request body that carries a new nickname together with the account it applies to. The final
 * field is sent under the "class" key as a fixed vehicle type name.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class UpdateNicknameRequest {

    @SerializedName("class")
    private final String vehicleClass = "com.dranonia.Vehicle";

    private String nickname;

    private AccountRequest account;

    public UpdateNicknameRequest(String nickname, AccountRequest account) {
        this.nickname = nickname;
        this.account = account;
    }

    @Override
    public String toString() {
        return "UpdateOdometerRequest [vehicleClass=" + vehicleClass
                + ", nickname=" + nickname + ", account=" + account + "]";
    }

}
