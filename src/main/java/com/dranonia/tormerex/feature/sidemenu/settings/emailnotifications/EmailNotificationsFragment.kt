/*
 * Shows the user's email notification alerts in a pull-to-refresh list that is driven by the view
 * model's stream of UI models. The view model is obtained in onCreate, and the adapter,
 * subscriptions and event collection are set up once the view exists. Each emitted model sets the
 * progress indicator, the status text and the list contents, and reports which product alerts are
 * switched on. Language events from the app-wide emitter are passed to the view model, and
 * destroying the view asks the view model to update the profile before the RxJava subscriptions
 * are cleared.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.EmailNotificationsFragmentBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.event.LanguageEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import timber.log.Timber

class EmailNotificationsFragment : BaseFragment() {
    private lateinit var viewModel: EmailNotificationsViewModel
    private lateinit var recyclerAdapter: EmailNotificationsAdapter
    private lateinit var binding: EmailNotificationsFragmentBinding
    /**
     * Holds the uiModels subscription made in onViewCreated and is cleared in onDestroyView, so a
     * recreated view starts with only its own subscription.
     */
    private val disposables = CompositeDisposable()
    /**
     * This is Compose state, so each write from renderUiModel recomposes the circular progress set
     * up in onViewCreated.
     */
    private var loading by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The view model is scoped to this fragment, so the same instance is returned again
            // after the view is recreated.
            viewModel = ViewModelProvider(this, viewModelFactory)
                .get(EmailNotificationsViewModel::class.java)

        } catch (e: IllegalArgumentException) {
            Timber.d("No such VM available " + EmailNotificationsViewModel::class.java.simpleName)
        }

        this.activity?.title = getString(R.string.btn_email_notifications)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = EmailNotificationsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs on every view teardown, before the subscriptions are dropped.
        viewModel.updateProfile()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (activity is FeedbackActivity) {
            carCareTrackingHelper.trackState("Feedback Fewer Emails", "Feedback - Help - Emails")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, loading)
        }

        binding.swipeToRefresh.setOnRefreshListener {
            // Hides the swipe spinner at once, because progress is shown through the loading flag
            // that renderUiModel sets.
            binding.swipeToRefresh.isRefreshing = false
            viewModel.refresh()
        }

        val layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The adapter starts with the account's current email language, and later changes reach
        // the view model through handleEvent.
        recyclerAdapter = EmailNotificationsAdapter(
            requireActivity(),
            dranoniaAccountManagerLazy.get().dranoniaAccount.emailLanguage,
        )

        with(binding.notificationsList) {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = recyclerAdapter
        }

        // doOnNext sits before observeOn, so logging happens on the upstream thread while
        // rendering, which touches views, runs on the main thread. An error is logged and ends
        // this subscription.
        disposables.add(
            viewModel.uiModels()
                .doOnNext { model: EmailNotificationsUiModel -> logUiModel(model) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uiModel: EmailNotificationsUiModel -> renderUiModel(uiModel) }) { throwable: Throwable -> Timber.e(throwable) }
        )

        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed
        // and is started again by the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events
                .filterIsInstance<LanguageEvent>()
                .collect { handleEvent(it) }
        }
        ViewMarginHelper.adjust(binding.notificationsList, AdjustmentEdge.MARGIN_BOTTOM)
    }

    private fun renderUiModel(uiModel: EmailNotificationsUiModel) {
        loading = uiModel.isLoading
        // Pull-to-refresh stays enabled only while no alert list has arrived.
        binding.swipeToRefresh.isEnabled = uiModel.alerts == null
        // For example, an error with no alerts shows the network message, but an error with alerts
        // already loaded yields an empty string, which hides the status view.
        val statusText = when {
            uiModel.isError && uiModel.alerts == null -> getString(R.string.msg_waiting_for_network)
            uiModel.isShowingResults && uiModel.alerts == null -> getString(R.string.msg_no_results_service_history)
            else -> ""
        }
        binding.statusText.text = statusText
        binding.statusText.visibility = if (statusText.isEmpty()) View.GONE else View.VISIBLE

        // The tracking event below fires on every rendered model that has alerts, and not just
        // once per screen.
        if (uiModel.hasAlertsToShow) {
            recyclerAdapter.updateItems(uiModel.alerts, dranoniaAccountManagerLazy.get().dranoniaAccount.isCanadian)

            val alerts = uiModel.alerts
                ?.filter { alertModel -> alertModel.item.type === AlertType.PRODUCT }

            // Each alert is matched by a case-insensitive substring of its name, and a missing
            // alert or a null list is reported as off.
            val carMaintenanceNotificationsOn = alerts?.find { it.item.name.contains("My Car Maintenance", ignoreCase = true) }?.item?.isActive ?: false
            val uclAlertNotificationsOn = alerts?.find { it.item.name.contains("Used Cars For Sale", ignoreCase = true) }?.item?.isActive ?: false
            val tradeInAlertNotificationsOn = alerts?.find { it.item.name.contains("Trade-in Offers", ignoreCase = true) }?.item?.isActive ?: false

            carCareTrackingHelper.trackEvent(
                requireContext(),
                "email_notifications_tapped",
                mapOf(
                    "email_car_maintenance_notifications_on" to carMaintenanceNotificationsOn,
                    "email_ucl_notifications_on" to uclAlertNotificationsOn,
                    "email_trade_in_notifications_on" to tradeInAlertNotificationsOn
                )
            )
        }
    }

    private fun logUiModel(model: EmailNotificationsUiModel) {
        Timber.d(model.toString())
    }

    private fun handleEvent(event: LanguageEvent) {
        viewModel.setLanguage(event.language)
    }
}
