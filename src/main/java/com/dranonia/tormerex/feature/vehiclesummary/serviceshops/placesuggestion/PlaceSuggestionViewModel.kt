/*
 * Turns typed queries into place suggestions. setQuery feeds queryRelay, and the init pipeline
 * fetches merged local and provider suggestions for each new query. Results and errors go into two
 * relays, which uiModels combines into one shared stream of PlaceSuggestionUiModel.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.location.RxLocationProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PlaceSuggestionViewModel(
    private val reactiveProvider: RxLocationProvider,
    private val rxDbHelper: VehicleStore
) : ViewModel() {

    /**
     * Has no default, so its value stays null until the first setQuery, and buildUiModel passes
     * that null on as the query.
     */
    private val queryRelay: BehaviorRelay<String> = BehaviorRelay.create()

    /**
     * The default lets the combined stream emit before any query.
     */
    private val suggestionsRelay: BehaviorRelay<List<SearchSuggestion>> = BehaviorRelay.createDefault(ArrayList())
    private val errorRelay: BehaviorRelay<Optional<Throwable>> = BehaviorRelay.createDefault(Optional.absent())

    private var uiModels: Observable<PlaceSuggestionUiModel>

    /**
     * Logging runs before distinctUntilChanged, so "ca", "ca", "cat" logs three queries but
     * fetches only twice. Each fetched query first clears any shown error.
     */
    init {

        // Disposed together with this view model
        compositeDisposable.add(
            queryRelay.doOnNext { logQuery(it) }
                .distinctUntilChanged()
                .doOnNext { errorRelay.accept(Optional.absent()) }
                .switchMap {
                    // switchMap disposes the previous fetch when a new query arrives. A failed
                    // fetch publishes its error and then completes empty, so later queries still
                    // run and suggestionsRelay keeps its last list.
                    subscribeSuggestions(it)
                        .doOnError(::publishError)
                        .onErrorResumeNext(Observable.empty<List<SearchSuggestion>>())
                }
                .subscribe(::publishSuggestions, ::publishError)
        )

        // replay(1).refCount shares one upstream and hands late subscribers the last model. The
        // upstream is dropped when no subscribers remain.
        uiModels = Observable
            .combineLatest<List<SearchSuggestion>, Optional<Throwable>, PlaceSuggestionUiModel>(suggestionsRelay, errorRelay,
                BiFunction { suggestions1, throwableOptional -> buildUiModel(suggestions1, throwableOptional) })
            .replay(1)
            .refCount()
    }

    fun getUiModels(): Observable<PlaceSuggestionUiModel> {
        return uiModels
            .distinctUntilChanged()
            .doOnNext { logUiModel(it) }
    }

    fun setQuery(query: String) {
        queryRelay.accept(query)
    }

    private fun fetchSuggestions(query: String): Observable<List<SearchSuggestion>> {
        Timber.d("Get suggestions method for $query ")
        val getLocalSuggestions = rxDbHelper.observeSearchSuggestions(query)
        val getPlaceSuggestions: Observable<List<SearchSuggestion>> = reactiveProvider.provideSuggestions(query)
        // Emits only after both sources give a list, then again whenever either one changes.
        return Observable.combineLatest(getLocalSuggestions, getPlaceSuggestions, BiFunction(::mergeSuggestions))
    }

    private fun mergeSuggestions(recentSuggestions: List<SearchSuggestion>, placesSuggestions: List<SearchSuggestion>): List<SearchSuggestion> {
        Timber.d("merging suggested results: " + recentSuggestions.size + " and " + placesSuggestions.size)
        // Local results come first, so local [A, B] and places [B, C] give [A, B, C]. Duplicates
        // are judged by equals.
        return (recentSuggestions + placesSuggestions).distinct()
    }

    private fun subscribeSuggestions(query: String) = fetchSuggestions(query).subscribeOn(Schedulers.io())

    private fun publishSuggestions(list: List<SearchSuggestion>) = suggestionsRelay.accept(list)

    private fun publishError(e: Throwable) {
        Timber.e(e, "Provide suggestion error: ")
        errorRelay.accept(Optional.of(e))
    }

    private fun buildUiModel(suggestions: List<SearchSuggestion>,
                             throwableOptional: Optional<Throwable>) = PlaceSuggestionUiModel(queryRelay.value, suggestions, throwableOptional.orNull())

    private fun logQuery(s: String) {
        Timber.d("Get suggestions for $s ")
    }

    private fun logUiModel(placeSuggestionUiModel: PlaceSuggestionUiModel) {
        Timber.d("Emitting uiModel $placeSuggestionUiModel")
    }

}
