/*
 * Turns an HTTP error status and optional error body into a ServerException carrying a user-facing
 * message. The body is parsed with Gson into an ErrorResponse, and three sources are tried in
 * order: a VIN field error, then the first server error text, then a default based on the status.
 * LookupVehiclePlate calls this for unsuccessful responses.
 */
package com.dranonia.tormerex.network.coroutineRequests.network

import android.content.Context
import com.dranonia.CarCareNetwork.api.voltron.receive.error.ErrorCause
import com.dranonia.CarCareNetwork.api.voltron.receive.error.ErrorFieldName
import com.dranonia.CarCareNetwork.api.voltron.receive.error.ErrorResponse
import com.dranonia.tormerex.R
import com.dranonia.tormerex.network.error.ServerException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import timber.log.Timber

abstract class NetworkErrorMapper(val context: Context) {
    open fun mapErrorResponse(responseCode: Int, errorBody: ResponseBody?): Exception {
        // A parse failure is logged and treated like a missing body, so both cases fall through to
        // buildDefaultException.
        val errorResponse = errorBody?.run {
            try {
                errorBody.let {
                    when (it) {
                        null -> null
                        else  -> Gson().fromJson(it.charStream(), ErrorResponse::class.java)
                    }
                }
            } catch (exception: JsonParseException){
                Timber.e(exception)
                null
            }

        }

        return if (errorResponse != null) {
            // Only the first field is checked: a VIN field with cause CONFLICT gives the conflict
            // message, and any other cause gives the invalid-VIN message.
            if ( errorResponse.fields.isNotEmpty() && errorResponse.fields[ 0 ].name == ErrorFieldName.VIN) {
                throw ServerException(if (errorResponse.cause == ErrorCause.CONFLICT) context.getString(R.string.error_conflict_vin_msg) else  context.getString(R.string.error_invalid_vin_msg))
            } else {
                errorResponse.errors.let {
                    if (it.isNotEmpty() && it[0]!= null) {
                        throw ServerException(it[0])
                    } else {
                        buildDefaultException(responseCode)
                    }
                }
            }
        } else buildDefaultException(responseCode)
    }


    // Throws the default server error instead of returning it
    open fun buildDefaultException(responseCode: Int): Exception {
        // A 400 status gives the invalid-token message; any other status, such as 500, gives the
        // unknown-error message.
        throw if (responseCode == 400)  ServerException(context.getString(R.string.error_msg_invalid_token)) else ServerException(context.getString(R.string.error_msg_unknown))
    }
}
