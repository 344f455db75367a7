package com.contentsquare.android.sdk

/**
 * Holds the [RegularScreenRecProvider].
 */
internal class RegularScreenRecHolder(val regularScreenRecProvider: RegularScreenRecProvider)
