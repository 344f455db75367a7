/*
 * Wraps a list of favorite shops from the API together with an MD5 value handled through the
 * ResponseWithMD5 accessors, and converts the shops to FullServiceShop objects for display.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.FullServiceShop;

import java.util.Arrays;

public final class FavoriteShopsData implements ResponseWithMD5 {
    public ShopData[] results;
    /**
     * Transient, so serializers that honour the modifier leave it out; it is read and written only
     * through getMD5 and setMD5.
     */
    public transient String md5;

    @Override
    public String getMD5() {
        return this.md5;
    }

    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FavoriteShopsData{favoriteShops=");
        String resultsText = Arrays.toString(this.results);
        sb.append(resultsText);
        sb.append(", md5='");
        sb.append(this.md5);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Converts each ShopData at the same index, keeping the order. Null results give null rather
     * than an empty array, and an empty list gives an empty array.
     */
    public final FullServiceShop[] getShopsUIObjects() {
        FullServiceShop[] shops;
        ShopData[] shopData = this.results;
        if (shopData != null) {
            int length = shopData.length;
            shops = new FullServiceShop[length];
            for (int i = 0; i < length; i++) {
                shops[i] = shopData[i].toUIObject();
            }
        } else {
            shops = null;
        }
        return shops;
    }
}
