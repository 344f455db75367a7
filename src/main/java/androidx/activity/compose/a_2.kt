package androidx.activity.compose

import androidx.activity.result.b_2

/**
 * Holds the launcher that calls are passed on to; throws while none has been set.
 */
class a_2<I>() {

    var a: b_2<I>? = null

    /**
     * Both a and c throw IllegalStateException until b has set a launcher.
     */
    fun a(input: I, options: androidx.core.app.c?) {
        return a?.b(input, options)
            ?: throw IllegalStateException("Launcher has not been initialized")
    }

    fun b(launcher: b_2<I>) {
        this.a = launcher
    }

    fun c() {
        return a?.c()
            ?: throw IllegalStateException("Launcher has not been initialized")
    }
}
