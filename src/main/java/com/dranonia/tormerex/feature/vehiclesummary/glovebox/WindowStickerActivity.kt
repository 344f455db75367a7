/*
 * Shows a PDF in a page viewer, built from a string passed to the activity, and offers toolbar
 * actions to go back or swap screen orientation. onCreate reads the string from the launching
 * intent and turns it into a stream through ReceiptUtil on the IO scheduler. It then hands the
 * stream to loadPdf on the main thread, which configures and loads the viewer. The subscription
 * sits in a CompositeDisposable that onDestroy clears. Callers use createIntent so the string
 * lands under the key onCreate reads.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.WindowStickerBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.util.ReceiptUtil
import com.github.barteksc.pdfviewer.PDFView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.InputStream

class WindowStickerActivity : BaseActivity() {

    private lateinit var binding: WindowStickerBinding

    private var owsUrl: String? = null

    private val disposables = CompositeDisposable()

    /**
     * Puts a spacing of 10 between pages and starts loading; the chain ends in load, so the
     * function yields Unit.
     */
    private fun configureViewer(config: PDFView.Configurator): Unit = config
            .spacing(10)
            .load()

    private fun loadPdf(stream: InputStream) = with(this.binding.pdfView) {
        configureViewer(fromStream(stream))
    }

    private fun toggleOrientation() {
        // Requests the opposite of the current orientation, so portrait gives landscape and
        // landscape gives portrait; any other value clears the request instead of locking it.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WindowStickerBinding.inflate(this.layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)

        // Null when the extra is absent, and then no stream is requested and the viewer stays
        // empty.
        owsUrl = intent.getStringExtra(EXTRA_OWS_URL)

        owsUrl.let {
            it?.let {
                ReceiptUtil
                        .createStreamObservable(it) {}
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { stream -> loadPdf(stream) },
                                { error -> Timber.d("Error loading OWS sticker : $error ") }
                        ).also {
                            // Held so onDestroy can dispose it if the activity closes before the
                            // stream arrives.
                            disposables.add(it)
                        }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_left_24dp)

        menuInflater.inflate(R.menu.menu_ows, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // The toolbar's back arrow closes the activity.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.rotatePdf -> {
                toggleOrientation()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(EXTRA_OWS_URL, owsUrl)
    }

    override fun onDestroy() {
        // Disposes every held subscription, so no callback reaches a destroyed view.
        disposables.clear()
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_OWS_URL = "EXTRA_OWS_URL"

        fun createIntent(context: Context, owsUrl: String) =
            Intent(context, WindowStickerActivity::class.java).apply {
                putExtras(
                        bundleOf(EXTRA_OWS_URL to owsUrl)
                )
            }
    }
}
