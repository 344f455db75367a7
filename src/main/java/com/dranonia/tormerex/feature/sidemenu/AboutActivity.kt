/*
 * Shows the About screen: it inflates its binding, picks a logo by account region, fills in the
 * text and version label, and wires buttons to the terms-of-use screen and to the privacy-policy
 * page in a browser. Tapping the version label counts toward turning on debug options through
 * settings. onStart records a tracked state each time the screen becomes visible.
 */
package com.dranonia.tormerex.feature.sidemenu

import android.os.Bundle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.AboutBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.appVersionName
import com.dranonia.util.region.Region
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import timber.log.Timber

class AboutActivity : BaseUserActivity() {
    /**
     * Created on first use, which is setContentView(binding.root) in onCreate.
     */
    val binding by lazy { AboutBinding.inflate(layoutInflater) }

    /**
     * Starts at zero for each new instance of the activity.
     */
    private var tapCount = 0

    fun handleVersionTaps() {
        val secretNumber = 5261
        val multiplier = 3

        // Tapping the version label this many times enables the debug options
        val threshold = secretNumber.toString().sumOf { it.digitToInt() } * multiplier

        tapCount++

        if (tapCount == threshold) {
            ViewUtils.showToast(this, "Debug options enabled!", 1)
            settings.get().enableDebugOptions()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate AboutActivity")

        setContentView(binding.root)

        binding.aboutLayout.apply {
            logoImg.setImageResource(
                if (dranoniaAccountManager.dranoniaAccount.region == Region.CA) R.drawable.ic_logo_dranonia_canada
                else R.drawable.ic_dranonia_logo
            )

            contentText1.text = resources.getString(R.string.msg_about_content1)
            contentText2.text = resources.getString(R.string.msg_about_content2)

            versionName.text = getString(R.string.app_version, appVersionName)

            termsOfUseBtn.apply {
                setOnClickListener { openTermsOfUse() }
                text = resources.getString(R.string.title_terms_of_use)
            }
            privacyPolicyBtn.setOnClickListener { openPrivacyPolicy() }

            versionName.apply {
                setOnClickListener { handleVersionTaps() }
                ViewMarginHelper.adjust(this, AdjustmentEdge.MARGIN_ALL)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        carCareTrackingHelper.trackState(
            "About Us Content",
            "Content",
            "Garage"
        )
    }

    private fun openTermsOfUse() {
        startActivity(TermsOfUseActivity.createIntent(this, "About Us Content"))
    }

    private fun openPrivacyPolicy() {
        Utils.openBrowser(
            this,
            resources.getString(R.string.quamevo_privacy_uri),
            true
        )
    }
}
