/*
 * Shows the help menu, which has email-preferences, vehicle-action, support-email and contact-us
 * rows. The vehicle list loads on an IO thread and arrives on the main thread at onVehiclesLoaded.
 * That method stores the vehicle count and, when there is exactly one, the vehicle itself, and it
 * shows the vehicle rows only if at least one vehicle exists. The navigation helpers read these
 * fields to decide whether to open an action directly for the single vehicle or to go to the
 * vehicle list first. The subscription is added to disposables.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentHelpBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.sidemenu.feedback.VehicleAction
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListSourceViewModel
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class HelpFragment : VehicleFeedbackFragment() {

    /**
     * getString needs an attached context, so the first read of title must come after attach.
     */
    override val title: String by lazy { loadTitle() }
    override val screenName get() = "Help Home"
    override val category get() = "Feedback - Help"

    private val viewModel: HelpVehicleListSourceViewModel by viewModels { viewModelFactory }

    /**
     * Written only by onVehiclesLoaded; it stays 0 until the list arrives or if loading fails.
     */
    private var vehicleCount: Int = 0
    /**
     * Set only when exactly one vehicle arrives and never cleared here, so navigateToVehicleAction
     * checks vehicleCount again before using it.
     */
    private var singleVehicle: Vehicle? = null
    private lateinit var binding: FragmentHelpBinding

    private fun loadTitle() = getString(R.string.something_is_not_right)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentHelpBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = dranoniaAccountManagerLazy.get().dranoniaAccount.email

        // A null or empty email hides the row, since email notifications need an address.
        binding.fewerEmailsLayout.visibility = if (email.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The divider copies the row's visibility so that both appear or disappear together.
        binding.fewerEmailsDivider.visibility = binding.fewerEmailsLayout.visibility

        binding.fewerEmailsLayout.setOnClickListener { chooseEmailNotifications(it) }
        binding.serviceRemindersLayout.setOnClickListener { chooseNotifyRemind(it) }
        binding.wrongHistoryLayout.setOnClickListener { chooseSvcHistory(it) }
        binding.incorrectOdoLayout.setOnClickListener { chooseOdoFix(it) }
        // Removing a car always goes through the vehicle list, even when there is a single
        // vehicle.
        binding.removeACarLayout.setOnClickListener { chooseRemoveCar(it) }
        binding.somethingElseLayout.setOnClickListener { chooseSomethingElse(it) }
        binding.stillNeedHelpHolder.root.setOnClickListener { chooseContactUs(it) }
        // Adds the send-email hint to the spoken description of this row only, after the default
        // node info is filled in.
        ViewCompat.setAccessibilityDelegate(binding.somethingElseLayout, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = "${info.text}${getString(R.string.content_descr_activate_to_send_email)}"
            }
        })

        // Subscribing on IO keeps the fetch off the main thread, and observing on main lets
        // onVehiclesLoaded touch views. Errors are only logged, so the counts stay at 0 and the
        // vehicle actions go to the list.
        disposables.add(viewModel.getVehicles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onVehiclesLoaded(it) }, { Timber.e(it) })
        )

    }

    private fun chooseEmailNotifications(view: View) {
        navController.navigate(R.id.email_notifications_action)
    }

    private fun chooseNotifyRemind(view: View) {
        navigateToVehicleAction(VehicleAction.SVC_REMINDERS)
    }

    private fun chooseSvcHistory(view: View) {
        navigateToVehicleAction(VehicleAction.SVC_HISTORY)
    }

    private fun chooseOdoFix(view: View) {
        navigateToVehicleAction(VehicleAction.ODOMETER)
    }

    private fun chooseRemoveCar(view: View) {
        navigateToVehicleActionDirections(VehicleAction.REMOVE_VEHICLE)
    }

    private fun chooseSomethingElse(view: View) {
        val baseActivity = activity as BaseActivity
        // Same region rule as the feedback email: US gets the help address and any other region
        // gets the support address.
        val emailTo = if (dranoniaAccountManagerLazy.get().dranoniaAccount.region == Region.US) {
            resources.getString(R.string.help_email_address)
        } else {
            resources.getString(R.string.can_support_email)
        }
        val emailSubject = getString(R.string.subject_something_else_help)
        // The account email is inserted into the body template.
        val emailBody = getString(R.string.body_something_else_help, dranoniaAccountManagerLazy.get().dranoniaAccount.email)
        Utils.sendEmail(baseActivity, emailTo, emailSubject, emailBody)
        carCareTrackingHelper.trackEvent("SomethingElseFeedback", "Help Home", "Feedback - Help")
    }

    private fun chooseContactUs(view: View) {
        // The account region is passed through, so the support destination can depend on it.
        Utils.openCarCareSupport(dranoniaAccountManagerLazy.get().dranoniaAccount.region, activity as BaseActivity)
    }

    private fun onVehiclesLoaded(vehicles: List<Vehicle>) {
        // With 3 vehicles, the count becomes 3 and singleVehicle is left untouched; with 1, that
        // vehicle is stored as well.
        vehicleCount = vehicles.size
        if (vehicleCount == 1) {
            singleVehicle = vehicles[0]
        }
        // An empty list hides all eight rows and dividers, and any non-empty list shows them.
        val visible = if (vehicles.isEmpty()) View.GONE else View.VISIBLE
        with(binding) {
            serviceRemindersLayout.visibility = visible
            serviceRemindersDivider.visibility = visible
            wrongHistoryLayout.visibility = visible
            wrongHistoryDivider.visibility = visible
            incorrectOdoLayout.visibility = visible
            odoDivider.visibility = visible
            removeACarLayout.visibility = visible
            removeACarDivider.visibility = visible
        }
    }

    // With exactly one vehicle the action opens directly for it; otherwise the vehicle list is shown first.
    private fun navigateToVehicleAction(vehicleActionEnum: VehicleAction) {
        // This local shadows the field, so a stale singleVehicle left from an earlier one-vehicle
        // load is ignored unless the current count is 1.
        val singleVehicle: Vehicle? = if (vehicleCount == 1) singleVehicle else null
        singleVehicle?.let {
            // The !! throws if createAction returns null for this action.
            navController.navigate(VehicleAction.createAction(vehicleActionEnum, it, false)!!)
        } ?: navigateToVehicleActionDirections(vehicleActionEnum)
    }

    private fun navigateToVehicleActionDirections(vehicleActionEnum: VehicleAction) {
        // The action is passed by its enum name, for example VehicleAction.SVC_HISTORY becomes
        // "SVC_HISTORY".
        val action: NavDirections = FeedbackFragmentDirections.toVehicleList().setVehicleAction(vehicleActionEnum.name)
        navController.navigate(action)
    }
}
