/*
 * Declares the profile calls and the factory that builds their client. Every call is a POST that
 * carries two caller-supplied headers, request_id and sender_info, plus a typed body. Because
 * reads use POST as well, getProfile and ensureProfile send their input in the body rather than in
 * a query string. ProfileApiFactory builds the HTTP client with a ResponseValidationInterceptor
 * and network state enabled, then creates a Retrofit instance for AuthType.PROFILE_BASTION.
 */
package com.dranonia.tormerex.network.coroutineRequests.retrofitApi

import android.app.Application
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.CarCareNetwork.api.send.CreateProfileSendData
import com.dranonia.CarCareNetwork.api.send.ProfileSendData
import com.dranonia.CarCareNetwork.api.send.UpdateProfileEmailSendData
import com.dranonia.CarCareNetwork.api.send.UpdateProfileSendData
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.cag.ResponseValidationInterceptor
import com.dranonia.tormerex.util.NetworkUtils
import com.dranonia.tormerex.util.NetworkUtils.AuthType
import com.dranonia.tormerex.util.Settings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ProfileApi {

    /**
     * All four paths start with a slash, so they resolve from the host root and ignore any path in
     * the base URL.
     */
    @POST("/updateMyProfile")
    suspend fun updateProfile(
        @Header("request_id") requestId: String,
        @Header("sender_info") senderInfo: String,
        @Body updateProfileSendData: UpdateProfileSendData,
    ): Response<Profile>

    @POST("/getMyProfile")
    suspend fun getProfile(
        @Header("request_id") requestId: String,
        @Header("sender_info") senderInfo: String,
        @Body profileSendData: ProfileSendData,
    ): Response<Profile>

    /**
     * updateEmail returns Response<Unit>, so its success is read from the status code alone, while
     * the other three calls parse a Profile body.
     */
    @POST("/updateMyEmail")
    suspend fun updateEmail(
        @Header("request_id") requestId: String,
        @Header("sender_info") senderInfo: String,
        @Body updateProfileEmailSendData: UpdateProfileEmailSendData,
    ): Response<Unit>

    @POST("/ensureMyProfile")
    suspend fun ensureProfile(
        @Header("request_id") requestId: String,
        @Header("sender_info") senderInfo: String,
        @Body createProfileSendData: CreateProfileSendData,
    ): Response<Profile>

    object ProfileApiFactory {

        fun createApi(
            manager: DranoniaAccountManager,
            settings: Settings,
            application: Application,
        ): ProfileApi {
            // hasAccountManager is not passed here, so it takes createOkHttpClient's default,
            // unlike the deletion and inventory factories.
            val httpClient = NetworkUtils.createOkHttpClient(
                accountManager = manager,
                vararg = ResponseValidationInterceptor(),
                hasNetworkState = true,
                application = application,
                settings = settings,
            )

            return NetworkUtils.createRetrofit(
                client = httpClient,
                settings = settings,
                authType = AuthType.PROFILE_BASTION,
            ).create(ProfileApi::class.java)
        }
    }
}
