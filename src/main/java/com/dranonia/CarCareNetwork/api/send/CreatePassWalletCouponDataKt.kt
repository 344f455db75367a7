/*
 * URL-encoding helpers: encodeToUtf8 calls toString("UTF-8"), which URLEncoder-encodes strings
 * directly and encodes other values through their own toString.
 */
@file:JvmName("CreatePassWalletCouponDataKt")

package com.dranonia.CarCareNetwork.api.send

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

@Throws(UnsupportedEncodingException::class)
fun String.encodeToUtf8(): String = toString("UTF-8")

@Throws(UnsupportedEncodingException::class)
fun Any.toString(encoding: String): String = URLEncoder.encode(this as? String ?: this.toString(), encoding)
