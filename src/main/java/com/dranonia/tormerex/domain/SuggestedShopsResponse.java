/*
 * Holds suggested shops read from the JSON "results" array, with a total count. md5 is transient,
 * so Gson skips it, and it is carried only through the ResponseWithMD5 getter and setter.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class SuggestedShopsResponse implements ResponseWithMD5 {

    @SerializedName("results")
    public ServiceShop[] shops;

    public int total;

    private transient String md5;

    @Override
    public String getMD5() {
        return md5;
    }

    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "SuggestedShopsResponse [shops=" + Arrays.toString(shops)
                + ", total=" + total + ", md5=" + md5 + "]";
    }

}
