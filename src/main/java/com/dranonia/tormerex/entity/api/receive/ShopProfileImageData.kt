/*
 * Holds one serializable shop profile image entry as received, with a check for whether it is an
 * approved logo.
 */
package com.dranonia.tormerex.entity.api.receive

import android.text.TextUtils

import java.io.Serializable

class ShopProfileImageData : Serializable {
    var imageType: String? = null
    var url: String? = null
    var status: String? = null
    /**
     * Both aspect values default to 0, so the aspect test fails unless they were set. In that case
     * only a URL containing "1x3" can pass.
     */
    var aspectHeight: Int = 0
    var aspectWidth: Int = 0

    // An approved ("A") logo image that is 1x3, either by its URL or by its aspect.
    fun isApprovedSquareLogoImage(): Boolean = (!TextUtils.isEmpty(imageType)
            && !TextUtils.isEmpty(url)
            && !TextUtils.isEmpty(status)
            && imageType!!.toLowerCase().contains("logo")
            && (url!!.contains("1x3")
            || aspectHeight == 1 && aspectWidth == 3)
            && status == "A")

    /**
     * Null string fields print as "null".
     */
    override fun toString(): String {
        return "ShopProfileImageData{" +
                "imageType='" + imageType.toString() + '\''.toString() +
                ", url='" + url.toString() + '\''.toString() +
                ", status='" + status.toString() + '\''.toString() +
                ", aspectHeight=" + aspectHeight +
                ", aspectWidth=" + aspectWidth +
                '}'.toString()
    }

    companion object {
        /**
         * Fixes the Java serialization version, so stored instances stay readable while this
         * constant is unchanged.
         */
        const val serialVersionUID = -2665165273712033764L
    }
}
