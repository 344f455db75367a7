package com.dranonia.tormerex.optimizely

/** Whether the passwordless sign-in feature is on for this user. */
class PasswordlessFeatureCheck(private val optimizelyManager: OptimizelyManager) {
    val isEnabled: Boolean
        get() = optimizelyManager.isFeatureEnabled("passwordless")
}
