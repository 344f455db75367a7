package apptentive.com.android.feedback.backend

import androidx.annotation.Keep

@Keep
internal data class ConversationCredentials(
    val id: String, // identifier to identify a Conversation itself
    val deviceId: String,
    val personId: String,
    val token: String, // Conversation auth token
    val encryptionKey: String
)
