/*
 * Builds the URI that requests a wallet pass for a shop coupon. The constructor copies shop and
 * coupon values into private fields, and init then rewrites the discount and the front disclaimer.
 * getAsUrlQueryParams turns each present field into an encoded "&name=value" pair, and
 * getCouponPkPassUri puts the pass endpoint and user id in front of those pairs. Nothing is sent
 * here; callers only receive the Uri.
 */
package com.dranonia.CarCareNetwork.api.send

import android.net.Uri
import com.dranonia.entities.autovalue.ShopProfileCoupon
import com.dranonia.entities.kotlin.ServiceShop
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreatePassWalletCouponData(
    val coupon: ShopProfileCoupon,
    val serviceShop: ServiceShop,
    private val shopUrl: String
) {
    private var shopName: String = serviceShop.companyName
    private var shopCompCode: String = serviceShop.compCode
    private var shopAddress: String = serviceShop.formatAddressSingleLine()
    private var discount: String = coupon.discount()
    /**
     * Uppercased with the device's default locale, the same way init uppercases discount.
     */
    private var discountDescription: String = coupon.service().uppercase(Locale.getDefault())
    private var expirationDate: Date? = coupon.expiration
    /**
     * Both disclaimers start as the same text; init shortens only disclaimerFront.
     */
    private var disclaimerFront: String? = coupon.disclaimer()
    private var disclaimerBack: String? = coupon.disclaimer()
    private var code: String? = coupon.code
    private var latitude: Double = serviceShop.latitude.toDouble()
    private var longitude: Double = serviceShop.longitude.toDouble()

    init {
        // A trailing " OFF" on the discount is moved to the front of its description
        if (!discount.isNullOrEmpty()) {
            discount = discount.uppercase(Locale.getDefault())
            // Example: "20% off" becomes "20% OFF", matches, and is cut to "20%", while a
            // description "OIL CHANGE" becomes "OFF OIL CHANGE". The space before OFF is required,
            // so "20%OFF" stays unchanged.
            val shouldAddOffSign = discount.contains(" OFF")
            if (shouldAddOffSign) {
                discount = discount.split(" OFF")[0]
            }
            if (shouldAddOffSign) {
                discountDescription = "OFF $discountDescription"
            }
        }
        // Only the first sentence of the disclaimer is shown on the front
        if (!disclaimerFront.isNullOrEmpty()) {
            if (disclaimerFront!!.contains(".")) {
                // Example: "Valid once. Not combinable." becomes "Valid once". A text that starts
                // with a period becomes empty, which is still sent because the query check only
                // tests for null.
                disclaimerFront = disclaimerFront!!.split(".")[0]
            }
        }
    }


    /**
     * Each pair starts with "&" so the result can follow the userId parameter directly. Returns an
     * empty string when no field qualifies, and null if encoding throws
     * UnsupportedEncodingException.
     */
    private fun getAsUrlQueryParams(): String? {
        try {
            val stringBuilder = StringBuilder()
            if (shopName.isNotEmpty()) {
                stringBuilder.append("&shopName=")
                (shopName).encodeToUtf8().let { stringBuilder.append(it) }
            }
            if (shopCompCode.isNotEmpty()) {
                stringBuilder.append("&shopCompCode=")
                (shopCompCode).encodeToUtf8().let { stringBuilder.append(it) }
            }
            if (shopUrl.isNotEmpty()) {
                stringBuilder.append("&shopUrl=")
                (shopUrl).encodeToUtf8().let { stringBuilder.append(it) }
            }
            if (shopAddress.isNotEmpty()) {
                stringBuilder.append("&shopAddress=")
                (shopAddress).encodeToUtf8().let { stringBuilder.append(it) }
            }
            if (!discount.isNullOrEmpty()) {
                stringBuilder.append("&discount=")
                (discount!!).encodeToUtf8().let { stringBuilder.append(it) }
            }
            if (discountDescription.isNotEmpty()) {
                stringBuilder.append("&discountDescription=")
                (discountDescription).encodeToUtf8().let { stringBuilder.append(it) }
            }
            if (expirationDate != null) {
                stringBuilder.append("&expirationDate=")
                // Minute precision with a numeric offset such as -0500; this value is
                // URL-encoded like the others.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.US).format(expirationDate!!)
                    .encodeToUtf8().let { stringBuilder.append(it) }
            }
            // Unlike the string fields above, the disclaimers and code are tested only for null,
            // so empty values still produce an empty parameter.
            if (disclaimerFront != null) {
                stringBuilder.append("&disclaimerFront=")
                (disclaimerFront!!).encodeToUtf8().let { stringBuilder.append(it) }
            }
            if (disclaimerBack != null) {
                stringBuilder.append("&disclaimerBack=")
                (disclaimerBack!!).encodeToUtf8().let { stringBuilder.append(it) }
            }
            if (code != null) {
                stringBuilder.append("&code=")
                (code!!).encodeToUtf8().let { stringBuilder.append(it) }
            }
            // Coordinates are skipped only when both are zero. They are appended unencoded as
            // Double text, for example "&latitude=40.7&longitude=-74.0".
            if (latitude != 0.0 || longitude != 0.0) {
                stringBuilder.append("&latitude=")
                stringBuilder.append(latitude)
                stringBuilder.append("&longitude=")
                stringBuilder.append(longitude)
            }
            return stringBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e, "getAsUrlQueryParams: couldn't create the encoded params :(")
        }
        return null
    }

    /**
     * Returns null when the params are null or empty. Otherwise it returns the endpoint with
     * userId first and the params after it; for example, userId "u1" plus "&code=ABC" gives
     * "...createPass?userId=u1&code=ABC".
     */
    fun getCouponPkPassUri(firebaseUserId: String): Uri? {
        val urlQueryParamsString: String? = getAsUrlQueryParams()
        return if (urlQueryParamsString.isNullOrEmpty()) {
            null
        } else Uri.parse(
            "https://functions.example/createPass?userId=" + firebaseUserId + urlQueryParamsString
        ).also { uri ->
            Timber.d("getCouponPkPassUri: uri=$uri")
        }

    }
}
