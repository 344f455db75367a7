/*
 * Shows the rate-and-review guidelines as HTML read from a bundled asset, choosing the French file
 * when the region language code is French. onCreate inflates the binding and wires the OK button
 * to finish the activity. onPostCreate runs after it, makes links tappable only when a browser
 * exists, then opens, decodes and renders the asset. The Home action also finishes the activity.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dranonia.tormerex.TormeRexApplication
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import com.dranonia.tormerex.databinding.RateReviewGuidelinesBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.util.region.RegionDetector
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

class RateRevieweGuidelinesActivity : BaseUserActivity() {

    /**
     * Set in onCreate; onPostCreate reads it, so it depends on onCreate having run first.
     */
    private lateinit var binding: RateReviewGuidelinesBinding

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            return Intent(context, RateRevieweGuidelinesActivity::class.java)
        }

        /**
         * Finishes the given activity; the OK button listener routes here.
         */
        private fun closeOnClick(activity: RateRevieweGuidelinesActivity, v: View) {
            activity.finish()
        }
    }

    /**
     * The stream is decoded as UTF-8 in 1024-char chunks. Only positive counts are appended,
     * because read returns -1 at end of stream. The loop ends when read reports end of stream.
     */
    private fun readStream(inputStream: InputStream): String {
        val reader = InputStreamReader(inputStream, "UTF-8")
        val rawBuffer = CharArray(1024)
        val output = StringBuilder()
        var read: Int
        do {
            read = reader.read(rawBuffer)
            if (read > 0) {
                // Only the first read chars are copied, since the rest of the buffer may hold
                // leftovers from an earlier, longer read.
                output.appendRange(rawBuffer, 0, read)
            }
        } while (read != -1)

        return output.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RateReviewGuidelinesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val activity = this

        binding.okButton.setOnClickListener { v: View ->
            closeOnClick(
                activity,
                v
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar Up arrow closes this screen instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Links in the HTML are clickable only when a browser can open them. Otherwise they render
        // as plain text.
        if (TormeRexApplication.getInstance().hasBrowser()) {

            binding.htmlText.movementMethod = LinkMovementMethod.getInstance()
        }

        var stream: InputStream? = null

        try {
            val lang = RegionDetector.getLanguageCode()

            // Both French locales share the language code "fr", so either check selects the French
            // asset. Any other code, such as "en", gets the default file.
            stream =
                if (lang == Locale.FRENCH.language || lang == Locale.CANADA_FRENCH.language) {
                    applicationContext.assets.open("GuidelinesReviewsFr.html")
                } else {
                    applicationContext.assets.open(
                        "GuidelinesReviews.html"
                    )
                }

            val text = readStream(stream)
            binding.htmlText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (ioe: IOException) {
            Timber.e(ioe, "onCreate: error opening terms of use")
        } finally {
            // Closing has its own try, so an IOException from close is logged and stays inside
            // onPostCreate; stream is still null when opening the asset threw.
            try {
                stream?.close()
            } catch (closeException: IOException) {
                Timber.e(closeException, "onCreate: error closing asset stream")
            }
        }
    }
}
