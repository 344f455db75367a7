/*
 * Models the second version of API error collection settings. It holds one global flag for
 * standard headers plus a list of rules. Each rule has optional URL, status code and body content
 * fields, and chooses which query parameters, bodies, body attribute paths and custom headers to
 * collect.
 */
package com.contentsquare.android.common.error.analysis

internal class ApiErrorConfigurationV2(
    val collectStandardHeaders: Boolean,
    val collectionRules: List<CollectionRule>,
) {
    class CollectionRule(
        val url: String?,
        val statusCode: Int?,
        val bodyContent: String?,
        val collectQueryParams: Boolean,
        val collectRequestBody: Boolean,
        val collectResponseBody: Boolean,
        val bodyAttributePaths: List<BodyAttributePath>,
        val customHeaders: List<CustomHeader>,
    )

    /**
     * Each constant carries a fixed string, and toString returns that string, so
     * "request-response" prints for REQUEST_RESPONSE.
     */
    enum class ApiErrorsType(val value: String) {
        REQUEST("request"),
        RESPONSE("response"),
        REQUEST_RESPONSE("request-response"),
        ;

        override fun toString(): String = value

        companion object {
            /**
             * Scans every constant for an exact, case-sensitive match, so "Request" or an unknown
             * string returns null.
             */
            fun fromValue(value: String): ApiErrorsType? {
                return values().find {
                    it.value == value
                }
            }
        }
    }

    /**
     * type is nullable, so a path may have no request or response type attached.
     */
    data class BodyAttributePath(
        val path: String,
        val encrypted: Boolean,
        val primary: Boolean,
        val type: ApiErrorsType?,
    )

    data class CustomHeader(
        val headerName: String,
        val encrypted: Boolean,
        val type: ApiErrorsType?,
    )
}
