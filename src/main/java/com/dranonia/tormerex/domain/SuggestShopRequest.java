/*
 * Request body for suggesting a new shop. It holds the shop's name, address, city, state, phone
 * and free-text comments along with the vehicle id. Under Gson, the two fixed final fields go out
 * as a "class" type tag and an "id" key.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class SuggestShopRequest {

    @SerializedName("class")
    private final String suggestedShopClass = "com.dranonia.SuggestedShop";

    /**
     * Always 0; SerializedName sends it under the key "id" instead of fake_id.
     */
    @SerializedName("id")
    private final long fake_id = 0L;

    private String city;

    private String name;

    private String state;

    private String address;

    private String phone;

    private String comments;

    private long vehicleId;

    /**
     * The parameter order (vehicleId, name, city, state, address, phone, comments) differs from
     * the field order, so callers must pass the arguments by position with care.
     */
    public SuggestShopRequest(long vehicleId, String name, String city, String state,
                              String address, String phone, String comments) {
        this.vehicleId = vehicleId;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.city = city;
        this.state = state;
        this.comments = comments;
    }

    @Override
    public String toString() {
        return "SuggestNewShopRequest [suggestedShopClass="
                + suggestedShopClass + ", fake_id=" + fake_id + ", city=" + city + ", name=" + name + ", state="
                + state + ", address=" + address + ", phone=" + phone + ", comments=" + comments + ", vehicleId="
                + vehicleId + "]";
    }

}
