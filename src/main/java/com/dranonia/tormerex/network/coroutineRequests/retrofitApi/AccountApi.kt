/*
 * Declares the account endpoints as Retrofit suspend functions and builds the client that serves
 * them. AccountApiFactory.createApi first builds an HTTP client through NetworkUtils with an
 * ErrorResponseInterceptor bound to the same account manager. It then passes that client to a
 * Retrofit instance set up for AuthType.VOLTRON and generates the AccountApi implementation. Every
 * call returns a Response, so Retrofit hands back non-2xx codes inside that object rather than
 * throwing, while I/O failures still throw from the suspended call.
 */
package com.dranonia.tormerex.network.coroutineRequests.retrofitApi

import android.app.Application
import com.dranonia.CarCareNetwork.api.send.EmailNotificationsLanguagePrefData
import com.dranonia.CarCareNetwork.api.send.LogLoginData
import com.dranonia.CarCareNetwork.api.send.UpdateAccountAgreeData
import com.dranonia.CarCareNetwork.api.send.UpdateAccountAttributeData
import com.dranonia.CarCareNetwork.api.voltron.receive.account.AccountResponse
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.garage.ErrorResponseInterceptor
import com.dranonia.tormerex.util.NetworkUtils
import com.dranonia.tormerex.util.NetworkUtils.AuthType
import com.dranonia.tormerex.util.Settings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountApi {

    @PUT("account/setLanguage")
    suspend fun setLanguage(
        @Body emailNotificationsLanguagePrefData: EmailNotificationsLanguagePrefData,
    ): Response<Unit>

    /**
     * The stored ETag goes out as If-None-Match, which lets the server answer 304 when the account
     * is unchanged. A 304 is not 2xx, so that Response counts as unsuccessful and carries no
     * parsed AccountResponse, and callers must tell it apart from a failure by its code.
     */
    @GET("account")
    suspend fun getAccount(
        @Header("locale") locale: String,
        @Header("If-None-Match") latestETag: String,
    ): Response<AccountResponse>

    @POST("account/email/verification/send")
    suspend fun sendEmailVerification(): Response<Unit>

    @POST("account/log")
    suspend fun postLog(
        @Body loginData: LogLoginData,
    ): Response<Unit>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL. The relative paths above are appended to the base URL instead.
     */
    @PUT("/account/fraudAccount/removeScamUser")
    suspend fun removeScamUser(): Response<Unit>

    /**
     * The accountId value fills the {accountId} segment of the path.
     */
    @PUT("/account/{accountId}/updateAccountTermsAgreement")
    suspend fun updateTermsAgreement(
        @Path("accountId") accountId: Long,
        @Body updateAccountAgreeData: UpdateAccountAgreeData,
    ): Response<Unit>

    @PUT("/account/{accountId}/updateAccountAttributes")
    suspend fun updateAccountAttributes(
        @Path("accountId") accountId: Long,
        @Body updateAccountAttributeData: UpdateAccountAttributeData,
    ): Response<Unit>

    object AccountApiFactory {
        fun createApi(
            manager: DranoniaAccountManager,
            settings: Settings,
            application: Application,
        ): AccountApi {
            // The interceptor is passed through the parameter named vararg. hasNetworkState is
            // set, but hasAccountManager is left at its default, unlike the deletion and inventory
            // factories.
            val httpClient = NetworkUtils.createOkHttpClient(
                accountManager = manager,
                vararg = ErrorResponseInterceptor(accountManager = manager),
                hasNetworkState = true,
                application = application,
                settings = settings,
            )

            return NetworkUtils.createRetrofit(
                client = httpClient,
                settings = settings,
                authType = AuthType.VOLTRON,
            ).create(AccountApi::class.java)
        }
    }
}
