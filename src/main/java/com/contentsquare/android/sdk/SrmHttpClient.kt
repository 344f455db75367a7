/*
 * Sends requests to the endpoint set in the SDK's srm configuration. One call posts a JSON payload
 * of a revision and resource names to the exist path and decodes the JSON list of strings that
 * comes back. The other posts caller-supplied binary data to the put path. Both log a connection
 * exception or an unusable response and return null or false instead of throwing it.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.logging.CsLogger
import com.contentsquare.android.common.utils.http.HttpConnection
import com.contentsquare.android.internal.features.srm.SrmJson
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SrmHttpClient @JvmOverloads constructor(
    private val httpConnection: HttpConnection = HttpConnection(),
    private val configuration: SdkConfiguration,
) {
    private val logger = CsLogger("SrmHttpClient")
    /**
     * Read once on first use; a null anywhere in the configuration chain falls back to
     * EMPTY_STRING.
     */
    private val baseUrl by lazy {
        configuration.rootConfig?.projectConfigurations?.projectConfig?.srmConfig?.endpoint ?: EMPTY_STRING
    }

    fun checkResourcesExist(revision: Int, resources: ArrayList<String>): List<String>? {
        val payload = SrmJson.Payload(revision, resources)
        val response = httpConnection.post(
            "$baseUrl/exist",
            Json.encodeToString(payload).toByteArray(Charsets.UTF_8),
            mapOf("Content-Type" to "application/json")
        )
        response.exception?.let {
            logger.errorThrowableFormatted(it, "Failed to request resources existence at: $baseUrl/exist")
            return null
        }
        return try {
            // A missing body returns null straight out of the try; the decoded list can itself be
            // null when the server sends a JSON null.
            Json.decodeFromString<List<String>?>(response.body ?: return null)
        } catch (e: SerializationException) {
            logger.errorThrowableFormatted(e, "Failed to parse exist JSON response")
            null
        } catch (e: IllegalArgumentException) {
            logger.errorThrowableFormatted(e, "Failed to parse exist JSON response")
            null
        }
    }

    fun uploadStaticResources(data: ByteArray): Boolean {
        val response = httpConnection.post(
            "$baseUrl/put",
            data,
            mapOf(
                "Content-Encoding" to "gzip",
                "Content-Type" to "application/octet-stream",
                "X-Proto-Schema-Version" to "1"
            )
        )
        response.exception?.let {
            logger.errorThrowableFormatted(it, "Failed to send static resources at: $baseUrl/put")
            return false
        }

        // Success needs a non-null body; a reply with no exception and no body falls through to
        // false.
        response.body?.let { responseString ->
            logger.debug("Static resources successfully sent. SRM response: $responseString")
            return true
        }

        return false
    }

    private companion object {
        private const val EMPTY_STRING = ""
    }
}
