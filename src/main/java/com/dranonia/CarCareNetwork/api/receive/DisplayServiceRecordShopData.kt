/*
 * Carries a shop's service-advantage flag and its profile images, and picks a logo from them.
 * getLogoUrl returns the URL of the first approved square logo image, but only when
 * serviceAdvantageInd is exactly "Y"; any other flag, an empty or null flag, or no images gives
 * null.
 */
package com.dranonia.CarCareNetwork.api.receive

import android.text.TextUtils
import java.io.Serializable
import java.util.Arrays

class DisplayServiceRecordShopData : Serializable {

    companion object {
        private const val serialVersionUID = -7586719493071579922L
    }

    var serviceAdvantageInd: String? = null
    var images: Array<ShopProfileImageData>? = null

    fun getLogoUrl(): String? {
        if (!TextUtils.isEmpty(serviceAdvantageInd)) {
            if (serviceAdvantageInd == "Y" && images != null && images!!.isNotEmpty()) {
                for (image in images!!) {
                    if (image.isApprovedSquareLogoImage) {
                        return image.url
                    }
                }
            }
        }
        return null
    }

    override fun toString(): String {
        return "DisplayServiceRecordShopData{" +
                "serviceAdvantageInd='" + serviceAdvantageInd + '\'' +
                ", images=" + Arrays.toString(images) +
                '}'
    }
}
