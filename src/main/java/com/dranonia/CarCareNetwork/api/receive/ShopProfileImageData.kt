/*
 * Describes one profile image and decides whether it counts as the approved logo whose URL
 * ShopProfileData uses.
 */
package com.dranonia.CarCareNetwork.api.receive

import android.text.TextUtils
import java.io.Serializable

class ShopProfileImageData : Serializable
{
    var imageType: String? = null
    var url: String? = null
    var status: String? = null
    var aspectHeight: Int = 0
    var aspectWidth: Int = 0

    val isApprovedSquareLogoImage: Boolean
        get()
        {
            // Every check must hold: non-empty type, URL and status; a type containing logo in any
            // letter case; a URL containing 1x3 or a 1 by 3 aspect; and a status of exactly A.
            return !TextUtils.isEmpty(imageType)
                    && !TextUtils.isEmpty(url)
                    && !TextUtils.isEmpty(status)
                    && imageType!!.lowercase().contains("logo")
                    && (url!!.contains("1x3")
                        || (aspectHeight == 1
                        && aspectWidth == 3))
                    && status == "A"
        }

    override fun toString(): String
    {
        return "ShopProfileImageData{" +
                "imageType='" + imageType + '\''.toString() +
                ", url='" + url + '\''.toString() +
                ", status='" + status + '\''.toString() +
                ", aspectHeight=" + aspectHeight +
                ", aspectWidth=" + aspectWidth +
                '}'.toString()
    }

    companion object
    {
        // Fixed id so Java serialization does not derive one from the class shape.
        private const val serialVersionUID = -2665165273712033764L
    }
}
