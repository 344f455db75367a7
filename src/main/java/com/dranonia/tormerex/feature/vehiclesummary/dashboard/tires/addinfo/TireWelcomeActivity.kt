/*
 * Shows a welcome screen before the tire information flow starts. createIntent writes the vehicle,
 * the origin screen and an optional tire set as extras, and onCreate and onStart read them back.
 * When a tire set is given, its service record is loaded on an IO thread and bound on the main
 * thread, and the subscription is disposed in onDestroy. The screen also shows the tire set's
 * reminder interval. Get started opens TireAddInfoActivity and closes this screen, and every
 * onStart sends a tracking event.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.getYearsCountText
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.AddTireWelcomeBinding
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TireWelcomeActivity : BaseVehicleActivity() {

    /**
     * This is inflated the first time it is read, which is the setContentView call in onCreate.
     */
    val binding: AddTireWelcomeBinding by lazy {
        createBinding()
    }

    /**
     * Kept so that onDestroy can dispose it, which drops a record that is still loading after the
     * activity is gone.
     */
    private var subscription: Disposable? = null

    private fun createBinding(): AddTireWelcomeBinding {
        return AddTireWelcomeBinding.inflate(layoutInflater)
    }

    public override fun onVehicleReady(vehicle: Vehicle) {

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val tireSet = intent.getParcelableExtra<TireSet>("tireSet")
        // createIntent always puts this extra; starting the activity without it makes this cast
        // throw.
        val previousScreen = intent.getSerializableExtra("previousScreen") as TireAddInfoPreviousScreen

        binding.welcomeMessage.text = getString(R.string.tires_welcome_msg, vehicle.titleWithServiceType)

        tireSet?.let {
            // fromCallable completes without a value when the callable returns null, so no record
            // gets bound; errors are only logged.
            subscription = io.reactivex.Maybe.fromCallable<com.dranonia.entities.autovalue.VehicleRecord> { rxDbHelper.getRecordById(it.recordLocalId()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ record ->
                    binding.welcomeSvcRecord.bindRecord(
                        vehicle,
                        record,
                        dranoniaAccount.fraudStatusFlow.value.isUserRemoved,
                        flowType = "New Tires - New Service Record"
                    )
                }, {
                    Timber.e(it)
                })
        }

        // Build age text from tire set
        val age = tireSet?.let { it.reminderYears().getYearsCountText(this) }

        val mileage = tireSet?.getOptionItem(this, vehicle.metric())?.formattedValue

        // The line is left blank unless both the age and the distance are known, which means no
        // tire set gives an empty line.
        binding.welcomeReminderValue.text = if (age != null && mileage != null) getString(R.string.value_interval_and_months, age, mileage) else ""

        binding.getStartedBtn.setOnClickListener {
            // Finishing here keeps Back from returning to the welcome screen once the flow has
            // started.
            startActivity(TireAddInfoActivity.createIntent(this, vehicle, previousScreen, tireSet))
            finish()
        }

        val nevermindBtn = binding.nevermindBtn

        nevermindBtn.setOnClickListener {
            finish()
        }

        ViewMarginHelper.adjust(nevermindBtn, AdjustmentEdge.MARGIN_BOTTOM)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupActionBar()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar's up arrow closes the screen in the same way as the Nevermind button.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * This runs on every start, so returning to the screen logs the event again.
     */
    override fun onStart() {
        super.onStart()

        // Prepare tracking event data
        val previousScreen = intent.getSerializableExtra("previousScreen") as TireAddInfoPreviousScreen

        val location = previousScreen.trackingValue

        // Track new tires event
        carCareTrackingHelper.trackEvent(
            "New Tires - New Service Record",
            "Dashboard",
            location
        )
    }

    companion object IntentFactory {

        /**
         * Keys must match those read in onCreate and onStart; the tire set is left out when it is
         * null, so getParcelableExtra returns null for it.
         */
        fun createIntent(context: Context, vehicle: Vehicle, previousScreen: TireAddInfoPreviousScreen, tireSet: TireSet?): Intent {
            val intent = Intent(context, TireWelcomeActivity::class.java)
            intent.putExtra("vehicle", vehicle as android.os.Parcelable)
            intent.putExtra("previousScreen", previousScreen)
            tireSet?.let { intent.putExtra("tireSet", it as android.os.Parcelable) }
            return intent
        }
    }
}
