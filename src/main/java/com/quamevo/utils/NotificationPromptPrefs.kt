/*
 * Decides whether the notification-permission prompt should appear, using two values in the
 * "app_settings" preferences: whether the user answered and when it was last shown. The prompt
 * stays due until it is answered, at most once per 14-day cooldown, and callers record each
 * showing or answer through updatePromptState.
 */
package com.quamevo.utils

import android.content.Context
import android.content.SharedPreferences

import com.dranonia.util.sharedpreferences.setBooleanOrRemove
import com.dranonia.util.sharedpreferences.setLongOrRemove

import java.util.concurrent.TimeUnit

class NotificationPromptPrefs(context: Context) {

    private val prefs = context.getSharedPreferences(
        "app_settings",
        Context.MODE_PRIVATE
    )

    fun shouldShowNotificationPrompt(): Boolean {
        val answered = prefs.getBoolean(USER_ANSWERED_PROMPT_STATE, false)
        val now = System.currentTimeMillis()
        val lastTimeShown = prefs.getLong(LAST_TIME_SHOWN, -1)

        val cooldown = TimeUnit.DAYS.toMillis(PROMPT_COOLDOWN_DAYS)

        // With no stored time, -1 plus 1,209,600,000 ms is far below now, so the first check
        // returns true; after a showing at time T, it returns true again only after T +
        // 1,209,600,000.
        return !answered && (lastTimeShown + cooldown < now)
    }

    fun updatePromptState(shouldShowPrompt: Boolean) {
        if (shouldShowPrompt) {
            prefs.setLongOrRemove(LAST_TIME_SHOWN, System.currentTimeMillis())
        } else {
            prefs.setBooleanOrRemove(USER_ANSWERED_PROMPT_STATE, true)
        }
    }

    companion object {
        private const val USER_ANSWERED_PROMPT_STATE = "user_answered_notifications_permissions_prompt"
        private const val PROMPT_COOLDOWN_DAYS = 14L
        private const val LAST_TIME_SHOWN = "notifications_permission_prompt_last_time_shown"
    }
}
