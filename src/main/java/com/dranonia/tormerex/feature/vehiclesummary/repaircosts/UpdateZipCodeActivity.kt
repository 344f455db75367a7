/*
 * Edits the vehicle's repair-costs postal code and returns the result to the calling screen. When
 * the vehicle has no code yet, the screen is in creating mode and shows an error message. Saving
 * from the menu or the keyboard's done action goes through submitPostalCode. A valid new code
 * comes back as RESULT_OK with the trimmed code in the "repairCostsPostalCode" extra. Back and
 * home share handleBackPressed, which asks for confirmation before discarding an edit.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityUpdatePostalcodeBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils

class UpdateZipCodeActivity : ZipSearchActivity() {

    private lateinit var binding: ActivityUpdatePostalcodeBinding
    /**
     * True when the vehicle had no postal code at creation. It drives the back behaviour.
     */
    private var creating = false
    override fun onVehicleReady(vehicle: Vehicle) {
    }

    // Keeps the accessibility text of the zip field in sync with the entered value
    fun validateZipInput() {
        // The content description is computed when accessibility asks for it, so it reads the
        // current text. For example, text "12345" becomes the normalized text followed by a space
        // and the zip label.
        AccessibilityUtils.setAccessibilityDelegate(binding.zipInputLayout) { info ->
            if (binding.autoCompleteZip.text.isEmpty()) {
                info.setContentDescription(getString(R.string.label_zip_code))
            } else {
                info.setContentDescription(Utils.normalizeText(binding.autoCompleteZip.text.toString()) +
                        " " +
                        getString(R.string.label_zip_code))
            }
        }
    }

    fun handleBackPressed() {
        ViewUtils.hideKeyboardForActivity(this@UpdateZipCodeActivity)
        // If vehicle need zip
        if (creating) {
            // The need-zip result is set before any dialog, so it stays the result even if the
            // user confirms discarding.
            setResult(RESULT_VEHICLE_NEED_ZIP, Intent())
            //exit if no zip entered
            if (binding.autoCompleteZip.text.isEmpty()) {
                finish()
            } else {
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finish() }
                    .addTo(this@UpdateZipCodeActivity)
            }
        } else {
            //exit if same zip entered
            if (binding.autoCompleteZip.text.toString() == vehicle.repairCostsPostalCode()) {
                finish()
            } else {
                // Exiting without saving data
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finish() }
                    .addTo(this@UpdateZipCodeActivity)
            }
        }
    }

    fun exitScreen() {
        ViewUtils.hideKeyboardForActivity(this)
        finish()
    }


    fun submitPostalCode(newPostalCode: String) {
        // trim { it <= ' ' } strips spaces and control characters at both ends. For example, "
        // 1234 " becomes "1234".
        if (newPostalCode.trim { it <= ' ' }.isNotEmpty()) {
            timber.log.Timber.d("submitPostalCode: newPostalCode = ${newPostalCode}")
            // no change
            if (newPostalCode.trim { it <= ' ' } == vehicle.repairCostsPostalCode()) {
                exitScreen()
                // Return data to previous activity
            } else if (newPostalCode.trim { it <= ' ' }.length >= 5) {
                val data = Intent()
                data.putExtra("repairCostsPostalCode", newPostalCode.trim { it <= ' ' })
                setResult(RESULT_OK, data)
                exitScreen()
            } else {
                ViewUtils.showError(binding.autoCompleteZip, getText(R.string.msg_zip_length))
            }
        } else {
            ViewUtils.showError(binding.autoCompleteZip, getText(R.string.msg_no_zip_filled))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePostalcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val zip = vehicle.repairCostsPostalCode()
        if (zip != null) {
            creating = false
            binding.errorMsg.visibility = View.GONE
            // Only fills the field on a fresh start, so text restored after recreation is not
            // overwritten. The cursor is placed at the end.
            if (savedInstanceState == null) {
                binding.autoCompleteZip.setText(zip)
                binding.autoCompleteZip.setSelection(zip.length)
            }
        } else {
            creating = true
            binding.errorMsg.visibility = View.VISIBLE
        }

        binding.autoCompleteZip.setOnEditorActionListener { v, actionId, event ->
            if (ViewUtils.isDoneAction(actionId, event)) {
                submitPostalCode(binding.autoCompleteZip.text.toString())
                // Returning true consumes the done action. Other actions fall through as
                // unhandled.
                return@setOnEditorActionListener true
            }
            false
        }

        binding.autoCompleteZip.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reinstalls the accessibility delegate after each edit. It is also called once
                // below for the initial text.
                validateZipInput()
            }

        })
        validateZipInput()
        // Routes system back through the same discard logic as the home button.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateSaveMenu(menu)
        setupActionBar()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves like back, including the discard confirmation.
            android.R.id.home -> {
                handleBackPressed()
                return true
            }

            R.id.menu_save -> {
                submitPostalCode(binding.autoCompleteZip.text.toString())
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context?, vehicle: Vehicle?): Intent {
            val intent = Intent(context, UpdateZipCodeActivity::class.java)
            // Casts the vehicle to Parcelable so it is stored as a parcelable extra under the
            // "vehicle" key.
            intent.putExtra("vehicle", vehicle as Parcelable?)
            return intent
        }

        /**
         * The value 1 equals Activity.RESULT_FIRST_USER and is distinct from RESULT_OK (-1) and
         * RESULT_CANCELED (0).
         */
        const val RESULT_VEHICLE_NEED_ZIP = 1
    }
}
