/*
 * Holds the single "created" value returned after a shop suggestion, shown only through toString.
 */
package com.dranonia.tormerex.domain;

public class SuggestShopResponse {

    private String created;

    @Override
    public String toString() {
        return "SuggestShopResponse [created=" + created + "]";
    }

}
