/*
 * Holds API error collection settings in which every field is nullable, so any of them may be
 * absent.
 */
package com.contentsquare.android.common.error.analysis

internal class ErrorAnalysisConfig(
    val validUrls: List<String>?,
    val validCustomHeaders: List<String>?,
    val collectRequestBody: Boolean?,
    val collectResponseBody: Boolean?,
    val collectStandardHeaders: Boolean?,
    val collectQueryParams: Boolean?,
)
