package com.dranonia.tormerex.feature.common.view.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.birbit.android.jobqueue.JobManager
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.ConsentHandler
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.view.dialog.ProgressDialog
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.tormerex.util.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Lazy
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Base of every screen. The component fills the fields (BaseInjector) before super.onCreate, and
 * the activity hands its injector to its fragments.
 */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject
    lateinit var accountRepo: Lazy<AccountRepo>

    @Inject
    lateinit var carCareTrackingHelper: CarCareTrackingHelper

    @Inject
    lateinit var dranoniaAccountManager: DranoniaAccountManager

    @Inject
    lateinit var remoteConfig: Lazy<FirebaseRemoteConfig>

    @Inject
    lateinit var firebaseTrackingHelper: Lazy<FirebaseTrackingHelper>

    @Inject
    lateinit var garageRepo: Lazy<GarageRepo>

    @Inject
    lateinit var jobManager: JobManager

    @Inject
    lateinit var accountStore: ConsentHandler

    @Inject
    lateinit var requestQueue: DranoniaQueueManager

    @Inject
    lateinit var settings: Lazy<Settings>

    @Inject
    lateinit var injector: DranoniaAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The name the screen is reported under (accessibility logs, analytics). */
    open val screenName: String
        get() = javaClass.simpleName

    /** The view snackbars attach to: the layout's coordinator if it has one, else the content. */
    open val snackbarView: View
        get() = findViewById(R.id.coordinatorLayout) ?: findViewById(android.R.id.content)

    /** A marker some screens implement; it has no members. */
    interface ActivityListener

    /** Shows the blocking progress dialog with the given message; one at a time. */
    fun showProgressDialog(@StringRes message: Int) {
        if (supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) != null) return
        ProgressDialog.newInstance(getString(message)).show(supportFragmentManager, PROGRESS_DIALOG_TAG)
    }

    fun hideProgressDialog() {
        if (!supportFragmentManager.isDestroyed) supportFragmentManager.executePendingTransactions()
        (supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun showProgress(show: Boolean) = if (show) showProgressDialog(R.string.msg_progress_requesting) else hideProgressDialog()

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so restored fragments find their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val PROGRESS_DIALOG_TAG = "progress_dialog"
    }
}
