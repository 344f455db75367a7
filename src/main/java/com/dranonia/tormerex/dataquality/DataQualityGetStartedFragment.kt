/*
 * Shows the onboarding "get started" screen. The binding is inflated in onCreateView and used in
 * onViewCreated, so that order is required. The base class's toolbar is set up with localized
 * texts, and a tap on the button reports "Onboarding Main" through the inherited
 * onTrackStateChanged.
 */
package com.dranonia.tormerex.dataquality

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DataQualityGetStartedBinding

class DataQualityGetStartedFragment : BaseDataQualityFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws an uninitialized-property exception.
     */
    private lateinit var binding: DataQualityGetStartedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataQualityGetStartedBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState("Onboarding Main", "Onboarding",
                "Add Car Confirm Car")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonText = getString(R.string.btn_get_started)
        val titleText = getString(R.string.get_started)
        setupToolBar(buttonText, Gravity.CENTER, false, titleText)

        binding.getStartedButton.setOnClickListener {
            onGetStartedClick(it)
        }
    }

    private fun onGetStartedClick(view: View) {
        onTrackStateChanged("Onboarding Main")
    }

}
