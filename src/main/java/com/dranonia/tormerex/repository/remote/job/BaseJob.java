/*
 * Shared base for queued network jobs. It supplies injected services, the current user's request
 * id, and helpers that run Retrofit calls synchronously with blockingFirst(). Content hashes
 * travel in the Content-MD5 header: attachMd5 copies the hash onto the parsed body, and both
 * request helpers return null when nothing new should be stored. shouldReRunOnThrowable posts each
 * reportable failure as a JobErrorEvent and cancels once runCount reaches 3; subclasses can skip
 * retries entirely through isNonRetryable.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.Context;
import android.text.TextUtils;

import com.birbit.android.jobqueue.Job;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.entity.api.receive.ResponseWithMD5;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.dranonia.tormerex.repository.remote.job.util.JobPriority;
import com.dranonia.tormerex.repository.remote.legacy.queue.GarageGetRequest;
import com.dranonia.tormerex.util.Settings;

import app.mobile.core.account.UserAccount;
import com.quamevo.utils.AnalyticsTracker;
import com.dranonia.tormerex.bus.EventBus;
import app.mobile.core.config.FeatureToggles;
import app.mobile.core.feature.session.data.model.Session;
import com.dranonia.database.datamodel.ShopRepository;
import com.dranonia.database.util.RxDbHelper;
import app.mobile.core.repository.local.VehicleRepository;
import app.mobile.core.repository.remote.api.RetrofitRepository;
import com.dranonia.tormerex.network.job.util.JobErrorEvent;
import com.bradalor.rest.queue.RequestQueue;
import app.mobile.core.storage.PhotoFileStore;

import e.c.a.a.h.b_2;
import e.c.a.a.h.f_2;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import dagger.Lazy;

import io.reactivex.Observable;

import retrofit2.Response;

public abstract class BaseJob extends Job {

    public static final long serialVersionUID = -7743108074366325961L;

    public static final Params JOB_PARAMS;
    public static final Params PERSISTENT_JOB_PARAMS;

    // both require a network connection; the second one is also persistent
    static {
        Params p = new Params(JobPriority.HIGH.getValue());
        if (p.requiredNetworkType != 2) {
            p.requiredNetworkType = 1;
        }
        JOB_PARAMS = p;

        p = new Params(JobPriority.HIGH.getValue());
        if (p.requiredNetworkType != 2) {
            p.requiredNetworkType = 1;
        }
        p.persistent = true;
        PERSISTENT_JOB_PARAMS = p;
    }


    /**
     * Transient, so Java serialization of a persisted job skips these; after the job is read back
     * they are null until assigned again.
     */
    public transient Lazy<Settings> settingsProvider;
    public transient Lazy<FeatureToggles> featureTogglesProvider;
    public transient Lazy<Session> sessionProvider;
    public transient Lazy<e.k.c.k.a_2> locationProvider;
    public transient Lazy<FirebaseTrackingHelper> firebaseTrackingProvider;
    public transient Lazy<RequestQueue> requestQueueProvider;
    public transient Lazy<VehicleRepository> vehicleRecordProvider;
    public transient Lazy<PhotoFileStore> garageProvider;
    public transient Lazy<PhotoFileStore> garageCacheProvider;
    public transient Lazy<ShopRepository> shopProvider;

    public transient b_2 googlePlayServices;
    public transient AnalyticsTracker analytics;

    public transient RetrofitRepository repository;

    public transient RxDbHelper database;

    public transient MD5Persistence md5Persistence;
    public transient Context context;
    public transient UserAccount dataStore;

    public transient JobManager api;
    public transient TormeRexApplication application;

    /**
     * shouldReRunOnThrowable calls this for every failure that isNonRetryable lets through,
     * including the one that finally cancels the job.
     */
    public void reportException(Throwable throwable) {
        EventBus.instance.post(new JobErrorEvent(throwable));
    }

    /**
     * @return the requestId for the current logged in user.
     */
    public long getRequestId() {
        // Throws NullPointerException if dataStore or its current user is not set.
        return dataStore.currentUser.requestId;
    }

    /**
     * Adds a GarageGetRequest for the current user's request id to the lazily created
     * RequestQueue, with its blocking flag set to true.
     */
    public void fetchGarage() {
        RequestQueue queue = requestQueueProvider.get();
        boolean isBlocking = true;
        queue.add(new GarageGetRequest(getRequestId(), isBlocking));
    }


    /**
     * Jobs built without explicit Params get PERSISTENT_JOB_PARAMS: high priority, a required
     * network connection, and persistence.
     */
    public BaseJob() {
        super(PERSISTENT_JOB_PARAMS);
    }

    public BaseJob(Params params) {
        super(params);
    }

    /**
     * Returns null, with a log entry, for a non-2xx response or a 2xx response without a body.
     * Otherwise it stamps the body with its Content-MD5 header, which is null when the header is
     * absent.
     */
    public static <R extends ResponseWithMD5> R attachMd5(Response<R> response) {
        if (!response.isSuccessful()) {
            timber.log.Timber.e("setResponseMd5: responseWithMD5 is NOT Successful: %s", response);
            return null;
        }


        R responseData = response.body();

        if (responseData == null) {
            timber.log.Timber.e("setResponseMd5: responseWithMD5 is Successful but is NULL: %s", response);
            return null;
        }

        String md5FromHeader = response.headers().get("Content-MD5");

        responseData.setMD5(md5FromHeader);

        return responseData;
    }

    /**
     * If the caller has a stored md5, a HEAD request runs first; a successful HEAD with the same
     * Content-MD5 returns null and skips the GET. An empty md5, a failed HEAD or a different hash
     * falls through to the full request, so null means either unchanged content or a failed GET.
     */
    public <R extends ResponseWithMD5, H extends Response> R doRequestWithHeadCheck2(Observable<Response<R>> apiCall, Observable<H> apiHeadCall, String md5) {
        R result = null;

        // with a known md5, a HEAD call tells whether the content changed
        if (!TextUtils.isEmpty(md5)) {
            // blockingFirst waits on the job thread and rethrows any error from the call, so the
            // error leaves onRun and reaches shouldReRunOnThrowable.
            H resp = apiHeadCall.blockingFirst();
            if (resp.isSuccessful()) {

                String md5FromHead = resp.headers().get("Content-MD5");

                // md5 comes first, so a missing header simply compares unequal.
                if (md5.equals(md5FromHead)) {
                    // md5 are the same -> content is the same
                    timber.log.Timber.d("doRequestWithHeadCheck(): SAME content...");

                    return null;
                }
            }
        }

        // md5 is not available | content is different
        timber.log.Timber.d("doRequestWithHeadCheck(): content changed!");

        Response<R> r = apiCall.blockingFirst();

        result = attachMd5(r);

        timber.log.Timber.d("doRequestWithHeadCheck: response = %s", r);

        return result;
    }

    /**
     * For endpoints that take the stored md5 in the URL and answer 304 when it still matches. A
     * 304 returns null, and so does any failure through attachMd5, so null means nothing new to
     * store.
     */
    public <R extends ResponseWithMD5> R doGetWithUrlMd5(Observable<Response<R>> call) {
        R result = null;

        Response<R> r = call.blockingFirst();

        if (r.code() != 304) {
            result = attachMd5(r);

            timber.log.Timber.d("doGetWithUrlMD5: content changed - new md5 = %s", result == null ? null : result.getMD5());
        } else {
            timber.log.Timber.d("doGetWithUrlMD5: content did not changed");
        }

        timber.log.Timber.d("doGetWithUrlMD5: response = %s", result);

        return result;
    }

    /**
     * Runs when the job is added to the queue; subclasses override it to change local data before
     * the network call.
     */
    @Override
    public void onAdded() {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        timber.log.Timber.d("shouldReRunOnThrowable: runCount=%s, maxRunCount=%s", runCount, maxRunCount);

        RetryConstraint retryConstraint = RetryConstraint.RETRY;

        // Checked before reporting, so a non-retryable failure cancels the job without a
        // JobErrorEvent.
        if (isNonRetryable(throwable)) {
            return RetryConstraint.CANCEL;
        }

        reportException(throwable);

        // Example: a network error on run 1 or 2 is reported and retried; on run 3 it is reported
        // and the job is cancelled.
        if (runCount >= 3) {
            return RetryConstraint.CANCEL;
        }

        // A server error stops after a single report. Only other errors below three runs get RetryConstraint.RETRY.
        if (throwable instanceof ServerException) {
            return RetryConstraint.CANCEL;
        }

        return retryConstraint;
    }

    /**
     * Subclass hook; returning true cancels the job on the first failure.
     */
    public boolean isNonRetryable(Throwable throwable) {
        return false;
    }

    /**
     * The cast requires googlePlayServices to be an f_2 at runtime; otherwise it throws
     * ClassCastException.
     */
    public boolean isPlayServicesAvailable() {
        // 0 means the services are available
        return ((f_2) googlePlayServices).b(getApplicationContext()) == 0;
    }

    @Override
    public void onCancel(int currentRunCount, Throwable throwable) {
        //Nothing to do here
    }
}
