/*
 * Reports in the background that an account has agreed to the terms, always sending
 * UpdateAccountAgreeData(true) to AccountApi. A successful response is success, a 5xx response
 * asks WorkManager to retry, and any other code or any exception is failure. enqueue passes the
 * account id as input data and requires a connected network with exponential backoff.
 */
package com.dranonia.tormerex.workmanager.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dranonia.CarCareNetwork.api.send.UpdateAccountAgreeData
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class UpdateAgreeStatusWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val voltronAccountWebApi: AccountApi
) :
    CoroutineWorker(appContext, params) {

    private val context = appContext

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // If the key is missing, -1 is used and still sent to the API.
        val accountId = inputData.getLong(DATA_ACCOUNT_ID, -1)
        try {
            val response = voltronAccountWebApi.updateTermsAgreement(accountId, UpdateAccountAgreeData(true))

            return@withContext if (response.isSuccessful) {
                Result.success()
            } else if (response.code() in 500..599) {
                ListenableWorker.Result.retry()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            Timber.e(e, "doWork: Request failed")
            // Exceptions, such as network errors, fail instead of retrying, unlike 5xx responses.
            Result.failure()
        }
    }

    companion object {
        private const val DATA_ACCOUNT_ID = "ACCOUNT_ID"

        fun enqueue(context: Context, accountId: Long) {
            val data = Data.Builder()
                .putLong(DATA_ACCOUNT_ID, accountId)
                .build()

            val request = OneTimeWorkRequestBuilder<UpdateAgreeStatusWorker>()
                .setInputData(data)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
