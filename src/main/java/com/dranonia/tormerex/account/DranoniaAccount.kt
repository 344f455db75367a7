/*
 * Holds the signed-in user's profile in memory and mirrors most fields into
 * SharedPreferencesStorage so they outlive the object. The init block rebuilds state from stored
 * keys. It falls back to a default when a key is absent or storage rejects its value. Sign-in
 * status, tokens and the verified flow come from Auth0Authenticator. createDranoniaAccount writes
 * a UserLogin into storage and returns a new instance that reads it back, and clearAccount removes
 * those keys and resets the in-memory identity.
 */
package com.dranonia.tormerex.account

import android.content.Context
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.entities.kotlin.UserLogin
import com.dranonia.util.region.Region
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Calendar
import java.util.Date

class DranoniaAccount(
    private val context: Context,
    private val account: UserLogin?
) {
    /**
     * Both are lazy, but the loggedInFlow initializer creates the authenticator during
     * construction, and the setters called from init create storage, so neither stays unbuilt for
     * long.
     */
    private val storage by lazy { SharedPreferencesStorage(context) }
    private val authenticator by lazy { Auth0Authenticator(context) }

    /**
     * Each setter writes through to storage under its own key, so assigning a property persists
     * it. creationDate is stored as epoch milliseconds in string form, so 1000 becomes "1000".
     */
    var creationDate: Date = createDefaultDate()
        set(value) {
            field = value
            storage.store("acc_creation_date", value.time.toString())
        }

    /**
     * There is no persisting setter here, so the stored "account_id" value is written only by
     * createDranoniaAccount.
     */
    var accountId: Long = 0
        private set
    var oneAccountId: String = ""
        set(value) {
            field = value
            storage.store("one_account_id", value)
        }
    var auth0Id: String = ""
        set(value) {
            field = value
            storage.store("auth0_id", value)
        }
    var region: Region = Region.US
        set(value) {
            field = value
            storage.store("region", value.name)
        }
    var emailLanguage: String = "EN"
        set(value) {
            field = value
            storage.store("email_notifications_language_pref", value)
        }
    var email: String? = ""
        set(value) {
            field = value
            storage.store("email", value)
        }
    var loggedInFlow: StateFlow<Boolean> = authenticator.getAccountVerifiedFlow()
        private set

    // Reads the stored flag rather than the cached field
    var firstLogin: Boolean = true
        get() = storage.retrieveBoolean("is_first_login") ?: true
        set(value) {
            field = value
            storage.store("is_first_login", value)
        }

    var accountOrigin: String? = ""
        set(value) {
            field = value
            storage.store("account_origin_type", value)
        }

    var signupCompCode: String? = ""
        set(value) {
            field = value
            storage.store("signup_comp_code", value)
        }

    /**
     * fraudStatusFlow exposes this same flow read-only, and getFraudStatus reads its current
     * value. Nothing here persists it, so every new instance starts at None.
     */
    val mutableFraudStatus = MutableStateFlow(FraudStatus.None)
    val fraudStatusFlow: StateFlow<FraudStatus> = mutableFraudStatus

    /**
     * This is set only in init and createDranoniaAccount, and isReadOnly reports it.
     */
    private var socialLogin: Boolean = false
    var agreed: Boolean = false
        set(value) {
            field = value
            storage.store("agree", value)
        }

    var isCanadian: Boolean = false
        set(value) {
            field = value
            storage.store("is_canadian", value)
        }

    var vehicleCount: Int = 0
        set(value) {
            field = value
            storage.store("vehicle_count", value)
        }

    var verificationSent: Boolean = false
        set(value) {
            field = value
            storage.store("account_verification_sent", value)
        }

    /** The suggested-VINs banner's account attribute, as last accepted by the server. */
    var suggestedVINsBannerEnabled: Boolean = true

    private var launchedAppAgain: Boolean = false
        set(value) {
            field = value
            storage.store("user_launched_app_again", value)
        }

    /**
     * This runs after the property initializers above it. Each assignment goes through the
     * persisting setter, so every value read is written back. A missing key is therefore stored as
     * its default: with no "vehicle_count", 0 is stored.
     */
    init {
        storage.retrieveString("acc_creation_date")?.let {
            if (it.isNotEmpty()) {
                // An empty stored string is skipped, so creationDate keeps the value from
                // createDefaultDate.
                creationDate = Date(it.toLong())
            }
        }

        // account_id is stored as a string, as written by createDranoniaAccount.
        accountId = storage.retrieveString("account_id")?.toLong() ?: 0L
        oneAccountId = storage.retrieveString("one_account_id") ?: ""
        // valueOf throws IllegalArgumentException for a name Region lacks, so an unrecognised
        // stored region falls back to US.
        region = try {
            Region.valueOf(storage.retrieveString("region") ?: "US")
        } catch (e: IllegalArgumentException) {
            Region.US
        }

        // The catch falls back to false when storage rejects the stored value, and the blocks
        // below use the same pattern.
        socialLogin = try {
            storage.retrieveBoolean("social_login") ?: false
        } catch (e: IllegalArgumentException) {
            false
        }

        agreed = try {
            storage.retrieveBoolean("agree") ?: false
        } catch (e: IllegalArgumentException) {
            false
        }

        isCanadian = try {
            storage.retrieveBoolean("is_canadian") ?: false
        } catch (e: IllegalArgumentException) {
            false
        }

        vehicleCount = try {
            storage.retrieveInteger("vehicle_count") ?: 0
        } catch (e: IllegalArgumentException) {
            0
        }

        email = try {
            storage.retrieveString("email") ?: ""
        } catch (e: IllegalArgumentException) {
            ""
        }

        verificationSent = try {
            storage.retrieveBoolean("account_verification_sent") ?: false
        } catch (e: IllegalArgumentException) {
            false
        }

        auth0Id = storage.retrieveString("auth0_id") ?: ""
    }

    /**
     * This is true only when there is no email and accountId is 0, which is the state clearAccount
     * leaves behind.
     */
    val isGuest: Boolean
        get() = email.isNullOrEmpty() && accountId == 0L

    /** Signed in: Auth0 holds credentials for this account. */
    val isAuthenticated: Boolean
        get() = authenticator.hasValidCredentials()

    val sessionToken: String
        get() = authenticator.getCuid() ?: ""

    /** The partner the account came through (its origin type), null when none. */
    fun trackerUserType(): String? = accountOrigin?.ifEmpty { null }

    /** Whether the account was created through a partner shop (has a sign-up comp code). */
    fun accountFlag(): Boolean = !signupCompCode.isNullOrEmpty()

    /** A social-login account: its e-mail and password are the provider's, not editable here. */
    fun isReadOnly(): Boolean = socialLogin

    /**
     * Because this is declared after init, its initializer runs after the init block and reads
     * storage directly.
     */
    var isAppRated: Boolean = storage.retrieveBoolean("is_app_rated") ?: false
        set(value) {
            field = value
            storage.store("is_app_rated", value)
        }

    fun getFraudStatus(): FraudStatus = mutableFraudStatus.value

    /**
     * Stored keys are removed first, then memory is reset. The email and launchedAppAgain setters
     * store null and false again, while accountId is reset only in memory. Keys that
     * deleteDranoniaAccount does not list, such as "acc_creation_date" or "is_first_login", stay
     * in storage.
     */
    fun clearAccount(context: Context) {
        deleteDranoniaAccount(context)
        accountId = 0
        email = null
        launchedAppAgain = false
    }

    suspend fun fetchAuthToken(): String? {
        return authenticator.getEmailSuspending()
    }

    /**
     * Blocks the calling thread until the authenticator returns the token.
     */
    fun peekAuthToken(): String? {
        // The log line records only whether a token exists, never its value.
        val token = runBlocking { authenticator.getTokenSuspending() }
        Timber.d("JWT: ${if (token == null) "null" else "present"}")
        return token
    }

    suspend fun setVerified(isVerified: Boolean) {
        authenticator.setAccountVerified(isVerified)
    }

    /**
     * Storage is written explicitly because accountId and socialLogin have no persisting setter.
     * The assignments that follow update this instance and rewrite the same keys through their
     * setters. Region comes from isCanadian: true gives "CA" and Region.CA, false gives "US" and
     * Region.US. The returned instance reads these keys in its init, so both objects agree on
     * stored values.
     */
    fun createDranoniaAccount(context: Context, userLogin: UserLogin): DranoniaAccount {
        Timber.d("createDranoniaAccount $userLogin")
        val storage = SharedPreferencesStorage(context)

        storage.store("email", userLogin.email)
        storage.store("account_id", userLogin.accountId.toString())
        storage.store("one_account_id", userLogin.oneAccountId)
        storage.store("region", if (userLogin.isCanadian) "CA" else "US")
        storage.store("agree", userLogin.agree)
        storage.store("is_canadian", userLogin.isCanadian)
        storage.store("social_login", userLogin.isSocial)
        storage.store("email_notifications_language_pref", userLogin.language)
        storage.store("is_first_login", userLogin.isFirstLogin)
        storage.store("auth0_id", userLogin.auth0Id)

        email = userLogin.email
        accountId = userLogin.accountId
        oneAccountId = userLogin.oneAccountId
        region = if (userLogin.isCanadian) Region.CA else Region.US
        agreed = userLogin.agree
        isCanadian = userLogin.isCanadian
        socialLogin = userLogin.isSocial
        emailLanguage = userLogin.language
        firstLogin = userLogin.isFirstLogin
        auth0Id = userLogin.auth0Id

        return DranoniaAccount(context, userLogin)
    }

    /**
     * Two accounts are equal when accountId and the UserLogin both match, and fields such as email
     * or region are ignored.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DranoniaAccount -> false
        accountId != other.accountId -> false
        account != other.account -> false
        else -> true
    }

    private fun deleteDranoniaAccount(context: Context) {
        Timber.d("deleteDranoniaAccount")
        val storage = SharedPreferencesStorage(context)

        storage.remove("email")
        storage.remove("account_id")
        storage.remove("one_account_id")
        storage.remove("region")
        storage.remove("agree")
        storage.remove("is_canadian")
        storage.remove("social_login")
        storage.remove("email_notifications_language_pref")
        storage.remove("vehicle_count")
        storage.remove("account_origin_type")
        storage.remove("auth0_id")
    }

    /**
     * The hash combines the same two fields equals compares, so equal accounts share a hash.
     */
    override fun hashCode(): Int = 31 * (account?.hashCode() ?: 0) + accountId.hashCode()

    override fun toString(): String {
        return "DranoniaAccount{" +
                "account=" + account +
                ", accountId=" + accountId +
                ", oneAccountId=" + oneAccountId +
                '}'
    }

    /**
     * Calendar.getInstance starts from the current time in the device's default zone, so the
     * resulting instant depends on that zone.
     */
    fun createDefaultDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.set(2000, 1, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 9)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar.time
    }

    companion object {
        /**
         * This value is not applied here: the vehicleCount setter stores whatever it is given.
         */
        const val MAX_VEHICLE_COUNT = 8
    }
}
