package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher

/**
 * Holds the launcher that calls are passed on to; throws while none has been set.
 */
class ActivityResultLauncherHolder<I>() {

    var launcher: ActivityResultLauncher<I>? = null

    /**
     * Both launch and unregister throw IllegalStateException until b has set a launcher.
     */
    fun launch(input: I, options: androidx.core.app.ActivityOptionsCompat?) {
        return launcher?.launch(input, options)
            ?: throw IllegalStateException("Launcher has not been initialized")
    }

    fun b(launcher: ActivityResultLauncher<I>) {
        this.launcher = launcher
    }

    fun unregister() {
        return launcher?.unregister()
            ?: throw IllegalStateException("Launcher has not been initialized")
    }
}
