package com.contentsquare.android.api.model

/** A custom variable sent with a screen view: its slot index, key and value. */
data class CustomVar(val index: Int, val key: String, val value: String)
