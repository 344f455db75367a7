/*
 * Shows the region-specific terms of use. It reads an HTML asset, turns it into spanned text and
 * swaps each URL span for a clickable span that sends taps through Utils. onCreate inflates the
 * binding and reads the previous tracking page from the intent. onPostCreate loads the text only
 * on first creation, and onStart reports the screen view with that page. Both lateinit fields are
 * set in onCreate, which runs before the later callbacks that use them. createIntent sets the
 * extra that onCreate requires, so it is the expected way to start this activity.
 */
package com.dranonia.tormerex.feature.sidemenu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.dranonia.tormerex.databinding.TermsOfUseBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import com.dranonia.util.region.RegionDetector
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import timber.log.Timber

class TermsOfUseActivity : BaseUserActivity() {

    lateinit var binding: TermsOfUseBinding

    lateinit var previousTrackingPage: String

    // Swaps a plain URL span for a clickable span that routes through the app's link handling.
    fun replaceUrlSpan(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // Start, end and flags are read before the old span is removed, because a detached span no
        // longer reports its range; the new span covers exactly the same range with the same
        // flags.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        strBuilder.setSpan(UrlClickableSpan(span, this), start, end, flags)
        strBuilder.removeSpan(span)
    }

    @Throws(IOException::class)
    fun readStream(inputStream: InputStream): String {
        // Decodes as UTF-8; the stream is not closed here, so the caller must close it.
        val reader = InputStreamReader(inputStream, "UTF-8")
        val ch = CharArray(1024)
        val sb = StringBuilder()
        var count: Int
        // Reads in 1024-char chunks and keeps looping until the end of the stream; an
        // end-of-stream -1 appends nothing, and an empty stream yields "".
        do {
            count = reader.read(ch)
            if (count > 0) {
                sb.append(ch, 0, count)
            }
        } while (count != -1)
        return sb.toString()
    }

    fun setTermsText(text: TextView, html: String?) {
        // A null html becomes empty text; FROM_HTML_MODE_LEGACY turns anchors into URLSpan
        // objects, which the loop below replaces.
        val value: CharSequence = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) } ?: ""
        val strBuilder = SpannableStringBuilder(value)
        // The spans are collected into an array first, so replacing them inside the loop does not
        // disturb the iteration.
        val urls = strBuilder.getSpans(0, value.length, URLSpan::class.java)
        for (span in urls) {
            replaceUrlSpan(strBuilder, span)
        }
        text.text = strBuilder
        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate : TermsOfUseActivity")

        binding = TermsOfUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // createIntent always stores this extra; the non-null assertion throws if the activity is
        // started without it.
        previousTrackingPage = intent.getStringExtra("previous_track_state")!!

        ViewMarginHelper.adjust(binding.scrollView, AdjustmentEdge.MARGIN_BOTTOM)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val trackingEnabled = accountStore.isConsentEnabled()

        if (trackingEnabled) {
            // setTermsText installs the same movement method whenever it loads text.
            binding.termsOfUseView.movementMethod = LinkMovementMethod.getInstance()
        }

        // Text is loaded only on first creation, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            // Declared outside the try so the finally block can close it; it stays null if opening
            // the asset fails.
            var stream: InputStream? = null

            try {
                val region = dranoniaAccount.region
                // With no else branch, this when expression compiles only because CA and US cover
                // every Region value.
                val rawText: String = when (region) {
                    Region.CA -> {
                        val languageCode = RegionDetector.getLanguageCode()

                        // For example, a language code of "fr" selects TermsOfUseCaFr.html, while
                        // "en" selects TermsOfUseCa.html.
                        if (languageCode == Locale.FRENCH.language ||
                            languageCode == Locale.CANADA_FRENCH.language
                        ) {
                            stream = applicationContext.assets.open("TermsOfUseCaFr.html")
                        } else {
                            stream = applicationContext.assets.open("TermsOfUseCa.html")
                        }
                        readStream(stream!!)
                    }

                    Region.US -> {
                        stream = applicationContext.assets.open("TermsOfUse.html")
                        readStream(stream!!)
                    }
                }
                setTermsText(binding.termsOfUseView, rawText)
            } catch (e: IOException) {
                Timber.e(e, "onCreate: error opening terms of use")
            } finally {
                // Runs after success and failure alike; a close error is logged and swallowed, so
                // it cannot replace the earlier outcome.
                try {
                    stream?.close()
                } catch (e: IOException) {
                    Timber.e(e, "onCreate: error closing asset stream")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs each time the activity becomes visible, including on return from another screen;
        // previousTrackingPage is already set because onCreate runs first.
        carCareTrackingHelper.trackState("Terms of Use", "Content", previousTrackingPage)
    }

    /**
     * Empty URLs do nothing. Mailto links lose their prefix before going to email. Any URL
     * containing "dranonia" in any case opens as internal, which already covers the two www checks.
     */
    class UrlClickableSpan(private val span: URLSpan, private val activity: TermsOfUseActivity) : ClickableSpan() {

        override fun onClick(view: View) {
            val url = span.url
            if (!url.isNullOrEmpty()) {
                if (url.startsWith("mailto:")) {
                    // replace drops every "mailto:" occurrence, and the email is started with
                    // empty strings for the two remaining arguments.
                    Utils.sendEmail(activity, url.replace("mailto:", ""), "", "")
                } else if (url.contains("www.dranonia.com", ignoreCase = true) ||
                    url.contains("www.tormerex.com", ignoreCase = true) ||
                    url.contains("dranonia", ignoreCase = true)
                ) {
                    Utils.openBrowser(activity, url, launchInternalWebview = true)
                } else {
                    Utils.openBrowser(activity, url)
                }
            }
        }
    }

    companion object {

        fun createIntent(context: Context, previousTrackState: String): Intent {
            val intent = Intent(context, TermsOfUseActivity::class.java)

            // This key must match the one read in onCreate.
            intent.putExtra("previous_track_state", previousTrackState)

            return intent
        }
    }
}
