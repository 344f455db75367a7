/*
 * Carries the submodels read from the JSON "results" array as TrimLevel entries, plus a message.
 * md5 is transient, so it is not read from JSON and is filled only through setMD5.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class SubmodelsResponse implements ResponseWithMD5 {

    @SerializedName("results")
    public TrimLevel[] submodels;

    private transient String md5;

    public String message;

    @Override
    public String toString() {
        return "SubmodelsResponse [submodels=" + Arrays.toString(submodels)
                + ", message=" + message + ", md5=" + md5 + "]";
    }

    @Override
    public String getMD5() {
        return md5;
    }

    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }

}
