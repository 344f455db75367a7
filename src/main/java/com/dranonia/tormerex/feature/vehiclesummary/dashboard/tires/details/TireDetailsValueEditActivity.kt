/*
 * Edits one text field of a tire set (its brand, its model, or one TIN inside a
 * semicolon-separated TIN string) in a single-line box, then queues a background job to save it.
 * newIntent packs the tire set, the field kind as an ordinal and an optional TIN. onCreate reads
 * these back, picks the starting value and sets the input rules. onPrepareOptionsMenu gates saving
 * for TINs, and submit finishes unchanged edits, asks before discarding, or builds the updated
 * tire set. tinList and tinIndex are filled in onCreate and reused by submit to replace the edited
 * TIN in place.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.TextView
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GloveboxEditValueBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.addAfterTextChangedListener
import com.dranonia.tormerex.feature.util.addLengthFilter
import com.dranonia.tormerex.feature.util.addLettersAndSpacesFilter
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEditActivity
import com.dranonia.tormerex.network.job.TireSetCreateEditJob
import com.dranonia.tormerex.util.Utils
import timber.log.Timber

class TireDetailsValueEditActivity : GloveboxEditActivity() {

    val binding: GloveboxEditValueBinding by lazy { GloveboxEditValueBinding.inflate(layoutInflater) }

    private lateinit var tireSet: TireSet
    private lateinit var editableType: TireEditableType

    private var currentValue: String? = null

    /**
     * Stays empty unless the edited field is a TIN; holds the split TIN string that submit
     * rewrites.
     */
    private var tinList: Array<String> = emptyArray()
    /**
     * Position of currentValue within tinList; the toolbar shows it one-based, so index 0 is
     * titled as number 1.
     */
    private var tinIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        tireSet = intent.getParcelableExtra(TIRE_SET)!!
        // A missing type extra falls back to ordinal 0, which is BRAND.
        editableType = TireEditableType.fromOrdinal(intent.getIntExtra(TIRE_TYPE, 0))

        currentValue = when (editableType) {
            TireEditableType.BRAND -> tireSet.brand()
            TireEditableType.MODEL -> tireSet.model()
            // Null when newIntent was called without tinToEdit, which submit treats as adding a
            // new TIN.
            TireEditableType.TIN -> intent.getStringExtra(TIN_TO_EDIT)
        }

        Timber.d("onCreate: vehicle=${vehicle.id()} & editableType=$editableType & currentValue=$currentValue")

        if (editableType.isTINValue()) {
            tinList = TireSet.splitSemicolon(tireSet.TINs())
            tinIndex = TireSet.indexOfValue(tinList, currentValue)

            setToolbarTitle(getString(R.string.tires_tin_numbered, tinIndex + 1))
            binding.valueEditText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            binding.valueEditText.addLettersAndSpacesFilter(editableType.maxLength)
            binding.valueEditText.addAfterTextChangedListener {
                // Separate the first four characters of the TIN with a space
                if (!it.contains(" ") && it.length > 4) {
                    binding.valueEditText.setText(binding.valueEditText.text.insert(4, " "))
                    binding.valueEditText.setSelection(binding.valueEditText.text.length)
                }
                // Makes onPrepareOptionsMenu re-check the length on every edit so the save button
                // tracks the text.
                invalidateOptionsMenu()
            }
        } else {
            binding.valueEditText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            setToolbarTitle(getString(editableType.titleResId))

            binding.valueEditText.addLengthFilter(editableType.maxLength)
        }

        binding.valueHint.setText(editableType.hintResId)
        binding.valueEditText.setSingleLine()
        binding.valueEditText.visibility = View.VISIBLE

        // Only on a fresh launch; after recreation the text box keeps the restored text rather
        // than being reset to the stored value.
        if (savedInstanceState == null) {
            if (!TextUtils.isEmpty(currentValue)) {
                binding.valueEditText.setText(currentValue)
                binding.valueEditText.setSelection(currentValue?.length ?: 0)
            }
            binding.valueEditText.requestFocus()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (editableType.isTINValue()) {
            val menuItem =
                menu.findItem(R.id.menu_save).actionView?.findViewById<TextView>(R.id.actionBtn)
            // The save button is enabled only at exactly 14 characters, space included; a
            // 13-character entry leaves it disabled at half opacity.
            val isValid = binding.valueEditText.text.length == editableType.maxLength
            menuItem?.isEnabled = isValid
            menuItem?.alpha = if (isValid) 1F else 0.5F
        }
        return true
    }


    override fun submit(andSubmit: Boolean) {
        val newValue = binding.valueEditText.text.toString().trim()
        Timber.d("checkAllValues: newValue=$newValue & andSubmit=$andSubmit")

        // The trimmed input is compared, so adding only surrounding spaces counts as no change and
        // just closes the screen.
        if (Utils.isSameValue(newValue, currentValue)) {
            Timber.d("checkAllValues: NOTHING changed -> navigate")
            finish()
            return
        }

        // Without andSubmit the changed value is not saved; the dialog's positive action closes
        // the screen and drops the edit.
        if (!andSubmit) {
            ConfirmDialog.newInstance(R.string.label_discard_changes)
                .setPositiveAction { finish() }
                .addTo(this)
            return
        }

        val args = when (editableType) {
            TireEditableType.BRAND -> tireSet.withLabel(newValue)
            TireEditableType.MODEL -> tireSet.withText(newValue)
            TireEditableType.TIN -> {
                // An empty starting value appends the new TIN. Otherwise the entry at tinIndex is
                // overwritten in tinList and the whole list is joined back with semicolons.
                if (currentValue.isNullOrEmpty()) {
                    tireSet.withSize(tireSet.appendValue(newValue))
                } else {
                    tinList[tinIndex] = newValue
                    tireSet.withSize(TireSet.joinSemicolon(tinList))
                }
            }
        }

        // The screen closes right after queuing the job, without waiting for it to run.
        jobManager.addJobInBackground(TireSetCreateEditJob(vehicle.id(), tireSet, args, true, true))
        finish()
    }

    enum class TireEditableType(
        val titleResId: Int,
        val hintResId: Int,
        val maxLength: Int,
    ) {
        BRAND(R.string.tires_brand, R.string.tires_enter_brand, 255),
        MODEL(R.string.tires_model, R.string.tires_enter_model, 255),
        TIN(R.string.tires_tins, R.string.tires_enter_tin, 14);

        fun isTINValue() = this == TIN

        companion object {
            /**
             * Maps the ordinal stored by newIntent back to an entry; a value outside the entry
             * range throws.
             */
            fun fromOrdinal(ordinal: Int) = values()[ordinal]
        }
    }

    companion object IntentFactory {
        private const val TIRE_SET = "extra_tire_set"
        private const val TIN_TO_EDIT = "extra_tin_to_edit"
        private const val TIRE_TYPE = "extra_type"

        fun newIntent(
            context: Context,
            vehicle: Vehicle,
            tireSet: TireSet,
            editableType: TireEditableType,
            tinToEdit: String? = null
        ): Intent = GloveboxEditActivity.createIntent(context, TireDetailsValueEditActivity::class.java, vehicle)
            .apply {
                // The cast selects the Parcelable overload of putExtra, matching
                // getParcelableExtra in onCreate.
                putExtra(TIRE_SET, tireSet as android.os.Parcelable)
                // Stored as an ordinal, so the entry order of TireEditableType decides which field
                // fromOrdinal returns.
                putExtra(TIRE_TYPE, editableType.ordinal)
                putExtra(TIN_TO_EDIT, tinToEdit)
            }
    }
}
