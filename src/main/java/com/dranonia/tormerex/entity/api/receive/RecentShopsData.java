/*
 * Holds recently used shops as an array of ShopData plus a transient MD5 value, and turns them
 * into FullServiceShop objects.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.FullServiceShop;

import java.util.Arrays;

/**
 * A recent Shops data model.
 */
public final class RecentShopsData implements ResponseWithMD5 {

    public ShopData[] results;
    public transient String md5;

    /**
     * Yields null when results is null; otherwise it returns an array of the same length, filled
     * in order by each ShopData's toUIObject, and a null element would fail there.
     */
    public final FullServiceShop[] getShopsUIObjects() {
        FullServiceShop[] shops = null;
        if (results != null) {
            shops = new FullServiceShop[results.length];
            for (int pos = 0; pos < results.length; ++pos) {
                shops[pos] = results[pos].toUIObject();
            }
        }
        return shops;
    }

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
        return "RecentShopsData{" +
                "results=" + Arrays.toString(results) +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
