/*
 * Flattens a shop coupon and its service shop into display fields, then encodes them as query
 * parameters for a pass-creation endpoint. The init block derives every field once at
 * construction. asUrlQueryParams reads those fields to build a parameter string that starts with
 * an ampersand, and getCouponPkPassUri appends that string after the userId parameter. discount,
 * discountDescription and disclaimerFront are var because init rewrites them in steps.
 */
package com.dranonia.tormerex.entity.api.send

import android.net.Uri
import android.text.TextUtils

import com.dranonia.tormerex.entity.domain.ServiceShop
import com.dranonia.tormerex.entity.domain.ShopProfileCoupon
import com.dranonia.tormerex.util.Utils

import timber.log.Timber

import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreatePassWalletCouponData(coupon: ShopProfileCoupon, serviceShop: ServiceShop, val shopUrl: String) {

    val shopName: String?
    val shopCompCode: String?
    val shopAddress: String
    val latitude: Double
    val longitude: Double
    val expirationDate: Date?
    val code: String?
    var discount: String?
    var discountDescription: String
    var disclaimerFront: String?
    val disclaimerBack: String

    init {
        // 1. Check if it has the OFF word in it
        // 2. Get before OFF word string
        // 3. Create 2 strings: discount and discountDescription
        // 4. Get before '.' string from string disclaimer

        var offFlag = false
        // The discount is uppercased before the check, so " off" in any case matches. For example,
        // "20% off oil" becomes "20% OFF OIL" and keeps "20%", and the service "Oil change"
        // becomes "OFF OIL CHANGE".
        discount = coupon.discount()
        if (!TextUtils.isEmpty(discount)) {
            discount = discount!!.toUpperCase(Locale.getDefault())
            offFlag = discount!!.contains(" OFF")
            if (offFlag) {
                // Only the text before the first " OFF" survives, so a trailing word such as OIL
                // is dropped.
                discount = discount!!.split(" OFF".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()[0]
            }
        }
        discountDescription = coupon.service().toUpperCase(Locale.getDefault())
        if (offFlag) {
            discountDescription = "OFF $discountDescription"
        }
        disclaimerFront = coupon.disclaimer()
        // The front keeps the text before the first period, so "Valid once. Taxes extra" gives
        // "Valid once", while disclaimerBack keeps the full text.
        if (!TextUtils.isEmpty(disclaimerFront) && disclaimerFront!!.contains(".")) {
            disclaimerFront = disclaimerFront!!.split("\\.".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()[0]
        }
        disclaimerBack = coupon.disclaimer()

        shopName = serviceShop.companyName()
        shopCompCode = serviceShop.compCode()
        shopAddress = serviceShop.getFullAddressForDecoding()

        latitude = serviceShop.latitude()
        longitude = serviceShop.longitude()
        expirationDate = coupon.expirationDate()
        code = coupon.couponCode()
    }

    private val asUrlQueryParams: String?
        get() {
            try {
                val sb = StringBuilder()

                // Each present value is appended with a leading ampersand, so the result starts
                // with "&" and attaches directly after userId.
                if (!TextUtils.isEmpty(shopName)) sb.append("&shopName=").append(Utils.urlEncode(shopName))
                if (!TextUtils.isEmpty(shopCompCode)) sb.append("&shopCompCode=").append(Utils.urlEncode(shopCompCode))
                if (!TextUtils.isEmpty(shopUrl)) sb.append("&shopUrl=").append(Utils.urlEncode(shopUrl))
                if (!TextUtils.isEmpty(shopAddress)) sb.append("&shopAddress=").append(Utils.urlEncode(shopAddress))
                if (!TextUtils.isEmpty(discount)) sb.append("&discount=").append(Utils.urlEncode(discount))
                if (!TextUtils.isEmpty(discountDescription)) sb.append("&discountDescription=").append(Utils.urlEncode(discountDescription))
                // The date is written with its zone offset in the US locale and is not passed
                // through urlEncode.
                if (expirationDate != null) sb.append("&expirationDate=").append(SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.US).format(expirationDate))
                if (!TextUtils.isEmpty(disclaimerFront)) sb.append("&disclaimerFront=").append(Utils.urlEncode(disclaimerFront))
                if (!TextUtils.isEmpty(disclaimerBack)) sb.append("&disclaimerBack=").append(Utils.urlEncode(disclaimerBack))
                if (!TextUtils.isEmpty(code)) sb.append("&code=").append(Utils.urlEncode(code))
                // Coordinates are skipped only when both are exactly zero, and a single nonzero
                // value sends both.
                if (latitude != 0.0 || longitude != 0.0) sb.append("&latitude=").append(latitude).append("&longitude=").append(longitude)

                return sb.toString()
            } catch (e: UnsupportedEncodingException) {
                Timber.e(e, "getAsUrlQueryParams: couldn't create the encoded params :(")
                return null
            }
        }

    fun getCouponPkPassUri(firebaseUserId: String): Uri? {
        val strAsUrlQueryParams = asUrlQueryParams
        // No Uri is built when encoding failed or when no field was appended.
        if (TextUtils.isEmpty(strAsUrlQueryParams)) return null

        // firebaseUserId is inserted as given, and the parameter string supplies its own leading
        // ampersand.
        val uri = Uri.parse("https://functions.example/createPass?userId=$firebaseUserId$strAsUrlQueryParams")
        Timber.d("getCouponPkPassUri: uri=%s", uri.toString())
        return uri
    }

}
