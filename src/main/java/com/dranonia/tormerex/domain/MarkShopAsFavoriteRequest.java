/*
 * Request body that marks a shop as a favorite for one vehicle.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class MarkShopAsFavoriteRequest {

    public String compCode;

    /**
     * Sent under the JSON key "class" with a fixed value.
     */
    @SerializedName(value = "class")
    private final String favoriteShopClass = "com.dranonia.FavoriteShop";

    public VehicleRequest vehicle;

    public MarkShopAsFavoriteRequest(String compCode, long vehicleId) {
        this.compCode = compCode;
        // Wraps the id in a VehicleRequest, so it serializes as a nested object.
        this.vehicle = new VehicleRequest(vehicleId);
    }
}
