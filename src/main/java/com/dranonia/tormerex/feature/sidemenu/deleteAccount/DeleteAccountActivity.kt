/*
 * Hosts the account-deletion flow by setting its layout as content; createIntent builds a plain
 * launching intent with no extras.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseActivity

class DeleteAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DeleteAccountActivity::class.java)
    }
}
