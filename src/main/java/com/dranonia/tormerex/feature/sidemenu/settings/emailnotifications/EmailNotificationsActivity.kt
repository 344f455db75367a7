/*
 * Hosts the email notifications screen, inflating its view-binding layout in onCreate. Callers
 * open it with the Intent built by createIntent.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dranonia.tormerex.databinding.ActivityEmailNotificationsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity

class EmailNotificationsActivity : BaseUserActivity() {
    private lateinit var binding: ActivityEmailNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it has to be assigned here before anything reads it.
        binding = ActivityEmailNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, EmailNotificationsActivity::class.java)
    }
}
