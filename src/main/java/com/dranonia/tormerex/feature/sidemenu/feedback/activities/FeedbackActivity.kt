/*
 * Hosts the feedback and help navigation graph and picks its start screen from an intent extra
 * holding a FeedbackStartLocation ordinal, which the companion builders write. onCreate sets the
 * start destination and an optional vehicle argument and registers a back callback. Both system
 * back and the toolbar home button pass through canNavigateBack before any navigation happens.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityFeedbackBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.HelpSvcRemindersFragmentArgs

class FeedbackActivity : BaseUserActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    lateinit var navController: NavController

    /**
     * The intent extra carries the ordinal, not the id, so the order of these constants is what
     * maps an intent to its start screen.
     */
    enum class FeedbackStartLocation(@IdRes val navId: Int) {
        FEEDBACK(R.id.fragment_feedback),
        HELP(R.id.fragment_help),
        HELP_SERVICE_REMINDERS(R.id.fragment_help_svc_reminders)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navController = navHostFragment.navController
        val inflatedGraph = navController.navInflater.inflate(R.navigation.nav_graph_feedback)
        // The extra must be a valid ordinal; for example helpIntent stores HELP.ordinal, 1, so
        // values()[1] gives R.id.fragment_help as the start destination.
        val startLocationId = FeedbackStartLocation.values()[
                intent.getIntExtra(
                    EXTRA_START_LOCATION, -1
                )
        ].navId

        inflatedGraph.setStartDestination(startLocationId)

        val vehicleArg = intent.getParcelableExtra<Vehicle>(EXTRA_VEHICLE)

        // Arguments exist only when a vehicle was sent, which only helpServiceRemindersIntent
        // does; otherwise the graph is set with null arguments.
        val args = vehicleArg?.let {
            HelpSvcRemindersFragmentArgs.Builder(it, true).build().toBundle()
        }

        navController.setGraph(inflatedGraph, args)

        // The callback is registered enabled. While enabled, it intercepts back and lets it
        // through only when canNavigateBack allows.
        onBackPressedDispatcher.addCallback(this, true) {
            handleBackPressed()
        }
    }

    /**
     * Disabling the callback before re-dispatching lets the press reach the next enabled handler
     * instead of re-entering this one, and re-enabling keeps later presses gated; when blocked,
     * the press is consumed.
     */
    private fun OnBackPressedCallback.handleBackPressed() {
        if (canNavigateBack()) {
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    /**
     * True when there is no host or no current fragment; otherwise back is allowed only while that
     * fragment's permission check is off, and the cast needs it to be a BaseFragment.
     */
    private fun canNavigateBack() =
        when (val f = supportFragmentManager.findFragmentById(R.id.nav_host)) {
            null -> true
            else -> when (val c = f.childFragmentManager.primaryNavigationFragment) {
                null -> true
                else -> !(c as BaseFragment).isPermissionCheckEnabled()
            }
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up goes through the dispatcher so it takes the same gated path as back; the item
            // counts as handled even when blocked.
            android.R.id.home -> if (canNavigateBack()) {
                onBackPressedDispatcher.onBackPressed()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        const val EXTRA_START_LOCATION = "EXTRA_START_LOCATION"
        const val EXTRA_VEHICLE = "EXTRA_VEHICLE"

        fun helpIntent(context: Context) =
            Intent(context, FeedbackActivity::class.java).apply {
                putExtra(EXTRA_START_LOCATION, FeedbackStartLocation.HELP.ordinal)
            }

        fun feedbackIntent(context: Context) =
            Intent(context, FeedbackActivity::class.java).apply {
                putExtra(EXTRA_START_LOCATION, FeedbackStartLocation.FEEDBACK.ordinal)
            }

        fun helpServiceRemindersIntent(context: Context, vehicle: Vehicle) =
            Intent(context, FeedbackActivity::class.java).apply {
                putExtra(EXTRA_START_LOCATION, FeedbackStartLocation.HELP_SERVICE_REMINDERS.ordinal)
                // The cast selects the Parcelable overload of putExtra, matching
                // getParcelableExtra in onCreate.
                putExtra(EXTRA_VEHICLE, vehicle as Parcelable)
            }


    }
}
