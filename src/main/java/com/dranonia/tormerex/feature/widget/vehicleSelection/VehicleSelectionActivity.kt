/*
 * Lets the user pick which vehicle a widget shows. onCreate reads the widget id from the intent
 * and that widget's stored vehicle id from widgetPreferences. It then loads the vehicles on an IO
 * coroutine and builds one radio button per vehicle on the main thread. Checking a button updates
 * selectedVehicleId. Leaving by back or the toolbar up button runs saveSelectionAndFinish, which
 * stores the id and notifies widgetDataChangeNotifier only when it differs from the id the screen
 * opened with.
 */
package com.dranonia.tormerex.feature.widget.vehicleSelection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.ActivityVehicleSelectionBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class VehicleSelectionActivity : BaseUserActivity() {

    private lateinit var binding: ActivityVehicleSelectionBinding
    /**
     * Both start at 0, and onCreate seeds selectedVehicleId with originalVehicleId. After that it
     * changes only when the stored vehicle is found in the list or the user checks a button.
     */
    private var selectedVehicleId: Long = 0
    private var originalVehicleId: Long = 0

    companion object {
        /**
         * The extra keys set here are read again in onCreate, fetchVehicleListForWidget and
         * saveSelectionAndFinish, so a rename must change all of them.
         */
        fun createIntent(context: Context, widgetID: Int, suppressElectricVehicle: Boolean): Intent {
            return Intent(context, VehicleSelectionActivity::class.java)
                .also { it.putExtra("selected_Widget_id", widgetID) }
                .also { it.putExtra("suppress_electric_vehicle", suppressElectricVehicle) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVehicleSelectionBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupActionBar()

        val widgetId = intent.getIntExtra("selected_Widget_id", -1)
        originalVehicleId = widgetPreferences.getVehicleId(widgetId)
        // Starting equal means that closing without picking anything stores nothing.
        selectedVehicleId = originalVehicleId

        // The store read blocks, so it runs on IO, and the views are built after switching back to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            fetchVehicleListForWidget()
        }
        // Back goes through saveSelectionAndFinish, so pressing back stores the pick before
        // closing.
        onBackPressedDispatcher.addCallback(this) {
            saveSelectionAndFinish()
        }
    }

    private suspend fun fetchVehicleListForWidget() {
        try {
            // blockingFirst waits for the first list the store emits; the caller is already on an
            // IO thread.
            val vehicleList = rxDbHelper.observeVehicles().blockingFirst()
            withContext(Dispatchers.Main) {
                val suppressElectricEvs = intent.getBooleanExtra("suppress_electric_vehicle", false)
                // With the flag set, electric vehicles get no button. If the stored vehicle is one
                // of them, nothing is checked and selectedVehicleId keeps the original id.
                val filteredList = if (suppressElectricEvs) {
                    vehicleList.filter { !it.electric() }
                } else {
                    vehicleList
                }
                buildVehicleRadioButtons(filteredList)
            }
        } catch (e: Exception) {
            // Any failure is only logged, and no radio buttons are built.
            Timber.e("Error Fetching Vehicle List : ${e.message}")
        }
    }

    private fun buildVehicleRadioButtons(vehicles: List<Vehicle>) {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val radioGroup = RadioGroup(this)
        radioGroup.apply {
            orientation = LinearLayout.VERTICAL
            this.layoutParams = layoutParams
        }
        // setMargins changes the same params object already given to the group, so the 20dp
        // margins apply even though they are set afterwards.
        layoutParams.setMargins(
            Utils.dpToPixels(20),
            Utils.dpToPixels(20),
            Utils.dpToPixels(20),
            Utils.dpToPixels(20)
        )
        // Each button's id is its list index, so the checked id maps straight back to the vehicle
        vehicles.forEachIndexed { index, vehicle ->
            val radioButton = RadioButton(this).apply {
                this.layoutParams = ViewGroup.LayoutParams(layoutParams.width, Utils.dpToPixels(48))
                id = index
                text = vehicle.displayTitle
                textSize = 16f
                setPadding(
                    Utils.dpToPixels(10),
                    Utils.dpToPixels(0),
                    Utils.dpToPixels(0),
                    Utils.dpToPixels(0)
                )
            }
            radioGroup.addView(radioButton)
            // Pre-checks the stored vehicle. With originalVehicleId 7 and vehicles 3, 7, 9, the
            // button with id 1 is checked and selectedVehicleId becomes 7.
            if (originalVehicleId == vehicle.id()) {
                radioButton.isChecked = true
                selectedVehicleId = vehicle.id()
            }
        }
        // Clearing first makes a second build replace the group instead of adding another one
        // below it.
        binding.layoutRadioGroupVehicleSelection.removeAllViews()
        binding.layoutRadioGroupVehicleSelection.addView(radioGroup)
        // The listener is set after the pre-check, so that check does not pass through it. pos is
        // the checked button's id, which is its list index, so checking the third button reads
        // vehicles[2].
        radioGroup.setOnCheckedChangeListener { _, pos ->
            selectedVehicleId = vehicles[pos].id()
        }
    }

    private fun saveSelectionAndFinish() {
        val widgetId = intent.getIntExtra("selected_Widget_id", -1)
        // Nothing is written when the id is unchanged; a screen opened with 7 and left with 7 only
        // finishes.
        if (selectedVehicleId != originalVehicleId) {
            Timber.d("Different vehicle selected: Update Widget")
            widgetPreferences.setVehicleId(widgetId, selectedVehicleId)
            widgetDataChangeNotifier.onChange(true)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button takes the same save-and-finish path as back and consumes the
        // event.
        return if (item.itemId == android.R.id.home) {
            saveSelectionAndFinish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
