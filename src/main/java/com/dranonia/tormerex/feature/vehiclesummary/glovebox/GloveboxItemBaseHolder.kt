/*
 * Binds one row of a vehicle list: a label, a details value and an optional prompt to add missing
 * details, plus an optional switch. setLabelAndDetails picks the spoken content description and
 * the masking from which label the row has, comparing the label to localized strings and ignoring
 * case. updateSwitchType shows the switch and subscribes to its changes. That subscription is kept
 * in disposable until the next call or until disposeSwitchSubscription releases it, so callers
 * must release it when the row is no longer used.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GloveboxItemBinding
import com.dranonia.tormerex.util.Utils
import com.contentsquare.android.Contentsquare
import com.jakewharton.rxbinding3.widget.checkedChanges

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import timber.log.Timber

import java.util.Locale
import java.util.concurrent.TimeUnit

open class GloveboxItemBaseHolder(
    private val context: Context,
    val binding: GloveboxItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the live switch subscription, if any; it is replaced on each updateSwitchType call.
     */
    private var disposable: Disposable? = null

    fun disposeSwitchSubscription() {
        disposable?.dispose()
    }

    /**
     * Resolves the label, sets the texts and their accessibility, then applies the colors; the
     * window-sticker row hides its details text altogether.
     */
    fun bind(
        labelResId: Int,
        @ColorRes labelColorResId: Int,
        details: String,
        @ColorRes detailsColorResId: Int,
        addDetailsResId: Int,
        itemClickable: Boolean
    ) {
        setLabelAndDetails(context.getString(labelResId), details, addDetailsResId, itemClickable)

        binding.labelText.setTextColor(ContextCompat.getColor(context, labelColorResId))
        binding.detailsText.setTextColor(ContextCompat.getColor(context, detailsColorResId))

        // The label is compared as a resolved string, not as a resource id, so the check follows
        // the current locale.
        if (context.getString(labelResId) == context.getString(R.string.original_window_sticker)) {
            binding.detailsText.visibility = View.GONE
        } else {
            binding.detailsText.visibility = View.VISIBLE
        }
    }

    fun setLabelAndDetails(label: String, details: CharSequence, addDetailsResId: Int, itemClickable: Boolean) {
        binding.labelText.text = label
        binding.detailsText.text = details

        // The formatted engine description is used only when the trim details contain "litre" or
        // "liter" and also "cyl", matched case-sensitively.
        if (label.equals(context.getString(R.string.label_trim), true)
            && (details.contains("litre", false) || details.contains("liter", false))
            && details.contains("cyl", false)
        ) {
            val litresCylindersDescription = Utils.formatEngineDescription(details.toString())
            binding.detailsText.contentDescription = litresCylindersDescription
        }

        if (label.equals(context.getString(R.string.hint_license_plate), true) || label.equals(
                context.getString(R.string.label_zip_code), true
            )
        ) {
            // Real plate or zip values are spelled out for screen readers; the unknown and not-set
            // placeholders are read as they are.
            if (details != context.getString(R.string.unknown_label) && details != context.getString(R.string.label_not_set)) {
                val detailsDescription = Utils.spellOut(details.toString())
                binding.detailsText.contentDescription = detailsDescription
            } else {
                binding.detailsText.contentDescription = details
            }
        }

        if (label.equals(context.getString(R.string.title_gas_tracker), true) || label.equals(
                context.getString(R.string.canadian_title_gas_tracker), true
            )
        ) {
            // The contains checks ignore case, and so does replace.
            when {
                // Only the first matching unit branch runs; details containing neither unit keep
                // the content description they already had.
                details.contains("MPG", true) -> {
                    val replacedText = details.toString().replace(
                        context.getString(R.string.label_miles_per_gallon).lowercase(Locale.US),
                        context.getString(R.string.text_miles_per_gallon),
                        true
                    )
                    binding.detailsText.contentDescription = replacedText
                }
                details.contains("L/100KM", true) -> {
                    val replacedText = details.toString().replace(
                        context.getString(R.string.label_litres_per_100km).lowercase(Locale.US),
                        context.getString(R.string.text_litres_per_100km),
                        true
                    )
                    binding.detailsText.contentDescription = replacedText
                }
            }
        }

        // The VIN is spelled out whenever it is non-empty, placeholder text included.
        if (label.equals(context.getString(R.string.label_vin), true) &&
            details.toString().isNotEmpty()
        ) {
            binding.detailsText.contentDescription = Utils.spellOut(details.toString())
        }

        // Nickname, VIN, plate and zip values are masked from Contentsquare capture.
        if (label.equals(context.getString(R.string.label_nickname), true) ||
            label.equals(context.getString(R.string.label_vin), true) ||
            label.equals(context.getString(R.string.hint_license_plate), true) ||
            label.equals(context.getString(R.string.label_zip_code), true)
        ) {
            Contentsquare.mask(binding.detailsText)
        }

        val isDetailsAvailable = details.toString() != context.getString(R.string.unknown_label) && details.toString() != context.getString(R.string.label_not_set)
        val isDetailsStickerAvailable = details.toString() == context.getString(R.string.original_window_sticker)

        // Because && binds tighter than ||, the prompt shows either for a missing value with a
        // prompt resource other than -1, or for the window-sticker details regardless of the
        // resource.
        if (!isDetailsAvailable && addDetailsResId != -1 || isDetailsStickerAvailable) {
            binding.addDetailsText.setText(addDetailsResId)
            binding.addDetailsText.visibility = View.VISIBLE
        } else {
            binding.addDetailsText.visibility = View.GONE
        }

        binding.root.isClickable = itemClickable
    }

    @SuppressLint("CheckResult")
    fun updateSwitchType(
        switchType: GloveboxRecyclerAdapter.SwitchType?,
        switchItemChecked: Boolean = false,
        switchClickedAction: (isChecked: Boolean) -> Unit = {},
        infoIconClickedAction: () -> Unit = {},
        fromGlovebox: Boolean = true,
        switchPosition: (Int) -> Unit
    ) {
        // The switch is visible for any non-null type; the info icon and divider appear only for
        // INFO_DIVIDER_SWITCH.
        binding.hbvSwitch.isVisible = switchType != null
        binding.infoIcon.isVisible = switchType == GloveboxRecyclerAdapter.SwitchType.INFO_DIVIDER_SWITCH
        binding.infoDivider.isVisible = switchType == GloveboxRecyclerAdapter.SwitchType.INFO_DIVIDER_SWITCH
        if (switchType != null) {
            // Listeners are cleared and the old subscription is disposed before the checked state
            // is restored, so the restored state is not reported to any callback.
            binding.hbvSwitch.setOnCheckedChangeListener(null)
            binding.hbvSwitch.isChecked = switchItemChecked
            binding.hbvSwitch.setOnCheckedChangeListener(null)
            disposable?.dispose()
            // skipInitialValue drops the value emitted on subscribe, so only user toggles count.
            // After the debounce, quick toggles deliver only the last state, 300 ms after the
            // final change. The result is moved back to the main thread for the callback, and
            // errors are logged rather than rethrown.
            disposable = binding.hbvSwitch.checkedChanges().skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    switchClickedAction
                ) { throwable -> Timber.e(throwable, "Exception caught") }

            if (switchType == GloveboxRecyclerAdapter.SwitchType.INFO_DIVIDER_SWITCH) {
                binding.infoIcon.setOnClickListener { infoIconClickedAction() }
            }
            // The row is focusable but not clickable, so accessibility focus lands on it and reads
            // the combined description.
            itemView.isClickable = false
            itemView.isFocusable = true

            // switchStateString becomes the switch's own spoken label, and the row gets a longer
            // description. For example, a checked switch in the glovebox reads the hint_hbv_show
            // text plus " checked"; outside the glovebox it reads the tires label plus ",  status,
            // checked".
            var switchStateString = ""

            if (binding.hbvSwitch.isChecked) {
                switchStateString =
                    if (fromGlovebox) {
                        context.getString(R.string.hint_hbv_show)
                    } else {
                        context.getString(R.string.tires_warranty_label)
                    }
                itemView.contentDescription =
                    if (fromGlovebox) {
                        context.getString(R.string.hint_hbv_show) + " checked"
                    } else {
                        context.getString(R.string.tires_warranty_label) + ",  status, checked"
                    }
            } else {
                switchStateString =
                    if (fromGlovebox) {
                        context.getString(R.string.hint_hbv_hide)
                    } else {
                        context.getString(R.string.tires_warranty_label)
                    }
                itemView.contentDescription =
                    if (fromGlovebox) {
                        context.getString(R.string.hint_hbv_hide) + " not checked"
                    } else {
                        context.getString(R.string.tires_warranty_label) + ", status, not checked"
                    }
            }
            ViewCompat.setAccessibilityDelegate(
                binding.hbvSwitch,
                StatusAccessibilityDelegate(switchStateString)
            )
            // The position is reported after setup and can be RecyclerView.NO_POSITION when the
            // holder is not bound to an adapter item.
            switchPosition(adapterPosition)
        }
    }

    /**
     * Runs the default node setup, then overwrites the node's content description with the fixed
     * label, so screen readers announce that label for the switch.
     */
    private class StatusAccessibilityDelegate(private val label: String) : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            info.setContentDescription(label)
        }
    }
}
