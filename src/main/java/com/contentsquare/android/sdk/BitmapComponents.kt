package com.contentsquare.android.sdk

import com.contentsquare.android.sdk.BitmapPixel.BitmapPixelFactory

/**
 * Container class to group in an unique field all components handling bitmaps.
 */
internal class BitmapComponents(
    val recyclableBitmapScale: BitmapScaler = BitmapScaler(),
    val perceptualHashGenerator: PerceptualHashGenerator = PerceptualHashGenerator(),
    val bitmapHashCache: BitmapHashCache = BitmapHashCache(),
    val bitmapChangeDetector: FrameBitmapHashes = FrameBitmapHashes(),
    val bitmapPixelFactory: BitmapPixelFactory = BitmapPixelFactory(),
    val bitmapColorAnalyzer: BitmapColorAnalyzer = BitmapColorAnalyzer(),
    val bitmapCompressor: BitmapCompressor = BitmapCompressor(),
    val viewMasker: ViewMasker = ViewMasker(),
    val reduceBorderBetweenViews: ReusableBitmapHolder = ReusableBitmapHolder(),
)
