/*
 * Turns the stored profile, the state of the latest profile update and the current error into one
 * stream of account settings UI models. combineLatest emits only once all three sources have
 * emitted, and the two relays start with idle and absent defaults, so the first profile value
 * already produces a model. replay(1).refCount() shares one upstream subscription and hands the
 * newest model to late subscribers. Each update runs in viewModelScope: it publishes running, then
 * finished or error.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.util.Settings
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Function3
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsAccountViewModel(
    private val profileRepo: ProfileRepo,
    settings: Settings
) : ViewModel() {

    /**
     * Starts idle so a model can be built before any update runs.
     */
    private val jobStatusRelay: BehaviorRelay<JobStatus> =
        BehaviorRelay.createDefault(JobStatus.ofIdle())

    /**
     * Absent means no error. A stored error stays until clearError or a newer error replaces it.
     */
    private val errorRelay: BehaviorRelay<Optional<Throwable>> =
        BehaviorRelay.createDefault(Optional.absent())

    private val profileFlow: MutableStateFlow<Profile?> = MutableStateFlow(null)

    /**
     * Written only inside buildUiModel, so it stays null until getUiModels has a subscriber.
     */
    val profile: StateFlow<Profile?> = profileFlow

    private val uiModels: Observable<SettingsAccountUiModel> =
        Observable.combineLatest(
            settings.observeProfile(),
            jobStatusRelay,
            errorRelay,
            Function3 { profile: Profile,
                        lastJobStatus: JobStatus,
                        throwableOptional: Optional<Throwable> ->
                buildUiModel(profile, lastJobStatus, throwableOptional)
            }
        ).replay(1)
            .refCount()

    init {
        // Request the profile from the repository
        viewModelScope.launch { profileRepo.getProfile() }
    }

    internal fun getUiModels(): Observable<SettingsAccountUiModel> {
        // Drops a model equal by equals to the one before it, then logs the rest.
        return uiModels.distinctUntilChanged()
            .doOnNext { uiModel -> logUiModel(uiModel) }
    }

    internal fun clearError() {
        errorRelay.accept(Optional.absent())
    }

    private fun logUiModel(uiModel: SettingsAccountUiModel) {
        Timber.d("Emitting uiModel $uiModel")
    }

    private fun buildUiModel(
        profile: Profile,
        lastJobStatus: JobStatus,
        throwableOptional: Optional<Throwable>
    ): SettingsAccountUiModel {
        Timber.d("combineLatest() params: \n\t JobStatus: $lastJobStatus " +
                "\n\t Throwable: $throwableOptional ")
        // Side effect of the combiner: keeps profile in step with each built model.
        profileFlow.value = profile
        // A null email becomes an empty string, and an absent error becomes null.
        return SettingsAccountUiModel(
            profile.firstName, profile.email ?: "", lastJobStatus.isRunning,
            throwableOptional.orNull(), profile.lastName, profile.zipCode
        )
    }

    fun publishError(throwable: Throwable) {
        Timber.d("publishError(): ${throwable.javaClass.simpleName}")
        errorRelay.accept(Optional.of(throwable))
    }

    private fun publishJobStatus(status: JobStatus) {
        Timber.d("publishJobStatus(): $status")

        // The error is published before the status. The model showing the error status therefore
        // already carries its throwable.
        if (status.hasError()) {
            publishError(status.error)
        }

        jobStatusRelay.accept(status)
    }

    internal fun updateProfileDetails(event: EditAccountDetailEvent) {
        viewModelScope.launch {
            Timber.d("Change name to ${event.value}")
            // Sent before the suspending call, so the running state shows while the request is
            // pending.
            publishJobStatus(JobStatus.ofRunning())
            when (val updateRequestGr = profileRepo.updateProfileDetails(event)) {
                is Result.Success -> publishJobStatus(JobStatus.ofFinished())
                is Result.Failure -> {
                    Timber.e(updateRequestGr.exception)
                    publishJobStatus(JobStatus.ofError(updateRequestGr.exception))
                }
            }
        }
    }
}
