/*
 * Turns exceptions from network and server calls into user-facing text and decides how an activity
 * reacts to them. getErrorText maps a Throwable to text; showError shows that text in a snackbar,
 * and isNetworkError compares it with known resource strings. handleError tries handleAuthError
 * first and falls back to showError only when no auth case matched. The is...Error predicates
 * classify exceptions by type, status code and substrings of the server message. The two
 * out-of-sync helpers show a toast and navigate up to a fixed screen.
 */
package com.dranonia.tormerex.feature.util

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.app.NavUtils
import androidx.fragment.app.FragmentActivity
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.network.error.ClientException
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.error.UnauthorizedException
import com.bradalor.rest.queue.NetworkNotAvailableException
import timber.log.Timber
import java.util.Locale

object ErrorHandler {
    enum class ErrorMessage(val messageId: Int) {
        WAITING_FOR_NETWORK(R.string.msg_waiting_for_network_simple),
        NETWORK_ERROR(R.string.msg_network_error),
        GENERIC_ERROR(R.string.msg_generic_error),
        ACCOUNT_ALREADY_EXISTS(R.string.msg_account_already_exists),
        SERVER_UNAVAILABLE(R.string.msg_server_error),
        NETWORK_NOT_AVAILABLE(R.string.msg_network_not_available)
    }

    @JvmStatic
    fun getErrorText(context: Context, e: Throwable): CharSequence? {
        // Branches are tested in order and the first match wins, so an exception matching an
        // earlier type never reaches a later branch.
        return when (e) {
            is NetworkNotAvailableException -> context.getText(ErrorMessage.NETWORK_NOT_AVAILABLE.messageId)
            is DeviceNetworkDisconnectedException -> context.getText(ErrorMessage.NETWORK_NOT_AVAILABLE.messageId)
            is ClientException -> e.clientMessage
            is ServerException -> {
                Timber.e(e)
                // A null or empty server message falls back to resource text: SERVER_UNAVAILABLE
                // when isServerError is set, otherwise NETWORK_ERROR.
                if (e.serverMessage.isNullOrEmpty()) {
                    context.getText(
                        if (e.isServerError) ErrorMessage.SERVER_UNAVAILABLE.messageId else ErrorMessage.NETWORK_ERROR.messageId)
                } else if (Locale.getDefault() == Locale.CANADA && e.serverMessage.toString().contains("Zip Code")) {
                    e.serverMessage?.replace("Zip Code".toRegex(), "Postal Code")
                } else {
                    e.serverMessage
                }
            }
            else -> {
                Timber.e(e)
                context.getText(ErrorMessage.GENERIC_ERROR.messageId)
            }
        }
    }

    @JvmStatic
    fun handleError(activity: BaseUserActivity, e: Throwable?): Boolean {
        // Logs even when e is null.
        Timber.d("Exception was thrown in ${activity.screenName}: $e")

        if (e != null) {
            // Auth errors are checked first so they never reach the snackbar; showError returns
            // true for any non-null e, so handleError returns false only when e is null.
            if (handleAuthError(activity, e)) return true
            if (showError(activity, e)) return true
        }

        return false
    }

    @JvmStatic
    fun isAlreadyExistsError(e: Throwable?)
            = e is ServerException && e.serverMessage?.lowercase(Locale.getDefault())?.contains("exists") ?: false

    @JvmStatic
    fun isUnableOrFillUpError(e: Throwable?)
            = e is ServerException && (e.serverMessage?.contains("Unable") == true
            || e.serverMessage?.contains("fill-up") == true)

    @JvmStatic
    fun isAccessForbiddenError(e: Throwable?): Boolean {
        // Needs status 409 or 0 and a message containing "Access Forbidden" in any letter case.
        if (e is ServerException && (e.getStatusCode() == 409 || e.getStatusCode() == 0)
                && e.serverMessage?.contains("Access Forbidden", ignoreCase = true) == true) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isJsonError(e: Throwable?) = (e as? RuntimeException)?.message?.contains("json", ignoreCase = true) == true
    @JvmStatic
    fun isUnauthorizedError(e: Throwable?) = e is UnauthorizedException
    @JvmStatic
    fun isServerOutOfSync(e: Throwable?)
            = e is ServerException && e.isUnavailableInArea

    @JvmStatic
    fun showOutOfSyncAndExit(activity: FragmentActivity?) {
        Timber.i("showOutOfSyncAndExit %s", activity)
        // Does nothing when already on MainActivity; any other caller must pass a non-null
        // activity, or activity!! throws.
        if (activity !is MainActivity) {
            ViewUtils.makeToast(activity, R.string.msg_server_out_of_synch, Toast.LENGTH_LONG)
            val intent = Intent(activity, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            NavUtils.navigateUpTo(activity!!, intent)
        }
    }

    @JvmStatic
    fun showVehicleOutOfSyncAndExit(activity: FragmentActivity?) {
        Timber.i("showVehicleOutOfSyncAndExit %s", activity)
        // The intent is built only away from VehicleSummaryActivity, so on that screen the let
        // block below is skipped entirely.
        val intent = if (activity !is VehicleSummaryActivity) {
            Intent(activity, VehicleSummaryActivity::class.java)
        } else {
            null
        }
        intent?.let {
            ViewUtils.makeToast(activity, R.string.msg_vehicle_out_of_synch, Toast.LENGTH_LONG)
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            NavUtils.navigateUpTo(activity!!, intent)
        }
    }

    fun showError(activity: BaseActivity, e: Throwable?): Boolean {
        if (e != null) ViewUtils.showSnackbarText(activity, getErrorText(activity, e))

        return e != null
    }

    fun handleAuthError(activity: BaseUserActivity, e: Throwable?): Boolean {
        when {
            isUnauthorizedError(e) -> {
                activity.handleUnauthorized()

                return true
            }
            // A forbidden error is consumed without any UI action, which keeps handleError from
            // showing a snackbar for it.
            isAccessForbiddenError(e) -> {
                return true
            }
            else -> return false
        }
    }

    fun isNetworkError(context: Context, e: Throwable): Boolean {
        val errorText = getErrorText(context, e)
        // Matches by text equality, so it is true only when the error resolves to one of these two
        // strings, such as a ServerException with an empty message and isServerError false.
        return context.getText(ErrorMessage.NETWORK_ERROR.messageId) == errorText
                || context.getText(ErrorMessage.WAITING_FOR_NETWORK.messageId) == errorText
    }
}
