package com.dranonia.tormerex.feature.onboarding

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ZipCodeVisualTransformation() : VisualTransformation {
  override fun filter(text: AnnotatedString): TransformedText {
      // Empty text, text that is not a number, or text that overflows Long all give null here.
      // That null is still passed on to formatGroupedNumber.
      val formatted = if (text.text.startsWith('0')) text.text else text.text.toLongOrNull().formatGroupedNumber()
      return TransformedText(text = AnnotatedString(text = formatted), offsetMapping = ZipCodeOffsetMapping(text, formatted))
  }
}

/**
 * Both directions ignore the given offset and map to the end of the other text.
 */
private class ZipCodeOffsetMapping(private val text: AnnotatedString, private val formatted: String) : OffsetMapping {
  override fun originalToTransformed(offset: Int): Int = formatted.length

  override fun transformedToOriginal(offset: Int): Int = text.length
}
