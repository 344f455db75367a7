/*
 * A base activity for screens with a zip field that offers live postal-code suggestions. One
 * stream on the field's text changes records the latest typed query; a second one debounces
 * changes, skips the change caused by picking a suggestion, and switchMaps to RxLocationProvider
 * zip lookups, whose results fill the popup adapter. Picking an item cuts the zip out of its label
 * using the recorded query and writes it back into the field. Subscriptions start once per
 * creation, in onPostCreate on a fresh start or in onRestoreInstanceState on restore, and are
 * cleared in onDestroy; reactiveProvider must be assigned before the first debounced change.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common

import com.dranonia.entities.autovalue.SearchSuggestion
import android.os.Bundle
import android.os.Handler
import com.dranonia.tormerex.R
import android.widget.AutoCompleteTextView
import com.dranonia.tormerex.location.RxLocationProvider
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class ZipSearchActivity : BaseVehicleActivity() {

    /** The zip field of the subclass's own layout (each names it autoCompleteZip). */
    private val autoCompleteZip get() = findViewById<AutoCompleteTextView>(R.id.autoCompleteZip)

    private lateinit var searchPopupAdapter: SearchPopupAdapter

    private val disposables = CompositeDisposable()

    private var pendingSuggestion: SearchSuggestion? = null

    private var currentQuery: String? = null

    lateinit var reactiveProvider: RxLocationProvider

    /**
     * Updated on every suggestion result, so it describes only the latest lookup.
     */
    private var isSuggestionsEmpty = false
    fun isSuggestionsEmpty(): Boolean {
        return isSuggestionsEmpty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        searchPopupAdapter = SearchPopupAdapter(this, R.layout.spinner_item_zip, R.id.description, false)
        autoCompleteZip.setAdapter(searchPopupAdapter)
        autoCompleteZip.setOnItemClickListener { parent, view, position, id ->
            val item = searchPopupAdapter.getItem(position)
            // Example with query "902": the label "Beverly Hills, CA 90210, USA" becomes
            // "BeverlyHills,CA90210,USA", "902" is found, and an all-digit query takes 5
            // characters, giving "90210".
            val address = item?.getLabel()?.replace(" ", "")
            val shortFormat = currentQuery!!.replace(" ", "").uppercase(Locale.ROOT)
            val start = address?.indexOf(shortFormat)
            if (address != null && start != null && start != -1) {
                // Queries made only of digits take a 5-character zip from the label; any other
                // query takes 6 characters, e.g. "k1a 0b1" matched as "K1A0B1".
                val queryLength = if (currentQuery!!.matches("[0-9]+".toRegex())) {
                    5
                } else {
                    6
                }
                val suggestion = address.substring(start, start + queryLength)
                autoCompleteZip.setText(suggestion)
                autoCompleteZip.setSelection(autoCompleteZip.text.length)
                // The picked suggestion is kept so the text change caused by setText above is skipped
                // once instead of starting a new lookup.
                pendingSuggestion = item
            }
        }

        // On restore the subscription is made in onRestoreInstanceState instead, so each creation
        // subscribes only once.
        if (savedInstanceState == null) {
            subscribeToInput()
        }

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        subscribeToInput()
    }

    private fun subscribeToInput() {
        // Records the raw text as currentQuery, which the item-click handler uses to locate the
        // zip inside a suggestion label.
        disposables.add(
            autoCompleteZip.textChangeEvents()
                .filter { event -> event.count > 0 || event.before > 0 }
                // A picked suggestion's label, written before the item click, is not the query.
                .filter { !autoCompleteZip.isPerformingCompletion }
                .map { event -> event.text.toString() }
                .subscribe({ result ->
                    currentQuery = result
                }, { Timber.e(it) })
        )

        // Events with no inserted or removed characters are dropped, such as the initial value
        // emitted on subscribe; switchMap drops any lookup still running when newer text arrives.
        disposables.add(
            autoCompleteZip.textChangeEvents()
                .filter { textChangeEvent -> textChangeEvent.before > 0 || textChangeEvent.count > 0 }
                .map { textChangeEvent -> textChangeEvent.text.toString() }
                .debounce(250, TimeUnit.MILLISECONDS)
                .filter { l: String ->
                    if (!searchPopupAdapter.containsSuggestion(pendingSuggestion)) {
                        // The pending suggestion is not in the adapter's list, so this text is
                        // treated as user input and looked up.
                        pendingSuggestion = null
                        return@filter true
                    } else {
                        // The text came from the suggestion just picked, so this one change is
                        // skipped; resetting to null lets the next change through.
                        pendingSuggestion = null
                        return@filter false
                    }
                }
                .switchMap { input: String ->
                    reactiveProvider.provideGoogleClientZipSuggestions(
                        input.toString()
                    ).doOnError(this::logError)
                        .onErrorResumeNext(Observable.empty<List<SearchSuggestion>>())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ suggestions ->
                    searchPopupAdapter.setSuggestions(suggestions)
                    isSuggestionsEmpty = suggestions.isEmpty()
                    // The dropdown is posted to run after the current callback, once the adapter
                    // holds the new list; empty results leave it closed.
                    Handler().post { if (suggestions.isNotEmpty()) autoCompleteZip.showDropDown() }
                }, this::logError)
        )
    }

    /**
     * Lookup errors are logged and then replaced with an empty stream, so one failed request does
     * not end the input subscription.
     */
    fun logError(throwable: Throwable) {
        Timber.e(throwable, "Exception caught")
    }

    companion object
}
