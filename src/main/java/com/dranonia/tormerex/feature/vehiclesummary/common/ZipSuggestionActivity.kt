/*
 * Abstract base activity for a zip autocomplete field: typed text is sent to the location provider
 * for suggestions, which fill a dropdown. Two subscriptions on the field, held in one
 * CompositeDisposable, share state with the item-click listener: currentZip keeps the latest typed
 * text and lastSelectedZip marks a just-picked suggestion. The subscriptions start once per
 * instance, in onPostCreate on a fresh start and in onRestoreInstanceState after recreation.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common

import android.os.Bundle
import android.os.Handler
import androidx.annotation.CallSuper
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.tormerex.databinding.ActivityZipBinding
import com.dranonia.tormerex.location.RxLocationProvider
import com.jakewharton.rxbinding3.widget.d
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class ZipSuggestionActivity : BaseVehicleActivity() {

    companion object

    @Inject
    lateinit var reactiveProvider: RxLocationProvider

    private lateinit var binding: ActivityZipBinding
    private lateinit var searchPopupAdapter: ZipSuggestionAdapter
    private var lastSelectedZip: String? = null
    private var currentZip: String? = null
    /**
     * Public flag, set from each suggestion result.
     */
    var suggestionsEmpty: Boolean = false

    private val disposables = CompositeDisposable()

    private fun handleSearchError(throwable: Throwable) {
        Timber.e(throwable, "Exception caught")
    }

    private fun startReactingOnChanges() {
        // Keeps the field's text in currentZip for the click listener, ignoring events where both
        // counts are zero.
        disposables.add(d.a(binding.autoCompleteZip)
            .filter { event -> event.b() > 0 || event.a() > 0 }
            // A picked suggestion's label, written before the item click, is not the typed zip.
            .filter { !binding.autoCompleteZip.isPerformingCompletion }
            .map { event -> event.c().toString() }
            .subscribe(
                { zip -> currentZip = zip },
                { throwable -> Timber.e(throwable) }
            )
        )

        // The debounce turns a burst of edits such as "9", "90", "902" within 250 ms into one
        // search for "902", and switchMap drops any search still running when a newer one starts.
        disposables.add(d.b(binding.autoCompleteZip)
            .filter { event -> event.a() > 0 || event.b() > 0 }
            .map { event -> event.c().toString() }
            .debounce(250, TimeUnit.MILLISECONDS)
            .filter { searchPopupAdapter.matchesLastSelected(lastSelectedZip).also { lastSelectedZip = null }.not() }
            .switchMap { zip ->
                reactiveProvider.provideGoogleClientZipSuggestions(zip)
                    .doOnError(::handleSearchError)
                    .onErrorResumeNext(Observable.empty<List<SearchSuggestion>>())
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { zips ->
                    searchPopupAdapter.setSuggestions(zips)
                    suggestionsEmpty = zips.isEmpty()

                    val thisHandler = Handler()
                    // The dropdown is shown on a later pass of the main loop, after the adapter
                    // holds the new list, and only for a non-empty list.
                    thisHandler.post {
                        if (zips.isNotEmpty()) {
                            binding.autoCompleteZip.showDropDown()
                        }
                    }
                },
                { throwable -> handleSearchError(throwable) }
            )
        )
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZipBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Disposes both subscriptions so they stop sending results to a destroyed activity.
        disposables.clear()
    }

    @CallSuper
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        searchPopupAdapter = ZipSuggestionAdapter(
            this,
            com.dranonia.tormerex.R.layout.spinner_item_zip,
            com.dranonia.tormerex.R.id.description,
            false
        )
        binding.autoCompleteZip.setAdapter(searchPopupAdapter)
        // Finds the typed text inside the picked description and puts only the zip into the field.
        binding.autoCompleteZip.setOnItemClickListener { _, _, position, _ ->
            val item = searchPopupAdapter.getItem(position)
            val address = item?.description()?.replace(" ", "")
            val searchString = currentZip!!.replace(" ", "").uppercase(Locale.ROOT)
            val indexOfZip = address?.indexOf(searchString)
            // When the typed text is not found, the click changes nothing.
            if (indexOfZip != null && indexOfZip != -1) {
                // Digits only: 5-character zip code, otherwise a 6-character postal code
                val zipLength = if (currentZip!!.matches("[0-9]+".toRegex())) 5 else 6
                // For example, typed "m5v" in "Toronto, ON M5V 2T6" gives "Toronto,ONM5V2T6";
                // "M5V" is found and six characters from there give "M5V2T6".
                val zipPattern = address!!.substring(indexOfZip, indexOfZip + zipLength)
                binding.autoCompleteZip.setText(zipPattern)
                binding.autoCompleteZip.setSelection(binding.autoCompleteZip.text.length)
                // Set after setText, so it is in place when the 250 ms debounce lets the echoed
                // text through.
                lastSelectedZip = item?.description()
            }
        }

        if (savedInstanceState == null) {
            startReactingOnChanges()
        }
    }

    @CallSuper
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        startReactingOnChanges()
    }
}
