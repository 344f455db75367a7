/*
 * Full-screen activity for a mandatory update. It can't be backed out of, and its only action
 * sends the user to the app's store page.
 */
package com.dranonia.tormerex.feature.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.util.Utils

class UpdateActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent that callers start to show this screen.
         */
        fun createIntent(context: Context) = Intent(context, UpdateActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses are consumed so the update screen cannot be dismissed
        onBackPressedDispatcher.addCallback(this) { }

        // The Compose screen's button opens the store listing and leaves this activity in place.
        setContent {
            MandatoryUpdateScreen(
                onClick = {
                    Utils.openPlayStore(this@UpdateActivity, "com.dranonia.tormerex")
                }
            )
        }
    }
}
