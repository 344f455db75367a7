/*
 * Drives a service-shop search screen by keeping its state in RxJava relays: user actions, search
 * queries, UI state, shop data, job status and the last error. startSearch must run first, because
 * it subscribes the action and query pipelines and builds the combined UI model stream that
 * getUiModelObservable reads. Until then, that getter throws. Results and errors flow back through
 * the publish methods, which push into the state relays. combineLatest merges those relays into
 * one SearchShopsUiModel per change. onCleared disposes every subscription that startSearch
 * registered.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops;

import androidx.lifecycle.ViewModel;

import com.dranonia.tormerex.data.local.RxDbHelper;
import com.dranonia.tormerex.entity.domain.SearchSuggestion;
import com.dranonia.tormerex.entity.domain.SearchedCity;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.feature.common.ResourceProvider;
import com.dranonia.tormerex.location.RxLocationProvider;
import com.dranonia.tormerex.repository.remote.job.util.JobStatus;
import com.fernandocejas.arrow.optional.Absent;
import com.fernandocejas.arrow.optional.Optional;
import com.jakewharton.rxrelay2.BehaviorRelay;

import com.birbit.android.jobqueue.JobManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.OnErrorHandler;
import unnamed.OnNextHandler;

public final class FindShopsViewModel extends ViewModel {

    public final JobManager jobManager;

    public final RxDbHelper rxDbHelper;

    public final RxLocationProvider reactiveProvider;

    public final ResourceProvider resourceProvider;

    public final CompositeDisposable disposables;

    /**
     * Assigned only in startSearch.
     */
    public Observable<SearchShopsUiModel> uiModelObservable;

    /**
     * Fed by dispatchAction and created without a default, so the action pipeline sees nothing
     * until the first action.
     */
    public final BehaviorRelay<UIAction> actionSubject;

    /**
     * Created empty, so getSearchQuery returns null until publishQuery or publishSearchCity
     * supplies a query; both query pipelines in startSearch read from here.
     */
    public final BehaviorRelay<SearchQuery> searchSubject;

    /**
     * This relay and the three below start with defaults (IDLE, an empty shop list, idle job
     * status, no error), so combineLatest in startSearch can emit as soon as it is subscribed.
     */
    public final BehaviorRelay<SearchShopsUiModel.UiState> uiStateSubject;

    public final BehaviorRelay<ServiceShopsData> shopsSubject;

    public final BehaviorRelay<JobStatus> jobStatusSubject;

    public final BehaviorRelay<Optional<Throwable>> errorSubject;

    /**
     * Zero until startSearch stores the id it is given; startSearch returns early while this is
     * positive.
     */
    public long searchId;

    /**
     * Stored by startSearch alongside searchId.
     */
    public boolean offlineRequest;

    public boolean searchInProgress;

    /**
     * Value type with field-by-field equals and hashCode, which lets distinctUntilChanged in the
     * filtered pipeline drop a query equal to the previous one.
     */
    public static final class SearchQuery implements Serializable {

        public final SearchedCity city;

        public final boolean isCurrentLocation;

        public final String filter;

        public final String sortOrder;

        public final boolean offlineRequest;

        public final boolean filterByCoupon;

        public SearchQuery(SearchedCity city, boolean isCurrentLocation, String filter,
                String sortOrder, boolean offlineRequest, boolean filterByCoupon) {
            // Only sortOrder is required; city and filter may be null, and equals and hashCode
            // handle that.
            if (sortOrder == null) {
                Intrinsics.throwParameterIsNullException("sortOrder");
                throw null;
            }
            this.city = city;
            this.isCurrentLocation = isCurrentLocation;
            this.filter = filter;
            this.sortOrder = sortOrder;
            this.offlineRequest = offlineRequest;
            this.filterByCoupon = filterByCoupon;
        }

        // Bit 32 of the mask makes filterByCoupon fall back to false.
        public SearchQuery(SearchedCity searchedCity, boolean isCurrentLocation, String filter,
                String sortOrder, boolean offlineRequest, boolean filterByCoupon, int mask) {
            // Only bit 32 is tested: mask 33 still forces false, while mask 1 or 0 keeps the
            // passed value.
            this(searchedCity, isCurrentLocation, filter, sortOrder, offlineRequest, (mask & 32) != 0 ? false : filterByCoupon);
        }

        public final SearchedCity getCity() {
            return this.city;
        }

        public final String getFilter() {
            return this.filter;
        }

        public final boolean isFilterByCoupon() {
            return this.filterByCoupon;
        }

        public final boolean isOfflineRequest() {
            return this.offlineRequest;
        }

        public final String getSortOrder() {
            return this.sortOrder;
        }

        public final boolean isCurrentLocation() {
            return this.isCurrentLocation;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SearchQuery(city=");
            sb.append(this.city);
            sb.append(", isCurrentLocation=");
            sb.append(this.isCurrentLocation);
            sb.append(", filter=");
            sb.append(this.filter);
            sb.append(", sortOrder=");
            sb.append(this.sortOrder);
            sb.append(", offlineRequest=");
            sb.append(this.offlineRequest);
            sb.append(", filterByCoupon=");
            sb.append(this.filterByCoupon);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            SearchedCity searchedCity = this.city;
            // Standard 31-multiplier chain over the same six fields that equals compares; null
            // references add 0 and booleans add 1 or 0, so equal queries always hash alike.
            int result = (searchedCity != null ? searchedCity.hashCode() : 0) * 31;
            result = (result + (this.isCurrentLocation ? 1 : 0)) * 31;
            String filter = this.filter;
            result = (result + (filter != null ? filter.hashCode() : 0)) * 31;
            String sortOrder = this.sortOrder;
            result = (result + (sortOrder != null ? sortOrder.hashCode() : 0)) * 31;
            result = (result + (this.offlineRequest ? 1 : 0)) * 31;
            return result + (this.filterByCoupon ? 1 : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof SearchQuery) {
                SearchQuery searchQuery = (SearchQuery) obj;
                // Uses null-safe areEqual for the reference fields and == for the three booleans;
                // all six must match.
                if (Intrinsics.areEqual(this.city, searchQuery.city) && this.isCurrentLocation == searchQuery.isCurrentLocation && Intrinsics.areEqual((Object) this.filter, (Object) searchQuery.filter) && Intrinsics.areEqual((Object) this.sortOrder, (Object) searchQuery.sortOrder)) {
                    if (this.offlineRequest == searchQuery.offlineRequest) {
                        if (this.filterByCoupon == searchQuery.filterByCoupon) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Pairs a shop list with an md5 string that may be null, as in empty().
     */
    public static final class ServiceShopsData {

        public final List<ServiceShop> serviceShops;

        public final String md5;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ServiceShopsData(serviceShops=");
            sb.append(this.serviceShops);
            sb.append(", md5=");
            sb.append(this.md5);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            List<ServiceShop> shops = this.serviceShops;
            int md5Hash = 0;
            // With the empty list from empty(), ArrayList.hashCode() is 1 and md5 is null, so the
            // result is 1 * 31 + 0 = 31.
            int result = (shops != null ? shops.hashCode() : 0) * 31;
            String hash = this.md5;
            if (hash != null) {
                md5Hash = hash.hashCode();
            }
            return result + md5Hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ServiceShopsData) {
                ServiceShopsData serviceShopsData = (ServiceShopsData) obj;
                if (Intrinsics.areEqual(this.serviceShops, serviceShopsData.serviceShops) && Intrinsics.areEqual((Object) this.md5, (Object) serviceShopsData.md5)) {
                    return true;
                }
            }
            return false;
        }

        public ServiceShopsData(List<? extends ServiceShop> serviceShops, String md5) {
            if (serviceShops == null) {
                Intrinsics.throwParameterIsNullException("serviceShops");
                throw null;
            }
            // The list is kept by reference without copying, so later changes made by the caller
            // show through here.
            this.serviceShops = (List<ServiceShop>) serviceShops;
            this.md5 = md5;
        }

        /**
         * Builds a new ArrayList on each call, so separate instances never share a list; this is
         * the shopsSubject default.
         */
        public static final ServiceShopsData empty() {
            return new ServiceShopsData(new ArrayList<>(), null);
        }
    }

    /**
     * Rejects any null dependency before storing it, then creates the relays; actionSubject and
     * searchSubject are the only ones without an initial value.
     */
    public FindShopsViewModel(JobManager jobManager, RxDbHelper rxDbHelper, RxLocationProvider reactiveProvider, ResourceProvider resourceProvider) {
        if (jobManager == null) {
            Intrinsics.throwParameterIsNullException("jobManager");
            throw null;
        }
        if (rxDbHelper == null) {
            Intrinsics.throwParameterIsNullException("rxDbHelper");
            throw null;
        }
        if (reactiveProvider == null) {
            Intrinsics.throwParameterIsNullException("reactiveProvider");
            throw null;
        }
        if (resourceProvider == null) {
            Intrinsics.throwParameterIsNullException("resourceProvider");
            throw null;
        }
        this.jobManager = jobManager;
        this.rxDbHelper = rxDbHelper;
        this.reactiveProvider = reactiveProvider;
        this.resourceProvider = resourceProvider;
        this.disposables = new CompositeDisposable();
        this.actionSubject = new BehaviorRelay<>();
        this.searchSubject = new BehaviorRelay<>();
        this.uiStateSubject = BehaviorRelay.createDefault(SearchShopsUiModel.UiState.IDLE);
        this.shopsSubject = BehaviorRelay.createDefault(ServiceShopsData.empty());
        this.jobStatusSubject = BehaviorRelay.createDefault(JobStatus.idle());
        // errorSubject starts with an absent Optional, meaning no error.
        this.errorSubject = BehaviorRelay.createDefault(Absent.a);
    }

    // Accessors used by the search pipeline's callbacks.
    public static final RxLocationProvider getReactiveProvider(FindShopsViewModel model) {
        return model.reactiveProvider;
    }

    public static final void publishJobStatus(FindShopsViewModel model, JobStatus jobStatus) {
        model.publishJobStatus(jobStatus);
    }

    public static final void publishSearchCity(FindShopsViewModel model, SearchQuery searchQuery) {
        model.publishSearchCity(searchQuery);
    }

    @Override
    public void onCleared() {
        timber.log.Timber.d("Destroying viewModel", new Object[0]);
        // clear() disposes every subscription that startSearch added but keeps the container
        // usable, unlike dispose().
        this.disposables.clear();
    }

    public final Observable<SearchShopsUiModel> getUiModelObservable() {
        Observable<SearchShopsUiModel> observable = this.uiModelObservable;
        if (observable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiModelObservable");
            throw null;
        }
        // Each call wraps the shared stream anew. Consecutive models that are equal by
        // SearchShopsUiModel.equals are dropped, and the rest are logged.
        Observable<SearchShopsUiModel> doOnNext = observable.distinctUntilChanged().doOnNext(UiModelLogAction.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(doOnNext, "uiModelObservable.distin\u2026g uiModel %s\", uiModel) }");
        return doOnNext;
    }

    public final Serializable getSearchQuery() {
        BehaviorRelay<SearchQuery> relay = this.searchSubject;
        Intrinsics.checkExpressionValueIsNotNull(relay, "searchSubject");
        // Returns the latest query, or null before any, typed as Serializable so it can be handed
        // back to publishQuery.
        return relay.getValue();
    }

    public final boolean isSearchInProgress() {
        return this.searchInProgress;
    }

    public final void setSearchInProgress(boolean searchInProgress) {
        this.searchInProgress = searchInProgress;
    }

    // Runs only once; later calls are ignored while a search id is set.
    public final void startSearch(long searchId, boolean offlineRequest) {
        if (this.searchId > 0L) {
            return;
        }
        this.searchId = searchId;
        this.offlineRequest = offlineRequest;
        // Every query, repeats included, goes through switchMap, so a newer query unsubscribes the
        // inner stream of the previous one; results and errors are delivered on the main thread.
        this.disposables.add(this.searchSubject.doOnNext(SearchQueryNextAction.INSTANCE).switchMap(new SearchQueryMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchQueryResultConsumer(this), new OnErrorHandler(0, this)));
        // The second pipeline sees only queries that pass SearchQueryFilter, and skips one equal
        // to the previous, before switching in the same way.
        this.disposables.add(this.searchSubject.filter(SearchQueryFilter.INSTANCE).distinctUntilChanged().doOnNext(new OnNextHandler<>(0, this)).switchMap(new FilteredSearchQueryMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new FilteredSearchQueryResultConsumer(this), new OnErrorHandler(1, this)));
        // UI state is deduplicated before combining, and the other three relays are taken as they
        // come. replay(1).refCount() shares one upstream subscription among observers and replays
        // the latest model to a new observer while at least one is subscribed. This stream is not
        // added to disposables, so it runs only while observed.
        Observable refCount = Observable.combineLatest(this.uiStateSubject.distinctUntilChanged(), this.shopsSubject, this.jobStatusSubject, this.errorSubject, new UiModelCombiner(this)).replay(1).refCount();
        Intrinsics.checkExpressionValueIsNotNull(refCount, "Observable.combineLatest\u2026\t\t}).replay(1).refCount()");
        this.uiModelObservable = refCount;
        // Actions that pass UiActionFilter are switch-mapped, so a newer action cancels the inner
        // work of an older one; errors go to a separate handler.
        this.disposables.add(this.actionSubject.doOnNext(UiActionNextAction.INSTANCE).filter(new UiActionFilter<>(this)).switchMap(new UiActionMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnNextHandler(1, this), new OnErrorHandler(2, this)));
    }

    public final void dispatchAction(UIAction action) {
        if (action == null) {
            Intrinsics.throwParameterIsNullException("action");
            throw null;
        }
        // Only reaches the pipeline if startSearch has subscribed; the relay keeps the latest
        // action and replays it to that subscriber.
        this.actionSubject.accept(action);
    }

    public final void publishQuery(Serializable serializable) {
        if (serializable == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        }
        // The cast throws ClassCastException for anything other than a SearchQuery; a null
        // argument is rejected above.
        this.searchSubject.accept((SearchQuery) serializable);
    }

    public final Observable<SearchQuery> searchUsingCurrentLocation(String filter, String sortOrder) {
        timber.log.Timber.d("searchUsingCurrentLocation(): filter=%s", new Object[]{filter});
        // Starts from the location settings stream. A settings error is replaced by
        // LocationSettingsErrorResume, and emissions that fail LocationSettingsFilter are dropped.
        // Each remaining emission is flat-mapped to a location stream, whose errors go to
        // LocationErrorResume. Each location is then flat-mapped to a city, combined with its
        // source, and mapped into a SearchQuery carrying the given filter and sortOrder.
        Observable map = this.reactiveProvider.getLocationSettingsObservable().doOnNext(new LocationSettingsNextAction<>(this, filter, sortOrder)).onErrorResumeNext(new LocationSettingsErrorResume(this)).filter(LocationSettingsFilter.INSTANCE).flatMap(new LocationSettingsMapper(this)).onErrorResumeNext(new LocationErrorResume(this)).flatMap(new LocationCityMapper(this), LocationCityCombiner.INSTANCE).map(new CurrentLocationQueryMapper<>(filter, sortOrder));
        Intrinsics.checkExpressionValueIsNotNull(map, "reactiveProvider.locatio\u2026lter, sortOrder, false) }");
        return map;
    }

    public final Observable<SearchQuery> searchUsingSuggestion(SearchSuggestion searchSuggestion, String filter, String sortOrder) {
        // Wraps the single suggestion and switch-maps it to a city stream, with errors replaced by
        // SuggestionErrorResume. Results failing SuggestionCityFilter are dropped, and the rest
        // become a SearchQuery with the given filter and sortOrder.
        Observable map = Observable.just(searchSuggestion).switchMap(new SuggestionCityMapper(this, searchSuggestion)).onErrorResumeNext(new SuggestionErrorResume(this)).filter(SuggestionCityFilter.INSTANCE).map(new SuggestionQueryMapper<>(filter, sortOrder));
        Intrinsics.checkExpressionValueIsNotNull(map, "Observable.just(searchSu\u2026lter, sortOrder, false) }");
        return map;
    }

    public final void publishSearchCity(SearchQuery searchQuery) {
        timber.log.Timber.d("publishSearchCity() %s", new Object[]{searchQuery});
        // Both query pipelines subscribe to searchSubject, so one call can trigger both, subject
        // to the filter and duplicate check on the second.
        this.searchSubject.accept(searchQuery);
    }

    public final void publishUiState(SearchShopsUiModel.UiState uiState) {
        timber.log.Timber.d("publishUiState() %s", new Object[]{uiState.name()});
        this.uiStateSubject.accept(uiState);
    }

    public final void publishShopsData(ServiceShopsData serviceShopsData) {
        // The argument must be non-null, since its list size is read for the log before the relay
        // accepts it.
        timber.log.Timber.d("publishShopsData() count: %d", new Object[]{Integer.valueOf(serviceShopsData.serviceShops.size())});
        this.shopsSubject.accept(serviceShopsData);
    }

    public final void publishJobStatus(JobStatus jobStatus) {
        timber.log.Timber.d("publishJobStatus(): %s", new Object[]{jobStatus});
        // For an ERROR status, the error and the ERROR UI state are published first, so the
        // combined model sees them before this job status arrives.
        if (jobStatus.progress == JobStatus.JobProgress.ERROR) {
            Throwable error = jobStatus.error;
            // An ERROR status must carry a non-null error; otherwise this check throws before
            // anything is published.
            Intrinsics.checkExpressionValueIsNotNull((Object) error, "status.error");
            publishError(error);
        }
        this.jobStatusSubject.accept(jobStatus);
    }

    public final void publishError(Throwable error) {
        timber.log.Timber.d("publishError(): %s", new Object[]{error.getClass().getSimpleName()});
        // Two separate relay emissions follow: the combined model first updates with the new error
        // and then again with the ERROR state.
        this.errorSubject.accept(Optional.a(error));
        publishUiState(SearchShopsUiModel.UiState.ERROR);
    }
}
