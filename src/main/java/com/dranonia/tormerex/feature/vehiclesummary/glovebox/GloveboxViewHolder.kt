/*
 * Binds one glovebox row: a label and details text with their colours, spoken descriptions chosen
 * by which label the row has, an optional add-details button, and an optional switch. bindDetails
 * picks each accessibility rule by comparing the label case-insensitively with string resources,
 * so the rules follow the label text and not a row type. The switch sends its state to the caller
 * through a debounced RxBinding subscription held in switchDisposable. bindSwitch disposes any
 * earlier subscription before it subscribes again, and disposeSwitch ends the current one.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HolderItemGloveboxBinding
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxRecyclerAdapter.SwitchType
import com.dranonia.tormerex.util.Utils
import com.contentsquare.android.Contentsquare
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

open class GloveboxViewHolder(val context: Context, val binding: HolderItemGloveboxBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the subscription of the latest bindSwitch call, so a reused holder never calls an
     * older row's action.
     */
    private var switchDisposable: Disposable? = null

    /**
     * Calls super first so the default node info is filled in, then replaces only the spoken
     * description with a fixed string.
     */
    class DescriptionAccessibilityDelegate(private val description: String) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setContentDescription(description)
        }
    }

    fun disposeSwitch() {
        // The reference is kept after disposal; disposing it again in a later bindSwitch has no
        // effect.
        switchDisposable?.dispose()
    }

    fun bindItem(labelResId: Int, labelColorResId: Int, details: String, detailsColorResId: Int, addDetailsResId: Int, itemClickable: Boolean) {
        val label = context.getString(labelResId)
        bindDetails(label, details, addDetailsResId, itemClickable)
        binding.itemLabel.setTextColor(ContextCompat.getColor(context, labelColorResId))
        binding.itemDetails.setTextColor(ContextCompat.getColor(context, detailsColorResId))

        // When the label matches the window-sticker text, the details are hidden. Otherwise they
        // are set back to visible, so a reused row does not stay hidden.
        if (context.getString(labelResId) == context.getString(R.string.original_window_sticker)) {
            binding.itemDetails.visibility = View.GONE
        } else {
            binding.itemDetails.visibility = View.VISIBLE
        }
    }

    fun bindDetails(label: String, details: CharSequence, addDetailsResId: Int, itemClickable: Boolean) {
        binding.itemLabel.text = label
        binding.itemDetails.text = details

        if (label.equals(context.getString(R.string.label_trim), ignoreCase = true)) {
            // Example: "2.0 litre 4 cyl" matches and gets a spelled-out description. This check is
            // case-sensitive, so "CYL" would not match.
            if ((details.contains("litre") || details.contains("liter")) && details.contains("cyl")) {
                binding.itemDetails.contentDescription =
                        Utils.spellOutUnits(details.toString())
            }
        }

        if (label.equals(context.getString(R.string.hint_license_plate), ignoreCase = true)
                || label.equals(context.getString(R.string.label_zip_code), ignoreCase = true)) {
            // The placeholder texts for unknown and not set are read as they are; real plate or
            // postal code values are spelled out.
            if (details != context.getString(R.string.unknown_label) && details != context.getString(R.string.label_not_set)) {
                binding.itemDetails.contentDescription = Utils.spellOutText(details.toString())
            } else {
                binding.itemDetails.contentDescription = details
            }
        }

        if (label.equals(context.getString(R.string.title_gas_tracker), ignoreCase = true) || label.equals(context.getString(R.string.canadian_title_gas_tracker), ignoreCase = true)) {
            if (details.contains("MPG", true)) {
                // The MPG check and this replace both ignore case, so the label text is replaced
                // whatever its case.
                val odometer = details.toString().replace(
                    context.getString(R.string.label_miles_per_gallon).lowercase(Locale.US),
                    context.getString(R.string.text_miles_per_gallon), true
                )
                binding.itemDetails.contentDescription = odometer
            } else if (details.contains("L/100KM", true)) {
                val odometer = details.toString().replace(
                    context.getString(R.string.label_litres_per_100km).lowercase(Locale.US),
                    context.getString(R.string.text_litres_per_100km),
                    true
                )
                binding.itemDetails.contentDescription = odometer
            }
        }

        if (label.equals(context.getString(R.string.label_vin), ignoreCase = true)) {
            // An empty VIN keeps its default description.
            if (details.toString().isNotEmpty()) {
                binding.itemDetails.contentDescription =
                        Utils.spellOutText(details.toString())
            }
        }
        if (label.equals(context.getString(R.string.label_nickname), ignoreCase = true)
                || label.equals(context.getString(R.string.label_vin), ignoreCase = true)
                || label.equals(context.getString(R.string.hint_license_plate), ignoreCase = true)
                || label.equals(context.getString(R.string.label_zip_code), ignoreCase = true)) {
            // Hides these personal fields from Contentsquare session capture.
            Contentsquare.mask(binding.itemDetails)
        }

        val detailsText = details.toString()
        // The name reads inverted: itemNotSet is true when the details hold a real value. The
        // button shows for a placeholder such as the not-set text when addDetailsResId is not -1,
        // or whenever the details equal the window-sticker text.
        val itemNotSet = !(detailsText == context.getString(R.string.unknown_label) || detailsText == context.getString(R.string.label_not_set))
        val isSticker = detailsText == context.getString(R.string.original_window_sticker)

        if ((!itemNotSet && addDetailsResId != -1) || isSticker) {
            binding.addDetailsButton.setText(addDetailsResId)
            binding.addDetailsButton.visibility = View.VISIBLE
        } else {
            binding.addDetailsButton.visibility = View.GONE
        }

        binding.root.isClickable = itemClickable
    }

    fun bindSwitch(switchType: SwitchType?, switchItemChecked: Boolean = false,
                   switchClickedAction: (Boolean) -> Unit = { _ -> Unit },
                   infoIconClickedAction: () -> Unit = {},
                   fromGlovebox: Boolean = true,
                   switchPosition: (position: Int) -> Unit) {

        // A null switchType hides the switch, info icon and divider, and skips all switch setup
        // below.
        binding.hbvSwitch.visibility = if (switchType != null) View.VISIBLE else View.GONE
        binding.hbvInfoIcon.visibility = if (switchType != null && switchType == SwitchType.INFO_DIVIDER_SWITCH) View.VISIBLE else View.GONE
        binding.divider.visibility = if (switchType != null && switchType == SwitchType.INFO_DIVIDER_SWITCH) View.VISIBLE else View.GONE

        if (switchType != null) {
            // Removes the old listener before setting isChecked, so restoring the bound state does
            // not report a change.
            binding.hbvSwitch.setOnCheckedChangeListener(null)
            binding.hbvSwitch.isChecked = switchItemChecked
            binding.hbvSwitch.setOnCheckedChangeListener(null)

            switchDisposable?.dispose()

            // skipInitialValue drops the state emitted on subscribe. The 300 ms debounce sends
            // only the last state of a quick burst, so on, off, on within 300 ms gives one call
            // with true. Debounce delivers results off the main thread, so observeOn is needed
            // before the action runs. Errors are logged and end the subscription.
            switchDisposable = binding.hbvSwitch.checkedChanges().skipInitialValue().debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                switchClickedAction.invoke(it)
            }, {
                Timber.e(it, "Exception caught")
            })

            if (switchType == SwitchType.INFO_DIVIDER_SWITCH) {
                binding.hbvInfoIcon.setOnClickListener {
                    infoIconClickedAction.invoke()
                }
            }

            var descriptionText = ""

            // The row takes accessibility focus and reads the full text with its checked state,
            // while the switch itself gets only descriptionText through the delegate.
            itemView.isClickable = false
            itemView.isFocusable = true

            // The description reflects the state at bind time only; the subscription does not
            // update it when the switch is toggled.
            if (binding.hbvSwitch.isChecked) {
                descriptionText = if (fromGlovebox) context.getString(R.string.hint_hbv_show) else context.getString(R.string.tires_warranty_label)
                itemView.contentDescription = if (fromGlovebox) context.getString(R.string.hint_hbv_show) + " checked"
                else context.getString(R.string.tires_warranty_label) + ",  status, checked"
            } else {
                descriptionText = if (fromGlovebox) context.getString(R.string.hint_hbv_hide) else context.getString(R.string.tires_warranty_label)
                itemView.contentDescription = if (fromGlovebox) context.getString(R.string.hint_hbv_hide) + " not checked"
                else context.getString(R.string.tires_warranty_label) + ", status, not checked"
            }

            ViewCompat.setAccessibilityDelegate(binding.hbvSwitch, DescriptionAccessibilityDelegate(descriptionText))

            // adapterPosition is RecyclerView.NO_POSITION when the holder has no current adapter
            // position.
            switchPosition.invoke(adapterPosition)
        }
    }
}
