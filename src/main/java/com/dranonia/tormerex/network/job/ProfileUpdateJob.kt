/*
 * Sends an edited profile to the server at high job priority and, on success, loads the profile
 * again.
 */
package com.dranonia.tormerex.network.job

import com.birbit.android.jobqueue.Params
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.tormerex.R
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.job.util.JobPriority
import kotlinx.coroutines.runBlocking

class ProfileUpdateJob(
    private val profile: Profile) :
    BaseJob(Params(JobPriority.HIGH.value)) {

    companion object {
        private const val serialVersionUID = 7925287305019178444L
    }

    override fun onRun() {
        val profileRepo: ProfileRepo = profileRepoProvider.get()
        runBlocking {
            when (val profileResult = profileRepo.updateProfile(profile)) {
                is Result.Success -> {
                    // The reload uses a repository newly taken from the provider, and its result
                    // is discarded.
                    profileRepoProvider.get().getProfile()
                }
                is Result.Failure -> {
                    // A failed update throws ServerException so that the job run fails with a
                    // localized message.
                    throw ServerException(context.getString(R.string.error_msg_profile_failed_update))
                }
            }
        }
    }
}
