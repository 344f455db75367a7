package com.dranonia.cfxvinscanner

import android.annotation.SuppressLint
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.Executor

/**
 * Reads camera frames with ML Kit text recognition and hands the first valid VIN found to the
 * scan config's success callback. Recognition failures go to onFail.
 */
internal class ScanVinAnalyzer {

  private val recognizer: TextRecognizer by lazy {
    TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
  }

  fun createImageAnalysis(
    scanConfig: CameraManager.ScanConfig,
    rotation: Int,
    executor: Executor,
    screenSizeInPixels: Size,
    onFail: (String) -> Unit,
  ): ImageAnalysis {
    val resolutionSelector = ResolutionSelector.Builder()
      .setResolutionStrategy(
        ResolutionStrategy(
          screenSizeInPixels,
          ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
        ),
      )
      .build()
    val imageAnalysis = ImageAnalysis.Builder()
      .setResolutionSelector(resolutionSelector)
      .setTargetRotation(rotation)
      .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
      .build()
    var delivered = false
    imageAnalysis.setAnalyzer(executor) { imageProxy ->
      if (delivered) {
        imageProxy.close()
      } else {
        analyze(imageProxy, onFail) { text -> delivered = onTextRecognized(text, scanConfig) }
      }
    }
    return imageAnalysis
  }

  @SuppressLint("UnsafeOptInUsageError")
  private fun analyze(imageProxy: ImageProxy, onFail: (String) -> Unit, onText: (String) -> Unit) {
    val mediaImage = imageProxy.image
    if (mediaImage == null) {
      imageProxy.close()
      return
    }
    val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
    recognizer.process(image)
      .addOnSuccessListener { onText(it.text) }
      .addOnFailureListener { onFail(it.message ?: it.toString()) }
      .addOnCompleteListener { imageProxy.close() }
  }

  /**
   * Returns true when a VIN was found in the text and passed to the scan config.
   */
  fun onTextRecognized(text: String, scanConfig: CameraManager.ScanConfig): Boolean {
    if (scanConfig !is CameraManager.ScanConfig.VinScan) return false
    val vin = findVin(text) ?: return false
    scanConfig.onSuccessfulScan(vin)
    return true
  }

  companion object {
    private val VIN_CANDIDATE = Regex("[A-Z0-9]{17}")
    private const val TRANSLITERATION = "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ"
    private val WEIGHTS = intArrayOf(8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2)

    /**
     * The first 17 characters in a row on a line of the recognized text that form a valid VIN.
     * Spaces are dropped, and O, I and Q (never used in a VIN) are read as 0, 1 and 0.
     */
    fun findVin(text: String): String? = text.lineSequence()
      .map { line ->
        line.uppercase().filterNot { it.isWhitespace() }
          .replace('O', '0').replace('I', '1').replace('Q', '0')
      }
      .flatMap { line -> line.windowedSequence(17) }
      .firstOrNull { VIN_CANDIDATE.matches(it) && hasValidCheckDigit(it) }

    /**
     * North American VINs carry a check digit at position 9 (0-9 or X).
     */
    fun hasValidCheckDigit(vin: String): Boolean {
      if (vin.length != 17) return false
      var sum = 0
      vin.forEachIndexed { index, c ->
        val value = if (c.isDigit()) c - '0' else TRANSLITERATION.indexOf(c) % 10
        sum += value * WEIGHTS[index]
      }
      val check = sum % 11
      return vin[8] == if (check == 10) 'X' else '0' + check
    }
  }
}
