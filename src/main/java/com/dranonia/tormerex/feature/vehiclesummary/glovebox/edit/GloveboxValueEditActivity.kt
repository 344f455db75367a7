/*
 * Edits one field of a vehicle's glovebox details, chosen by an enum ordinal and a starting value
 * passed in the intent from createIntent. VIN and trim are shown read-only, while nickname, plate
 * and mileage get a filtered edit box with the keyboard raised. On submit, a changed mileage goes
 * to the view model's odometer update, and a changed nickname or plate goes to a remote vehicle
 * update that carries both values. An unchanged value just closes the screen, and a changed value
 * that is not being saved asks whether to discard it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.contentsquare.android.Contentsquare
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GloveboxEditValueBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.addAlphanumericFilter
import com.dranonia.tormerex.feature.util.addLengthFilter
import com.dranonia.tormerex.util.Utils
import kotlinx.coroutines.launch
import timber.log.Timber

class GloveboxValueEditActivity : GloveboxEditActivity() {

    /**
     * maxLength is applied only to editable types, so the 0 on VIN and TRIM is never used as a
     * filter.
     */
    enum class EditableType(@StringRes val titleResId: Int, @StringRes val hintResId: Int, val maxLength: Int) {
        NICKNAME(R.string.label_nickname, R.string.glovebox_enter_nickname, 20),
        VIN(R.string.label_vin, R.string.glovebox_your_vin, 0),
        PLATE(R.string.hint_license_plate, R.string.glovebox_enter_plate, 1000),
        MILEAGE(R.string.label_todays_miles, R.string.glovebox_enter_mileage, 10),
        TRIM(R.string.label_trim, R.string.glovebox_your_trim, 0);

        val isUneditable: Boolean get() = (this == VIN || this == TRIM)
        val isMileage: Boolean get() = (this == MILEAGE)
        val isNickname: Boolean get() = (this == NICKNAME)
        val isPlate: Boolean get() = (this == PLATE)

        companion object {
            // The ordinal comes from createIntent, so reordering the constants changes which field
            // an intent opens; an out-of-range ordinal throws.
            fun fromOrdinal(ordinal: Int): EditableType = values()[ordinal]
        }
    }

    private lateinit var binding: GloveboxEditValueBinding

    /**
     * Lazy so the intent is read on first use; a missing extra defaults to 0, which is NICKNAME.
     */
    private val type: EditableType by lazy {
        EditableType.fromOrdinal(intent.getIntExtra(EXTRA_TYPE, 0))
    }
    /**
     * Starting value used both to fill the field and, in submit, to decide whether anything
     * changed; for mileage it is stored without commas.
     */
    private var currentValue: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GloveboxEditValueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // change toolbar icon to "Clear", but only for editable fields
        initToolbar()?.setNavigationIcon(
            if (type.isUneditable) {
                R.drawable.ic_arrow_left_24dp
            } else {
                R.drawable.ic_clear_white_24dp
            }
        )

        currentValue = intent.getStringExtra(EXTRA_CURRENT_VALUE)

        Timber.d("onCreate: vehicle=${vehicle.id()} & editableType=$type & currentValue=$currentValue")
        setToolbarTitle(
            if (type.isMileage) {
                getString(if (vehicle.metric()) R.string.label_todays_km else R.string.label_todays_miles)
            } else {
                getString(type.titleResId)
            }
        )

        binding.valueHint.setText(type.hintResId)

        if (type.isUneditable) {
            binding.uneditableText.text = currentValue
            binding.uneditableText.visibility = View.VISIBLE
            maskSensitiveFields()

            // The VIN cannot be selected for copying.
            if (type == EditableType.VIN) {
                binding.uneditableText.setTextIsSelectable(false)
            }
            // Engine strings such as "2.0 litre 4 cyl" get a reader-friendly content description
            // from formatEngineDescription.
            currentValue?.let { value ->
                if ((value.contains("litre") || value.contains("liter")) && value.contains("cyl")) {
                    binding.uneditableText.contentDescription = Utils.formatEngineDescription(value)
                }
            }

            // Compares title strings, so this matches VIN; a non-empty value is spelled out for
            // screen readers, replacing any engine description set above.
            if (getString(type.titleResId) == getString(R.string.label_vin)) {
                currentValue?.let { value ->
                    if (value.isNotEmpty()) {
                        binding.uneditableText.contentDescription = Utils.spellOut(currentValue.toString())
                    }
                }
            }
        } else {
            binding.valueEditText.addLengthFilter(type.maxLength)

            if (type.isMileage) {
                // "12,345" becomes "12345" so it fits the number-only input and parses the same
                // way as the edited text in submit.
                currentValue = currentValue?.replace(",", "")
                binding.valueEditText.inputType = InputType.TYPE_CLASS_NUMBER
                binding.valueEditText.addTextChangedListener(EditTextWatcher(binding.valueEditText))
            }
            binding.valueEditText.visibility = View.VISIBLE

            if (type.isPlate) {
                binding.valueEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                binding.valueEditText.addTextChangedListener(AfterTextChangedWatcher(binding.valueEditText))
                // The plate also gets an alphanumeric filter, called with 10 and true, on top of
                // the length filter.
                binding.valueEditText.addAlphanumericFilter(10, true)
            }

            // Filled only on first creation so text restored after recreation is not overwritten;
            // the elvis binds first, so a null or empty value is skipped. The cursor is put at the
            // end.
            if (savedInstanceState == null && currentValue?.length ?: 0 > 0) {
                binding.valueEditText.setText(currentValue)
                binding.valueEditText.setSelection(binding.valueEditText.text.length)
            }
            // turn on keyboard
            binding.valueEditText.requestFocus()
            ViewUtils.showSoftInput(this, binding.valueEditText)

            // Runs after the field is filled because the plate branch reads the current text back.
            configureHints()
            maskSensitiveFields()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Read-only types get no save action, so submit only ever saves editable types.
        if (!type.isUneditable) {
            inflateSaveGloveboxMenu(menu) { item ->
                onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * When andSubmit is false, a changed value leads to the discard dialog instead of a save;
     * read-only types just close.
     */
    override fun submit(andSubmit: Boolean) {
        if (type.isUneditable) {
            finish()
            return
        }
        val newValue = binding.valueEditText.text.toString().trim()
        Timber.d("checkAllValues: newValue=$newValue & andSubmit=$andSubmit")

        // Starting flag for non-mileage types; the mileage branch replaces it.
        var anyValueIsDifferent = !Utils.isSameValue(newValue, currentValue)

        val old = vehicle.estimatedCurrentOdometer()

        var isMileageValid = true

        when (type) {
            EditableType.MILEAGE -> {
                var newMileage = vehicle.estimatedCurrentOdometer()

                // When saving, the entry is checked by validateMileage against the estimated
                // odometer; otherwise it is only parsed.
                val value = if (andSubmit) {
                    ViewUtils.validateMileage(binding.valueEditText, newMileage, vehicle.metric())
                } else {
                    EntitiesUtils.parseOdometer(newValue)
                }
                // should be greater than 0
                isMileageValid = value > 0
                // A null starting value compares as the parse of an empty string.
                val newMileageValueIsDifferent = value != EntitiesUtils.parseOdometer(currentValue ?: "")

                if (newMileageValueIsDifferent && andSubmit && isMileageValid) {
                    // The odometer is stored in miles, so metric input is converted with kmToMiles
                    // before the update.
                    newMileage = if (vehicle.metric()) EntitiesUtils.kmToMiles(value) else value
                    vehicleViewModel.updateEstimatedCurrentOdometer(newMileage)
                    finish()
                    return
                }
                // only a changed mileage counts as a change
                anyValueIsDifferent = newMileageValueIsDifferent
            }

            else -> Unit
        }

        when {
            !anyValueIsDifferent -> {
                Timber.d("checkAllValues: NOTHING changed -> navigate")
                finish()
            }

            andSubmit -> {
                // The remote update always carries both fields, so the one not being edited keeps
                // the vehicle's current value.
                val nickname = if (type.isNickname) newValue else vehicle.nickname()
                var licensePlateAndState = vehicle.licensePlate()

                if (type.isPlate) {
                    // The plate is stored next to its state, joined by a separator from remote
                    // config. The existing state is split out and kept, and may be null.
                    val stateAndPlate = vehicle.splitHistory(remoteConfig.get())
                    val stateCode = stateAndPlate?.first
                    licensePlateAndState = Vehicle.joinWithSeparator(remoteConfig.get(), stateCode, newValue)
                }

                val data = RemoteUpdateVehicleData(licensePlateAndState = licensePlateAndState, nickname = nickname)

                if (isMileageValid) {
                    // Launched on the account manager's scope rather than the activity's, so
                    // finish() right after does not cancel the update.
                    dranoniaAccountManager.coroutineScope.launch {
                        vehicleViewModel.updateRemoteVehicle(vehicle.id(), data)
                    }
                    finish()
                }
            }

            else -> {
                // Confirming discards and closes; dismissing keeps the user editing.
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finish() }
                    .addTo(this)
            }
        }
    }

    /**
     * Called in both the read-only and editable paths so whichever view is visible is hidden from
     * Contentsquare session capture for nickname, plate and VIN.
     */
    private fun maskSensitiveFields() {
        when (type) {
            EditableType.NICKNAME, EditableType.PLATE, EditableType.VIN -> {
                Contentsquare.mask(binding.valueEditText)
                Contentsquare.mask(binding.uneditableText)
            }

            else -> Unit // Do nothing
        }
    }

    private fun configureHints() {
        binding.valueEditText.setHintTextColor(ContextCompat.getColor(this, R.color.text_secondary))
        when (type) {
            EditableType.MILEAGE -> {
                binding.valueEditText.hint = resources.getString(R.string.label_odo_reading)
            }
            EditableType.NICKNAME -> {
                binding.valueEditText.hint = resources.getString(R.string.label_nickname)
            }

            EditableType.PLATE -> {
                // The plate text is then set again and the cursor moved to its end.
                binding.valueEditText.hint = binding.valueEditText.resources.getString(R.string.label_license_plate)
                val plateText = binding.valueEditText.text.toString()
                binding.valueEditText.setText(plateText)
                binding.valueEditText.setSelection(binding.valueEditText.length())
                installAccessibilityDelegate(binding.valueEditText)
            }

            EditableType.VIN -> {
                binding.valueEditText.hint = resources.getString(R.string.label_vin_number)
            }

            EditableType.TRIM -> {
                binding.valueEditText.hint = resources.getString(R.string.label_vehicle_trim)
            }
        }
        // The input layout announces the same text as the hint.
        binding.valueTextInputLayouts.contentDescription = binding.valueEditText.hint
    }

    /**
     * Screen readers hear a non-empty plate spelled out through Utils.spellOut; an empty field
     * keeps the default node text.
     */
    private fun installAccessibilityDelegate(plateEditText: EditText) {
        plateEditText.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (!plateEditText.text.isNullOrEmpty()) {
                    info.text = Utils.spellOut(plateEditText.text.toString())
                }
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_CURRENT_VALUE = "extra_current_value"

        /**
         * Builds the base intent carrying the vehicle, then adds the type ordinal and starting
         * value that onCreate reads back.
         */
        fun createIntent(

            context: Context,
            vehicle: Vehicle,
            type: EditableType,
            currentValue: String?
        ): Intent =
            GloveboxEditActivity.createIntent(context, GloveboxValueEditActivity::class.java, vehicle).apply {
                putExtra(EXTRA_TYPE, type.ordinal)
                putExtra(EXTRA_CURRENT_VALUE, currentValue)
            }
    }
}
