/*
 * Builds an alert dialog that explains the well-maintained badge for the vehicle in the fragment
 * arguments. onCreateDialog inflates a custom view and sets the title. It then chooses one of
 * three message strings by how many service intervals the vehicle defines, and renders that string
 * as HTML. newInstance stores the vehicle and the optional favorite shop under the argument keys
 * that onCreateDialog reads back.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.util.Utils

class WellMaintainedInfoDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertion throws unless the arguments hold a vehicle. newInstance always
        // stores one.
        val vehicle = arguments?.getParcelable<Vehicle>(ARG_VEHICLE)!!
        val favoriteShop = arguments?.getParcelable<ServiceShop>(ARG_FAVORITE_SHOP)
        // Inflated without a parent because the AlertDialog hosts the view through setView.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_well_maintained_info, null)
        val title = dialogView.findViewById<TextView>(R.id.title)
        title.setText(R.string.title_well_maintained_badge)
        title.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        // This default message stays when the vehicle defines no interval at all.
        var message = getString(R.string.info_well_maintained_good, vehicle.make)
        // Reads km or miles depending on the vehicle's metric flag. A null interval counts as 0,
        // meaning not defined.
        val intervalDistance = (if (vehicle.metric) vehicle.wellMaintainedIntervalKm else vehicle.wellMaintainedIntervalMiles) ?: 0
        val intervalMonths = vehicle.wellMaintainedIntervalMonths ?: 0
        if (intervalDistance > 0 || intervalMonths > 0) {
            val distance = EntitiesUtils.formatDistance(intervalDistance, vehicle.metric)
            val time = EntitiesUtils.formatMonths(intervalMonths)
            // With both intervals set, for example 12 months and 15000 km, the two-interval string
            // gets the make, the time and then the distance.
            if (intervalDistance > 0 && intervalMonths > 0) {
                message = getString(R.string.info_well_maintained_good_two_intervals, vehicle.make, time, distance)
            } else {
                // Exactly one interval is positive here, so only that one is shown. For example, 0
                // months and 10000 miles shows the distance text.
                val diff =
                    if ((vehicle.wellMaintainedIntervalMonths ?: 0) > 0)
                        time
                    else
                        distance
                message = getString(R.string.info_well_maintained_good_one_interval, vehicle.make, diff)
            }
        }

        // The formatted string is parsed as legacy-mode HTML before it is displayed.
        dialogView.findViewById<TextView>(R.id.message).setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))

        // Navigation to the favorite shop is switched off; OK only closes the dialog
        val openFavoriteShop = false
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(dialogView)
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                if (!openFavoriteShop) {
                    dismiss()
                    return@setPositiveButton
                }
                if (favoriteShop != null) {
                    if (favoriteShop.hasProfileLabel()) {
                        Utils.openBrowser((activity as BaseActivity?)!!, favoriteShop.getDetailPageUrl())
                    } else {
                        startActivity(ShopDetailsActivity
                            .newIntent(requireActivity(), com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(favoriteShop), vehicle))
                    }
                } else {
                    val shopsIntent = VehicleSummaryActivity
                        .createIntent(requireContext(), vehicle.toAutoValue(), DashboardTabType.SERVICE_SHOPS)
                    shopsIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(shopsIntent)
                }
            }
            .setNegativeButton(null) { _, _ -> dismiss() }
            .create()
        // Taps outside the dialog do not close it. The OK button dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object {

        private const val ARG_VEHICLE = "vehicle"
        private const val ARG_FAVORITE_SHOP = "favorite_shop"

        /**
         * favoriteShop may be null and is then stored as a null parcelable, which onCreateDialog
         * reads back as null.
         */
        fun newInstance(vehicle: Vehicle, favoriteShop: ServiceShop?): WellMaintainedInfoDialog {
            val dialog = WellMaintainedInfoDialog()
            val args = Bundle()
            args.putParcelable(ARG_VEHICLE, vehicle)
            args.putParcelable(ARG_FAVORITE_SHOP, favoriteShop)

            dialog.arguments = args

            return dialog
        }
    }
}
