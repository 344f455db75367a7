/*
 * Holds the email-change form state and runs the update request. submitEmailChange trims and
 * validates the input. If the input is invalid, it publishes an idle model that carries the
 * errors. If it is valid, it launches a coroutine that publishes RUNNING, calls profileRepo, tries
 * to refresh the token and send verification, then publishes FINISHED. Every model goes through
 * one BehaviorRelay that the activity observes, and every status model includes the latest stored
 * validation results.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo
import com.dranonia.tormerex.network.job.util.JobStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsAccountUpdateEmailViewModel(
    private val profileRepo: ProfileRepo,
    private val accountRepo: AccountRepo,
    private val dranoniaAccountManager: DranoniaAccountManager
) : ViewModel() {
    private var formValidation: ValidationResult? = null
    /**
     * These fields are set on each submit and copied into every later status model, so RUNNING and
     * FINISHED models repeat the last validation.
     */
    private var emailValidation: ValidationResult? = null
    private var passwordValidation: ValidationResult? = null

    /**
     * A BehaviorRelay keeps the latest model for new subscribers and cannot emit an error or
     * complete.
     */
    private val uiModelRelay = BehaviorRelay.create<SettingsAccountUpdateUiModel>()

    fun observeUiModels(): Observable<SettingsAccountUpdateUiModel> {
        // Consecutive models that compare equal are dropped for each subscriber.
        return uiModelRelay.distinctUntilChanged()
            .doOnNext { Timber.d("Emitting uiModel $it") }
    }

    fun submitEmailChange(newEmail: String, currentPassword: String) {
        var startPos = 0
        var endPos = newEmail.length - 1
        var hasValue = false
        while (startPos <= endPos) {
            // The front is scanned until the first visible character; after that, only the back is
            // scanned.
            val ch = newEmail[if (!hasValue) startPos else endPos]
            if (!hasValue) {
                if (ch.code <= ' '.code) {
                    startPos++
                } else {
                    hasValue = true
                }
            } else {
                if (ch.code <= ' '.code) {
                    endPos--
                } else {
                   break
                }
            }
        }
        val trimmed =newEmail.subSequence(startPos, endPos+1).toString()
        // Only the email is trimmed; the password is validated and sent exactly as typed.
        emailValidation = ValidationMessages.validateEmailChange(dranoniaAccountManager.dranoniaAccount.email.toString(), trimmed)
        passwordValidation = ValidationMessages.validateMinLength(currentPassword, SettingsAccountUpdateEmailActivity.minPasswordLength)
        // Invalid input never reaches the network; the idle model carries the errors without
        // showing progress.
        if (!emailValidation!!.isValid || !passwordValidation!!.isValid) {
            publishIdle()
        } else {
            // viewModelScope ties the request to this view model, so rotation does not interrupt
            // it, but onCleared cancels it.
            viewModelScope.launch {
                publishStatus(JobStatus.ofRunning())

                val emailChangeResult = profileRepo.updateAccountEmail(
                    newEmail = trimmed,
                    currentEmail = dranoniaAccountManager.dranoniaAccount.email.toString(),
                    password = currentPassword,
                )
                when(emailChangeResult){
                    is Result.Failure ->{
                        Timber.e(emailChangeResult.exception)
                        // A failed update publishes ERROR and returns before the token step, so
                        // FINISHED is not published.
                        publishStatus(JobStatus.ofError(emailChangeResult.exception))
                        return@launch
                    }
                    is Result.Success ->{
                        //do nothing
                    }
                }
                // Once the email has changed, FINISHED is always published, because exceptions
                // from the token refresh and the verification request are caught and logged.
                try {
                    try {
                        // After the email change, obtain a new token and, if that worked,
                        // send a new account verification
                        if (dranoniaAccountManager.tryObtainingNewTokenAfterChangeEmail()) {
                            // Verification is sent only when the token refresh reports success.
                            accountRepo.sendAccountVerification()
                        }
                    }catch (e: Exception){
                        Timber.e(e, "Error obtaining new token after email change")
                        // does not stop the flow of execution
                    }
                } finally {
                    publishStatus(JobStatus.ofFinished())
                }
            }
        }
    }

    /**
     * Public so that the activity can reset to idle after handling an error.
     */
    fun publishStatus(status: JobStatus) {
        Timber.d("publishJobStatus(): $status")
        uiModelRelay.accept(createModelForStatus(status))
    }

    fun publishIdle() {
        uiModelRelay.accept(createModelForStatus(JobStatus.ofIdle()))
    }

    /**
     * Before the first submit, the validation fields are null in the model.
     */
    private fun createModelForStatus(jobStatus: JobStatus): SettingsAccountUpdateUiModel {
        return SettingsAccountUpdateUiModel(formValidation, emailValidation, passwordValidation, jobStatus)
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("Destroying viewModel")
    }
}
