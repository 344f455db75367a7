/*
 * Keeps one lazily created ProcessTypeManager, a listener registry keyed by ProcessType, reachable
 * through ProcessTypeProvider.instance.
 */
package com.contentsquare.android.sdk

internal class ProcessTypeManager : ListenerRegistry<ProcessTypeManager.ProcessType>() {

    enum class ProcessType { ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS }

    object ProcessTypeProvider {
        val instance: ProcessTypeManager
            get() = ProcessTypeManager.instance.value
    }

    private object ProcessTypeFactory : () -> ProcessTypeManager {

        override fun invoke(): ProcessTypeManager {
            return ProcessTypeManager()
        }
    }

    companion object {
        /**
         * Because lazy defaults to synchronized mode, the first access from any thread creates the
         * only instance.
         */
        private val instance: Lazy<ProcessTypeManager> = lazy(ProcessTypeFactory)
    }
}
