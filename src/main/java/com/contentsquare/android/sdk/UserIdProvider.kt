/*
 * Reads the user id from a JSON string stored under USER_ID and returns its uid field. An absent,
 * empty or unparsable value yields an empty string, and parse failures are logged rather than
 * thrown.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.logging.CsLogger
import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.common.features.preferences.PreferencesStore
import org.json.JSONException
import org.json.JSONObject

internal class UserIdProvider(private val preferencesStore: PreferencesStore) {

    private val logger: CsLogger = CsLogger("UserId")
    private val emptyUserId: String = ""

    fun getUserId(): String {
        var userIdJson: JSONObject? = null
        try {
            val userIdSubscriptionValue = preferencesStore.getString(PreferencesKey.USER_ID, "")
            if (!userIdSubscriptionValue.isNullOrEmpty()) {
                userIdJson = JSONObject(userIdSubscriptionValue)
            }
        } catch (e: JSONException) {
            logger.errorThrowableFormatted(e, "Cannot parse the user id.")
        }
        // A parsed object that has no uid field also gives the empty string.
        return userIdJson?.optString("uid", emptyUserId) ?: emptyUserId
    }
}
