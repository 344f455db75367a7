/*
 * Turns an ApiErrorEvent into a protobuf EventMessage that carries an ApiErrorMessage, and writes
 * a one-line summary of the same event through a CsLogger. buildProto first copies the scalar
 * fields, which are always set, then copies each optional field only when it is non-null.
 * logDetails and its helper appendSection read the same fields but show encrypted data only as an
 * "(encrypted)" marker.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.error.analysis.ApiErrorEvent
import com.contentsquare.android.common.features.logging.CsLogger

internal data class NetworkSrEvent(private val event: ApiErrorEvent) : ProtoMessage() {
    private val logger = CsLogger()

    init {
        // The event timestamp is passed to id during construction, before any other method can
        // run.
        id(event.timestamp)
    }

    override fun buildProto(): EventMessage {
        val builder = ApiErrorMessage.newBuilder()

        builder.setTimestamp(event.timestamp)
        builder.setUrl(event.url)
        builder.setHttpMethod(event.httpMethod)
        builder.setStatusCode(event.statusCode)
        builder.setRequestTime(event.requestTime)
        builder.setResponseTime(event.responseTime)
        builder.setErrorSource(event.errorSource)

        // Each byte array is copied whole (offset 0, its full length) into a ByteString. A null
        // field is skipped, so the proto keeps its default value.
        event.encryptedQueryParameters?.let { builder.setEncryptedQueryParameters(ByteString.copyFrom(it,0,it.size)) }
        event.encryptedKey?.let { builder.setEncryptedKey(ByteString.copyFrom(it,0,it.size)) }
        event.encryptedRequestBody?.let { builder.setEncryptedRequestBody(ByteString.copyFrom(it,0,it.size)) }
        event.encryptedResponseBody?.let { builder.setEncryptedResponseBody(ByteString.copyFrom(it,0,it.size)) }
        event.encryptionIv?.let { builder.setEncryptionIv(ByteString.copyFrom(it,0,it.size)) }
        // encryptionKeyId is converted with toLong before it is stored.
        event.encryptionKeyId?.let { builder.setEncryptionKeyId(it.toLong()) }
        // Maps are merged with putAll, so plain attributes and headers go into the message as
        // readable key-value pairs, unlike the encrypted byte fields.
        event.plainRequestBodyAttributes?.let { builder.putAllPlainRequestBodyAttributes(it) }
        event.plainResponseBodyAttributes?.let { builder.putAllPlainResponseBodyAttributes(it) }
        event.encryptedRequestBodyAttributes?.let { builder.setEncryptedRequestBodyAttributes(ByteString.copyFrom(it,0,it.size)) }
        event.encryptedResponseBodyAttributes?.let { builder.setEncryptedResponseBodyAttributes(ByteString.copyFrom(it,0,it.size)) }
        event.standardRequestHeaders?.let { builder.putAllStandardRequestHeaders(it) }
        event.standardResponseHeaders?.let { builder.putAllStandardResponseHeaders(it) }
        event.encryptedCustomRequestHeaders?.let { builder.setEncryptedCustomRequestHeaders(ByteString.copyFrom(it,0,it.size)) }
        event.encryptedCustomResponseHeaders?.let { builder.setEncryptedCustomResponseHeaders(ByteString.copyFrom(it,0,it.size)) }
        event.plainCustomRequestHeaders?.let { builder.putAllPlainCustomRequestHeaders(it) }
        event.plainCustomResponseHeaders?.let { builder.putAllPlainCustomResponseHeaders(it) }

        // The built ApiErrorMessage is placed in the apiError field of a new EventMessage, and
        // that EventMessage is what buildProto returns.
        val message = EventMessage.newBuilder()
            .setApiError(builder.build() as ApiErrorMessage)
            .build() as EventMessage

        return message
    }

    /**
     * A section is added only when it has content. Bodies and query parameters are reported only
     * by their presence, never by their value.
     */
    fun logDetails() {
        val sb = StringBuilder()
            .append("API Error Details - ${event.url} ${event.statusCode} ${event.httpMethod}")
        appendSection(", Request Headers", sb, event.encryptedCustomRequestHeaders, event.plainCustomRequestHeaders)
        appendSection(", Response Headers", sb, event.encryptedCustomResponseHeaders, event.plainCustomResponseHeaders)
        appendSection(", Request Body Attributes", sb, event.encryptedRequestBodyAttributes, event.plainRequestBodyAttributes)
        appendSection(", Response Body Attributes", sb, event.encryptedResponseBodyAttributes, event.plainResponseBodyAttributes)

        if (event.encryptedRequestBody != null) {
            sb.append(", Request Body: (encrypted)")
        }
        if (event.encryptedResponseBody != null) {
            sb.append(", Response Body: (encrypted)")
        }

        if (event.encryptedQueryParameters !=null) {
            sb.append(", Query Parameters (encrypted)")
        }

        logger.logPublic(sb.toString())
    }

    companion object {
        /**
         * Appends "header: [key: value, ..., (encrypted)]"; appends nothing when there are
         * neither encrypted bytes nor plain attributes.
         */
        fun appendSection(header: String, sb: StringBuilder, bytes: ByteArray?, attributes: Map<String, String>?) {
            // A section is written when encrypted bytes exist, even if the map is null or empty.
            // For example, {a=1} with bytes gives ", Request Headers: [a: 1, (encrypted)]".
            if (bytes != null || !attributes.isNullOrEmpty()){
                sb.append("$header: [")
                attributes?.entries?.joinTo(buffer = sb, separator = ", ", transform = { "${it.key}: ${it.value}" })
                bytes?.let {
                    // The comma is added only after plain entries, so bytes alone give
                    // "[(encrypted)]".
                    if (attributes != null && attributes.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append("(encrypted)")

                }
                sb.append("]")
            }
        }
    }
}
