package androidx.activity.compose

import androidx.activity.result.b_2
import androidx.compose.runtime.r2

/**
 * Launcher that passes its calls on to the held [a_2].
 */
class d<I, O>(
    val a: a_2<I>,
    val b: r2<androidx.activity.result.contract.a_2<I, O>>
) : b_2<I>() {

    /**
     * Forwards to the held a_2, which throws IllegalStateException if no launcher has been set.
     */
    override fun b(input: I, options: androidx.core.app.c?) {
        a.a(input, options)
    }

    @Deprecated("")
    override fun c() {
        // Registration is handled automatically by rememberLauncherForActivityResult
        throw UnsupportedOperationException(
            "Registration is automatically handled by " +
                "rememberLauncherForActivityResult"
        )
    }
}
