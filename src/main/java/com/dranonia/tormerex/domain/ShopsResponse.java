/*
 * Holds one page of shop results read from JSON, with the "results" array mapped onto shops and a
 * total count.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ShopsResponse {

    @SerializedName("results")
    public ServiceShop[] shops;

    public int total;

    @Override
    public String toString() {
        return "ShopsResponse [shops=" + Arrays.toString(shops) + ", total="
                + total + "]";
    }

}
