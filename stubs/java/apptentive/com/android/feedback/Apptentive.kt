// Stand-in for the Apptentive SDK (com.apptentive:apptentive-kit-android, not served): Apptentive,
// ApptentiveConfiguration, EngagementResult. Registration and the person are kept on the device; no interaction
// is ever fetched from the Apptentive server (no keys), so engage reports InteractionNotShown.
package apptentive.com.android.feedback

import android.app.Application

class ApptentiveConfiguration(val apptentiveKey: String, val apptentiveSignature: String)

sealed class EngagementResult {
    data class InteractionShown(val interactionId: String) : EngagementResult()
    data class InteractionNotShown(val description: String) : EngagementResult()
    data class Error(val message: String) : EngagementResult()
    data class Exception(val error: Throwable) : EngagementResult()
}

object Apptentive {
    var registered = false
        private set
    var personName: String? = null
        private set
    var personEmail: String? = null
        private set

    @JvmStatic
    fun register(application: Application, configuration: ApptentiveConfiguration) {
        registered = true
    }

    @JvmStatic
    fun setPersonName(name: String?) {
        personName = name
    }

    @JvmStatic
    fun setPersonEmail(email: String?) {
        personEmail = email
    }

    @JvmStatic
    @JvmOverloads
    fun engage(event: String, customData: Map<String, Any?>? = null, callback: ((EngagementResult) -> Unit)? = null) {
        callback?.invoke(
            if (registered) EngagementResult.InteractionNotShown("No interactions for event '$event'")
            else EngagementResult.Error("Apptentive is not registered")
        )
    }
}
