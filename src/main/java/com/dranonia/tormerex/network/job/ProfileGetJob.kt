/*
 * Fetches the profile at high job priority and makes the run fail when the repository reports a
 * failure.
 */
package com.dranonia.tormerex.network.job

import com.birbit.android.jobqueue.Params
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.tormerex.R
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo
import com.dranonia.tormerex.network.job.util.JobPriority
import kotlinx.coroutines.runBlocking

class ProfileGetJob :
    BaseJob(Params(JobPriority.HIGH.value)) {

    companion object {
        private const val serialVersionUID = 1836570075391483905L
    }

    override fun onRun() {
        val profileRepo: ProfileRepo = profileRepoProvider.get()
        // runBlocking keeps onRun synchronous; a success result is not used here and the job
        // simply finishes.
        runBlocking {

            when (val profileResult = profileRepo.getProfile()) {
                is Result.Success -> {
                }
                is Result.Failure -> {
                    // Throwing reports the failure to the job queue with a localized message.
                    throw IllegalStateException(context.getString(R.string.error_msg_profile_not_found))
                }
            }
        }
    }
}
