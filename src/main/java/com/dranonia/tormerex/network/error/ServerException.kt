/*
 * Runtime error carrying a server-supplied message, with checks that classify it by that text or
 * by the HTTP exception set as its cause. create() builds one from the localized
 * unavailable-in-area string, and isUnavailableInArea matches that same string, so an instance
 * from create() reports true there.
 */
package com.dranonia.tormerex.network.error

import com.dranonia.local_jcenter_dependencies.main.spring_framework.web.client.HttpServerErrorException
import com.dranonia.local_jcenter_dependencies.main.spring_framework.web.client.HttpStatusCodeException
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R

open class ServerException : RuntimeException {

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun create(): ServerException {
            return ServerException(unavailableAreaMessage)
        }

        private val unavailableAreaMessage: String
            get() = TormeRexApplication.getInstance().getResourceProvider()
                .getString(R.string.error_msg_unavailable_in_area)
    }

    var serverMessage: String?

    constructor(serverMessage: String?) : super() {
        this.serverMessage = serverMessage
    }

    /**
     * Yields the HTTP status only when the cause is an HttpStatusCodeException; any other cause,
     * or none, gives 0.
     */
    fun getStatusCode(): Int {
        val throwable = cause
        return if (throwable is HttpStatusCodeException) throwable.statusCode.value() else 0
    }

    /**
     * The match ignores case, so "Scam" or "SCAM" also count.
     */
    val isScam: Boolean
        get() = !serverMessage.isNullOrEmpty() && serverMessage!!.contains("scam", true)

    val isServerError: Boolean
        get() = cause is HttpServerErrorException

    val isUnavailableInArea: Boolean
        get() = !serverMessage.isNullOrEmpty() && serverMessage!!.contains(unavailableAreaMessage)

}
