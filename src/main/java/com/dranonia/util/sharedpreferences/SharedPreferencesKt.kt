/*
 * Each helper writes one typed value under a key when it is non-null and removes the key when it
 * is null. It then calls apply(), so the in-memory preferences change at once and the disk write
 * happens in the background.
 */
package com.dranonia.util.sharedpreferences

import android.content.SharedPreferences

fun SharedPreferences.setBooleanOrRemove(key: String, value: Boolean?) =
    edit().also { if (value == null || it.putBoolean(key, value) == null) it.remove(key) }.apply()

fun SharedPreferences.setIntOrRemove(key: String, value: Int?) =
    edit().also { if (value == null || it.putInt(key, value) == null) it.remove(key) }.apply()

fun SharedPreferences.setLongOrRemove(key: String, value: Long?) =
    edit().also { if (value == null || it.putLong(key, value) == null) it.remove(key) }.apply()

fun SharedPreferences.setStringOrRemove(key: String, value: String?) =
    edit().also { if (value == null || it.putString(key, value) == null) it.remove(key) }.apply()
