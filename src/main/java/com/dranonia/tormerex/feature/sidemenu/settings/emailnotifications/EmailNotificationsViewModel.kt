/*
 * Drives an email notification settings screen by turning profile values from settings, and
 * refresh requests, into EmailNotificationsUiModel emissions on uiModelRelay. Each emission
 * carries the current UiState and a list of toggleable items. A refresh request shows loading and
 * starts a ProfileGetJob; only that job's error status changes the screen. Item actions change
 * opt-in strings on the held profile's Product objects in place, recompute the profile-level flag
 * and emit again. Nothing is sent until updateProfile posts the profile recorded by
 * onProfileUpdated through a ProfileUpdateJob.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable

import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.api.Product
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsUiModel.UiState
import com.dranonia.tormerex.network.job.ProfileGetJob
import com.dranonia.tormerex.network.job.ProfileUpdateJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.network.job.util.JobStatus.JobProgress
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.workmanager.worker.UpdateEmailLangaugePrefWorker
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class EmailNotificationsViewModel(
    private val context: Context,
    private val jobManager: JobManager,
    settings: Settings,
) : ViewModel() {

    private val disposables = compositeDisposable
    private val uiModelRelay = BehaviorRelay.create<EmailNotificationsUiModel>()
    /**
     * Starts with true, so subscribing in init replays it at once: the screen shows loading and a
     * profile fetch begins at construction.
     */
    private val refreshRelay = BehaviorRelay.createDefault(true)

    /**
     * Profile last recorded by onProfileUpdated; updateProfile sends it and does nothing while it
     * is null.
     */
    private var oldProfile: Profile? = null
    /**
     * Latest profile from settings; item actions change its products in place, and every emitted
     * item list is built from it.
     */
    private var newProfile: Profile? = null
    private var uiState: UiState? = null

    init {
        disposables.add(
            settings.observeProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onProfileLoaded, ::logError)
        )

        disposables.add(
            refreshRelay.observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::handleRefreshRequest)
                .switchMap(::fetchProfileForRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onJobStatus, ::logAndShowError)
        )
    }

    private fun logAndShowError(e: Throwable) {
        Timber.e(e)
        showError()
    }

    private fun logError(e: Throwable) = Timber.e(e)

    private fun handleRefreshRequest(b: Boolean) {
        showLoading()
    }

    private fun fetchProfileForRefresh(it: Boolean): Observable<JobStatus> {
        return JobManagerOnSubscribe.create(jobManager, ProfileGetJob())
    }

    private fun onJobStatus(status: JobStatus) {
        publishJobStatus(status)
    }

    fun buildUiItems(
        profile: Profile,
    ): List<ActionableItem<EmailAlert>> {

        val list = mutableListOf<ActionableItem<EmailAlert>>()

        // A profile without communication preferences yields an empty list, without even the email
        // item.
        val products = profile.communicationPreferences ?: return list

        // Keying on the id-name pair keeps products that share a name but differ in id as separate
        // groups.
        val groupedProducts = products.groupBy { product -> product.legacyProductId to product.legacyProductName }

        groupedProducts.entries.forEach { entry ->
            val legacyParent = entry.value
            val legacyProductName = legacyParent.first().legacyProductName
            // A group counts as on when any member is opted in, e.g. [opt_in, opt_out] shows the
            // parent on.
            val parentOptIn = legacyParent.any { it.optIn == "opt_in" }
            val emailAlertParent = EmailAlert(
                legacyProductName!!,
                parentOptIn,
                AlertType.PRODUCT
            )
            val actionableItemParent = ActionableItem(emailAlertParent) {
                setAllProductsOptIn(legacyParent, profile, parentOptIn)
            }

            list.add(actionableItemParent)

            legacyParent.forEach { product ->
                val childOpIn = product.optIn == "opt_in"
                val emailAlertChild =
                    EmailAlert(product.legacyAlertName!!, childOpIn,
                        AlertType.PRODUCT_ALERT)
                val actionableItemChild = ActionableItem(emailAlertChild) {
                    setProductOptIn(product, childOpIn, profile)
                }
                list.add(actionableItemChild)
            }
        }

        /**
         * Add profile or account email address with global_opt_in flag at the very end.
         */
        val emailAddress = profile.email!!
        // Only a flag containing global_opt_out turns the email item off; a null flag or
        // partial_opt_out shows it on.
        val globalOpIn = profile.profileOptIn?.contains("global_opt_out") != true
        val emailAlertGlobal = EmailAlert(emailAddress, globalOpIn,AlertType.EMAIL)
        val actionableItemGlobal = ActionableItem(emailAlertGlobal) {
            toggleGlobalOptIn(profile)
        }
        list.add(actionableItemGlobal)

        return list
    }

    fun uiModels(): Observable<EmailNotificationsUiModel> {
        return uiModelRelay.distinctUntilChanged()
            .doOnNext(::logUiModel)
    }

    private fun logUiModel(uiModel: EmailNotificationsUiModel) {
        Timber.d("Emitting uiModel %s", uiModel)
    }

    private fun setAllProductsOptIn(
        products: List<Product>,
        profile: Profile,
        parentOptIn: Boolean
    ) {
        // The flag passed in is the group's displayed state, so this flips it: a group shown on
        // sets every member to opt_out, e.g. [opt_in, opt_out] becomes [opt_out, opt_out], and a
        // group shown off sets all to opt_in.
        products.forEach() {
            it.optIn = if (parentOptIn) "opt_out" else "opt_in"
        }

        updateGlobalOptIn(profile)
        onProfileUpdated()
    }

    private fun setProductOptIn(
        product: Product,
        parentOptIn: Boolean,
        profile: Profile
    ) {
        // Flips the single product from its displayed state; the parameter holds this child's
        // state, not a parent's.
        product.optIn = if (parentOptIn) "opt_out" else "opt_in"

        updateGlobalOptIn(profile)
        onProfileUpdated()
    }


    private fun toggleGlobalOptIn(profile: Profile) {
        /**
         * A global or partial opt-in turns into a global opt-out, anything else into a global opt-in.
         */
        val globalOptIn = profile.profileOptIn.let {
            // For example partial_opt_out gives global_opt_out, while null or global_opt_out gives
            // global_opt_in.
            if (it == "global_opt_in" || it == "partial_opt_out") "global_opt_out" else "global_opt_in"
        }
        profile.profileOptIn = globalOptIn

        /**
         * Change "opt_in" for all children items based on global_value.
         */
        profile.products?.forEach() {
            // Every product follows the new profile-level flag, so after turning the profile off
            // all products read opt_out.
            it.optIn = if (globalOptIn == "global_opt_in") "opt_in"
            else "opt_out"
        }

        onProfileUpdated()
    }

    private fun publishJobStatus(status: JobStatus) {
        Timber.d("publishJobStatus(): %s", status)

        // Only ERROR changes the screen; other progress values are only logged, so the current
        // state stays as it is.
        when (status.getProgress()) {
            JobProgress.ERROR -> showError()
            else -> Unit
        }

    }

    private fun onUpdateError(e: Throwable) {
        showError()
    }

    fun updateProfile() {
        // Without a recorded profile there is nothing to send, so no job is created.
        if (oldProfile == null) return
        disposables.add(
            JobManagerOnSubscribe.create(jobManager, ProfileUpdateJob(oldProfile!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::publishJobStatus, ::onUpdateError)
        )
    }

    private fun onProfileLoaded(updatedProfile: Profile) {
        showResults(updatedProfile)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun refresh() {
        refreshRelay.accept(true)
    }

    fun updateGlobalOptIn(parentProfile: Profile){

        // Requires newProfile and its products to be non-null; one opt_in product among them gives
        // global_opt_in, none gives global_opt_out.
        val optInList = newProfile!!.products!!
        val isGlobalOptIn= optInList.any { it.optIn=="opt_in" }

        if(isGlobalOptIn) parentProfile.profileOptIn= "global_opt_in"
        else parentProfile.profileOptIn= "global_opt_out"
    }

    fun showError() {
        uiState = UiState.ERROR
        emitUiModel()
    }

    fun showLoading() {
        uiState = UiState.LOADING
        emitUiModel()
    }

    fun showResults(updatedProfile: Profile) {
        newProfile = updatedProfile
        uiState = UiState.SHOW_RESULTS
        emitUiModel()
    }

    fun setLanguage(language: String) {
        UpdateEmailLangaugePrefWorker.enqueue(context, language)
    }

    fun onProfileUpdated() {
        Timber.d("Update profile has been called. Old profile: $oldProfile; New profile: $newProfile")
        // Records the changed profile as the one updateProfile will send, then emits again so the
        // items show the new opt-in strings.
        oldProfile = newProfile

        if(newProfile != null) {
            showResults(newProfile!!)
        }
    }

    fun emitUiModel() {
        uiModelRelay.accept(
            EmailNotificationsUiModel(
                newProfile?.let { buildUiItems(it) }, uiState!!
            )
        )
    }
}
