/*
 * Extension helpers for Android contexts and views. Two of them walk a context's wrapper chain to
 * find a hosting activity or lifecycle owner and its coroutine scope. The walks stop at the first
 * context that is not a ContextWrapper and return null there, so an unwrapped or application
 * context yields no result. Another helper opens a link in a custom tab and shows a toast instead
 * of throwing when no app can open it, and the last starts an activity with slide animations.
 */
package com.dranonia.tormerex.feature.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import kotlinx.coroutines.CoroutineScope

fun Context.baseActivity(): BaseActivity? {
    var currentContext = this
    // Unwraps one layer per pass through baseContext, so an activity behind several wrappers, such
    // as a themed context, is still found.
    while (currentContext is ContextWrapper) {
        if (currentContext is BaseActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * Null when the binding's root context does not lead to a BaseActivity.
 */
fun ViewBinding.parentActivityLifecycleScope() = root.context?.baseActivity()?.lifecycleScope

fun View.parentScope(): CoroutineScope? {
    var currentContext = context
    while (currentContext is ContextWrapper) {
        // Unlike baseActivity, this accepts whichever LifecycleOwner comes first in the chain.
        if (currentContext is LifecycleOwner) {
            return currentContext.lifecycleScope
        }
        currentContext = currentContext.baseContext
    }
    return null
}

fun Context.openCustomTab(uri: Uri) {
    try {
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(componentName: ComponentName, client: CustomTabsClient) {
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // not used
            }
        }

        // Chrome is preferred when its custom tabs service can be bound
        val bound = CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", connection)
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.primary))

        val customTabsIntent = builder.build()
        // The bind result only decides whether the intent is pinned to Chrome, and the connection
        // is released right away; when binding fails, the system picks the browser.
        if (bound) {
            customTabsIntent.intent.setPackage("com.android.chrome")
            unbindService(connection)
        }
        customTabsIntent.launchUrl(this, uri)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, getString(R.string.msg_no_browser), Toast.LENGTH_SHORT).show()
    }
}

fun Context.startActivityWithAnimation(intent: Intent) {
    val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_out)
    startActivity(intent, options.toBundle())
}
