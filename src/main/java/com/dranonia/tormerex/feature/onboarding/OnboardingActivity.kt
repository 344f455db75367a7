package com.dranonia.tormerex.feature.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityOnboardingV2Binding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity

/**
 * Hosts the onboarding navigation graph. The user session handling comes from BaseUserActivity.
 */
class OnboardingActivity: BaseUserActivity() {
    
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OnboardingActivity::class.java)
        }
    }
    
    private val binding: ActivityOnboardingV2Binding by lazy {
        createBinding()
    }
    
    private fun createBinding(): ActivityOnboardingV2Binding {
        return ActivityOnboardingV2Binding.inflate(layoutInflater)
    }
    
    /**
     * Set only in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must come after setContentView, because the nav host is looked up in the content view. The
        // host fragment has no view yet in onCreate, so the controller comes from the fragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_data_quality_v2) as NavHostFragment).navController
    }

}
