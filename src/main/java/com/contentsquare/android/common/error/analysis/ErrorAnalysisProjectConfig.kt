/*
 * Groups a project's error-analysis settings: endpoint, project id, both versions of the API error
 * configuration, the feature configuration, and an encryption public key with its id.
 */
package com.contentsquare.android.common.error.analysis

internal class ErrorAnalysisProjectConfig(
    val projectEndpoint: String?,
    val csProjectId: Int?,
    val apiErrorConfiguration: ErrorAnalysisConfig?,
    val apiErrorConfigurationV2: ApiErrorConfigurationV2?,
    val featureConfiguration: TireRotationHolder,
    val encryptionPublicKey: String?,
    val encryptionPublicKeyId: Long?,
)
