/*
 * Sends the user's preferred email-notification language to the account web API in the background,
 * and only once the server accepts it does it store the language locally through the account
 * manager. Callers use the companion's enqueue, which puts the language into the input data. It
 * schedules a one-time request that waits for a connected network and backs off exponentially,
 * starting at one minute. doWork reads the same key back, calls the API on the IO dispatcher and
 * maps the HTTP outcome to success, retry or failure. The assisted-injection factory supplies the
 * context and parameters, while the account manager and API are injected.
 */
package com.dranonia.tormerex.workmanager.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dranonia.CarCareNetwork.api.send.EmailNotificationsLanguagePrefData
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class UpdateEmailLangaugePrefWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted params: WorkerParameters,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val voltronAccountWebApi: AccountApi
) : CoroutineWorker(appContext, params) {

    @AssistedInject.Factory
    interface Factory {
        fun createUpdateEmailLangaugePrefWorker(
            context: Context,
            params: WorkerParameters
        ): UpdateEmailLangaugePrefWorker
    }

    companion object {
        fun enqueue(context: Context, preferredLanguage: String) {
            val data = Data.Builder()
                .put("PREFERRED_LANGUAGE", preferredLanguage)
                .build()

            val request = OneTimeWorkRequestBuilder<UpdateEmailLangaugePrefWorker>()
                .setInputData(data)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Falls back to "EN" when no string is stored under the key, so the request still runs.
        val preferredLanguage = inputData.getString("PREFERRED_LANGUAGE") ?: "EN"
        try {
            val response = voltronAccountWebApi.setLanguage(
                EmailNotificationsLanguagePrefData(preferredLanguage)
            )
            // Server errors (5xx) are retried, any other failure is final
            return@withContext if (response.isSuccessful) {
                // The local preference changes only after the server has accepted the value, so a
                // rejected or failed call leaves the stored language as it was.
                dranoniaAccountManager.setLanguage(preferredLanguage)
                Result.success()
            } else if (HttpURLConnection.HTTP_INTERNAL_ERROR <= response.code() && response.code() < 600) {
                Result.retry()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            // A thrown exception ends the work as a failure rather than a retry, unlike a 5xx
            // response, so the backoff never applies to it.
            Timber.e(e, "doWork: Request failed")
            return@withContext Result.failure()
        }
    }


}
