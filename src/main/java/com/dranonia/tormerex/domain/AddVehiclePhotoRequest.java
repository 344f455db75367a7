/*
 * Request body for a vehicle photo that holds the file value and its content type; Gson writes the
 * fixed class name under the key "class" alongside them.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class AddVehiclePhotoRequest {

    @SerializedName("class")
    private final String photoClass = "com.dranonia.VehiclePhoto";
    private String file;
    private String contentType;


    public AddVehiclePhotoRequest(String file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }


    @Override
    public String toString() {
        return "AddVehiclePhotoRequest [photoClass=" + photoClass + ", file=" + file + ", contentType=" + contentType + "]";
    }
}
