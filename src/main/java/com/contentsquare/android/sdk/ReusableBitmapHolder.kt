package com.contentsquare.android.sdk

/**
 * Holder class for reusable bitmap.
 */
internal class ReusableBitmapHolder(val reusableViewBitmap: ReusableViewBitmap = ReusableViewBitmap(8, 8))
