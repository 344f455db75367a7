/*
 * Pairs previous-frame and next-frame BitmapHash holders, each defaulting to its own new instance.
 */
package com.contentsquare.android.sdk

import androidx.collection.o

internal class FrameBitmapHashes(
    val previousFrameBitmapHashes: o<BitmapHash> =
        o<BitmapHash>(),
    val nextFrameBitmapHashes: o<BitmapHash> =
        o<BitmapHash>()
)
