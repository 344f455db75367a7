/*
 * When the field loses focus, asks the activity to validate the odometer text with the vehicle's
 * metric flag, but only if the text differs from the last validated text.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import android.view.View
import com.google.android.material.textfield.TextInputEditText

class PriceFocusListener(
    private val text: TextInputEditText,
    private val activity: DranoniaValueActivity
) :

    View.OnFocusChangeListener {
    private var lastText: String? = null

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // The first loss of focus always validates, since lastText starts null.
            if (lastText == null || lastText != "${this.text.text}") {
                lastText = "${this.text.text}"
                val vehicle = activity.initialVehicleWithPrice.vehicle
                activity.validateOdometer(this.text, vehicle.metric())
            }
        }
    }
}
