/*
 * Builds the settings screen's state by combining the profile's display name, a job status, a
 * logout flag and an optional throwable into one SettingsUiModel stream. Each relay is seeded
 * (idle status, absent throwable, false), so combineLatest can emit as soon as the profile stream
 * does. replay(1).refCount() shares one upstream among all subscribers and hands the last model to
 * any new one. observeUiModels adds de-duplication and logging on top of that shared stream.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import androidx.lifecycle.AndroidViewModel
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.network.job.util.JobStatus.JobProgress
import com.dranonia.tormerex.util.Settings
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import timber.log.Timber

internal class SettingsViewModel(
    myApplication: TormeRexApplication,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val settings: Settings
) : AndroidViewModel(myApplication) {
    private val jobStatusRelay = BehaviorRelay.createDefault(JobStatus.ofIdle())
    private val throwableRelay = BehaviorRelay.createDefault(Optional.absent<Throwable>())
    private val logoutStartedRelay: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>().apply {
        accept(false)
    }

    /** From here on, errors no longer reach the screen (see SettingsActivity.renderUiModel). */
    fun setLogoutStarted(started: Boolean) = logoutStartedRelay.accept(started)

    /**
     * combineLatest reruns buildUiModel whenever any of the four sources emits, pairing that value
     * with the latest value of the other three.
     */
    val uiModels: Observable<SettingsUiModel> =
        Observable.combineLatest(
            settings
                .observeProfile()
                .map(::buildFullName),
            jobStatusRelay
                .doOnNext(::clearFinishedJob)
                .doOnError(::logError),
            logoutStartedRelay,
            throwableRelay,
        ) { fullName, jobStatus, hasLogoutStarted, throwableOptional ->
            buildUiModel(fullName, jobStatus, hasLogoutStarted, throwableOptional)
        }
            .replay(1)
            .refCount()

    /**
     * Null or blank parts are dropped, so first "Ana" with a null last name gives "Ana", and two
     * blank parts give an empty string.
     */
    private fun buildFullName(profile: Profile) =
        listOf(profile.firstName, profile.lastName)
            .filter { !it.isNullOrBlank() }
            .joinToString(separator = " ")

    // A finished job resets the relay back to the idle status.
    private fun clearFinishedJob(status: JobStatus) {
        // The idle status is pushed from inside doOnNext, so the FINISHED status still reaches
        // combineLatest first and is then followed straight away by an idle one.
        if (status.progress == JobProgress.FINISHED) {
            jobStatusRelay.accept(JobStatus.ofIdle())
        }
    }

    private fun logError(throwable: Throwable) = Timber.e(throwable)

    private fun buildUiModel(
        fullName: String,
        jobStatus: JobStatus,
        hasLogoutStarted: Boolean,
        throwableOptional: Optional<Throwable>,
    ): SettingsUiModel {
        val throwable = throwableOptional.orNull()

        Timber.d("combineLatest() params: \n\t JobStatus: $jobStatus \n\t Throwable: $throwable")

        // The email is read from settings on each rebuild rather than observed, so a change only
        // shows once another source emits; a null email becomes an empty string.
        val userEmail: String? = settings.email

        return SettingsUiModel(
            accountName = fullName,
            email = userEmail ?: "",
            avatarResId = R.drawable.ic_carfox_profile,
            isShowProgressDialog = jobStatus.isRunning,
            hasLogoutStarted = hasLogoutStarted,
            error = jobStatus.error
        )
    }

    /**
     * distinctUntilChanged compares each model with the previous one by equals, so a relay
     * re-emitting an equal value produces no new log line or emission.
     */
    fun observeUiModels() = uiModels
        .distinctUntilChanged()
        .doOnNext(::logUiModel)

    private fun logUiModel(uiModel: SettingsUiModel) = Timber.d("Emitting uiModel $uiModel")

    /**
     * Emitting absent makes combineLatest build a fresh model.
     */
    fun clearThrowable() = throwableRelay.accept(Optional.absent())
}
