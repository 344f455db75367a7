/*
 * Logs a long press on a view path and is created by its builder, which passes type code 8 to the
 * base builder.
 */
package com.contentsquare.android.sdk

internal class LongPressEvent(builder: LongPressEventBuilder) : BaseEvent(builder) {
    val path: String = builder.path

    override fun send() {
        // Drops text up to and including the first '>' so only the trailing view info is logged;
        // with no '>', indexOf gives -1 and the whole path stays.
        defaultLogBuilder.logPublicLocalized(
            "Long press - Target: {Last view info: %s}", path.substring(path.indexOf(">") + 1)
        )
    }

    class LongPressEventBuilder : Builder(8) {
        var path = ""

        override fun build(): BaseEvent = LongPressEvent(this)
    }
}
