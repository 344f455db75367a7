/*
 * Wraps a list of URLs as an event whose protobuf message holds every URL in list order.
 */
package com.contentsquare.android.sdk

internal class UrlsEvent(val urls: List<String>) : BaseMessage(0) {
    override fun toProto(): EventMessage {
        val builder = EventMessage.newBuilder()
        val urlsOpt = Urls.newBuilder()

        for (url in urls) {
            urlsOpt.addUrls(url)
        }

        builder.urls = urlsOpt.build()

        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        // Equality follows List equality, so the same URLs in a different order are not equal.
        return other is UrlsEvent && urls == other.urls
    }

    override fun hashCode(): Int {
        return urls.hashCode() + 31
    }
}
