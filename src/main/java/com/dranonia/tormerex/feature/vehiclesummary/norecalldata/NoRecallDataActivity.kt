/*
 * Shows a vehicle that has no recall data, filling three text views from string resources with the
 * vehicle's description and make. The manufacturer-site string carries an annotation that marks a
 * range. getManufacturerSiteLink lays a bold clickable span over that range, and a tap opens the
 * manufacturer link for the vehicle's make. createIntent passes the vehicle as a Parcelable extra.
 */
package com.dranonia.tormerex.feature.vehiclesummary.norecalldata

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.capitalizeWords
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.NoRecallDataBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.util.Utils
import java.util.Locale

class NoRecallDataActivity : BaseVehicleActivity(), BaseActivity.ActivityListener {
    lateinit var binding: NoRecallDataBinding

    override fun onVehicleReady(vehicle: Vehicle) {
        setToolbarTitle(vehicle.description.lowercase(Locale.ROOT).capitalizeWords())
    }

    fun getManufacturerSiteLink(): SpannableString {
        // The cast needs the resource to be styled text; for an unstyled resource getText returns
        // a plain String and the cast throws.
        val modelSiteText: SpannedString = getText(R.string.no_recall_data_manufacturer_site) as SpannedString
        val annotations = modelSiteText.getSpans(0, modelSiteText.length, Annotation::class.java)

        // The copy keeps the resource's spans, so the annotation's start and end can be read from
        // either object.
        val spannableString = SpannableString(modelSiteText)
        val manufacturerSiteSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val uri = Uri.parse(
                    Utils.getOemLink(this@NoRecallDataActivity, vehicle.make())
                )
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Nothing starts when no installed app can view the link, which avoids an
                // ActivityNotFoundException.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }

        // Only the first annotation whose value is manufacturer_site is used; without one the text
        // is returned with no link.
        val manufacturerSiteAnnotation = annotations?.firstOrNull { it.value == "manufacturer_site" }
        manufacturerSiteAnnotation?.let {
            spannableString.setSpan(
                manufacturerSiteSpan,
                modelSiteText.getSpanStart(it),
                spannableString.getSpanEnd(it),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoRecallDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.vehicleText.text = getString(
            R.string.no_recall_data_vehicle,
            vehicle.description.lowercase(Locale.ROOT).capitalizeWords()
        )
        binding.additionalInfoText.text = getString(
            R.string.no_recall_data_additional_info,
            vehicle.make()?.lowercase(Locale.ROOT)?.capitalizeWords()
        )
        binding.manufacturerSiteText.text = getManufacturerSiteLink()
        // Without this movement method the ClickableSpan is drawn but never receives taps.
        binding.manufacturerSiteText.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun createIntent(context: Context, vehicle: Vehicle): Intent {
            return Intent(context, NoRecallDataActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra.
                putExtra("vehicle", vehicle as android.os.Parcelable)
            }
        }
    }
}
