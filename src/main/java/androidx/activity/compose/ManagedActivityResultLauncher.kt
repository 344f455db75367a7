package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State

/**
 * Launcher that passes its calls on to the held [ActivityResultLauncherHolder].
 */
class ManagedActivityResultLauncher<I, O>(
    val launcher: ActivityResultLauncherHolder<I>,
    val currentContract: State<androidx.activity.result.contract.ActivityResultContract<I, O>>
) : ActivityResultLauncher<I>() {

    /**
     * Forwards to the held ActivityResultLauncherHolder, which throws IllegalStateException if no launcher has been set.
     */
    override fun launch(input: I, options: androidx.core.app.ActivityOptionsCompat?) {
        launcher.launch(input, options)
    }

    @Deprecated("")
    override fun unregister() {
        // Registration is handled automatically by rememberLauncherForActivityResult
        throw UnsupportedOperationException(
            "Registration is automatically handled by " +
                "rememberLauncherForActivityResult"
        )
    }
}
