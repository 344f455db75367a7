/*
 * Holds an error and a message string; the class is open so subclasses can extend it.
 */
package com.dranonia.CarCareNetwork.api.receive

open class ErrorData {
    var error: String? = null
    var message: String? = null

    override fun toString(): String {
        return "ErrorData [error=" + error + ", message=" +
                message + "]"
    }
}
