/*
 * Shop data attached to a service record, used to pick a logo URL. getLogoUrl returns an image URL
 * only for shops whose serviceAdvantageInd is "Y", and only from an image whose own check approves
 * it as a square logo. DisplayServiceRecordData.toUIObject calls it to fill the record's logo.
 */
package com.dranonia.tormerex.entity.api.receive;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayServiceRecordShopData implements Serializable {
    public static final long serialVersionUID = -7586719493071579922L;

    public static final Companion Companion = new Companion(null);
    public ShopProfileImageData[] images;
    public String serviceAdvantageInd;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public final String getServiceAdvantageInd() {
        return this.serviceAdvantageInd;
    }

    public final void setServiceAdvantageInd(String serviceAdvantageInd) {
        this.serviceAdvantageInd = serviceAdvantageInd;
    }

    public final ShopProfileImageData[] getImages() {
        return this.images;
    }

    public final void setImages(ShopProfileImageData[] images) {
        this.images = images;
    }

    /**
     * Returns the URL of the first approved square logo image in array order and ignores later
     * matches. The flag must be exactly "Y", case-sensitive; null, empty or any other value
     * returns null. A null or empty images array, or an array with no approved image, also returns
     * null.
     */
    public final String getLogoUrl() {
        boolean isServiceAdvantage = false;
        if (!TextUtils.isEmpty(this.serviceAdvantageInd)) {
            isServiceAdvantage = Intrinsics.areEqual(this.serviceAdvantageInd, "Y");
        }
        if (isServiceAdvantage) {
            ShopProfileImageData[] imageData = this.images;
            if (imageData != null) {
                if (!(imageData.length == 0)) {
                    for (ShopProfileImageData image : imageData) {
                        if (image.isApprovedSquareLogoImage()) {
                            return image.getUrl();
                        }
                    }
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DisplayServiceRecordShopData{serviceAdvantageInd='");
        sb.append(this.serviceAdvantageInd);
        sb.append('\'');
        sb.append(", images=");
        sb.append(Arrays.toString(this.images));
        sb.append('}');
        return sb.toString();
    }
}
