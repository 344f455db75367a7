/*
 * Gives every queued network job its shared setup: default queue parameters, dependency fields,
 * retry policy and blocking HTTP helpers. Dependency fields are transient, so they are left out of
 * a persisted job's serialized state and have to be set again, for example through
 * BaseJobMembersInjector, before the job runs. When a run throws, the job queue calls
 * shouldReRunOnThrowable, which checks the subclass hook shouldCancelOnThrowable first, then emits
 * a JobErrorEvent and caps retries. Subclasses call doRequestWithETagCheck2 or fetchIfChanged from
 * their run code to skip work when the server reports no change.
 */
package com.dranonia.tormerex.network.job;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.birbit.android.jobqueue.network.NetworkUtil;
import com.dranonia.CarCareNetwork.api.GarageWebApi;
import com.dranonia.CarCareNetwork.api.receive.ResponseWithMD5;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicle;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.error.ServerException;
import com.dranonia.tormerex.network.job.util.JobErrorEvent;
import com.dranonia.tormerex.network.job.util.JobPriority;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.util.application.eventemitter.EventEmitter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import dagger.Lazy;

import kotlin.Pair;

import retrofit2.Response;

import timber.log.Timber;

abstract public class BaseJob extends Job {
    private static final long serialVersionUID = -7743108074366325961L;

    /**
     * HIGH priority and persisted, with no network requirement; VehicleBaseJob uses this one when
     * a job does not need the network.
     */
    public static final Params defaultParams = new Params(JobPriority.HIGH.getValue()).persist();
    public static final Params networkParams = new Params(JobPriority.HIGH.getValue()).persist().requireNetwork();

    /** Network params for a job that runs once at a time per id (a shop slug, comp codes...). */
    public static Params networkParams(String id) {
        // singleInstanceBy lets the queue hold at most one waiting job with the same id.
        return new Params(JobPriority.HIGH.getValue()).persist().requireNetwork().singleInstanceBy(id);
    }

    public transient Context context;
    public transient NetworkUtil networkUtil;
    public transient VehicleApi apiService;
    /** The web API under /api (version check, review flags, tire arrangement). */
    public transient GarageWebApi garageWebApi;
    public transient TormeRexApplication application;
    public transient Lazy<FirebaseRemoteConfig> remoteConfigProvider;
    public transient JobManager jobManager;
    public transient VehicleStore databaseHelper;
    public transient Lazy<VehicleDatabaseHelper> databaseHelperProvider;
    public transient CarCareTrackingHelper trackingHelper;
    public transient Lazy<DranoniaQueueManager> jobQueueProvider;
    public transient Lazy<TireSetRepository> datamodelProvider;
    public transient Lazy<VehicleRepo> vehicleRepoProvider;
    public transient Lazy<AccountRepo> accountRepoProvider;
    public transient Lazy<ProfileRepo> profileRepoProvider;
    public transient Lazy<NotificationChannelManager> notificationProvider;
    public transient Lazy<VehiclePhotoManager> syncServiceProvider;
    public transient Lazy<OptimizelyManager> optimizelyProvider;
    public transient Lazy<Settings> settingsProvider;
    public transient Lazy<VehiclePhotoManager> serviceProvider;
    public transient Lazy<GetVehicle> getVehicleProvider;
    public transient DranoniaAccountManager accountManager;
    public transient MD5Persistence md5Persistence;
    public transient VehicleSyncStatus syncService;

    /**
     * With no arguments the job is persisted, needs the network and runs at HIGH priority.
     */
    public BaseJob() {
        super(networkParams);
    }

    public BaseJob(Params params) {
        super(params);
    }

    public static String getETag(final Response<?> response) {
        // Returns null when the response has no etag header.
        return response.headers().get("etag");
    }

    /**
     * Hook for subclasses: returning true makes shouldReRunOnThrowable cancel at once without
     * emitting a JobErrorEvent. The base default never cancels.
     */
    public boolean shouldCancelOnThrowable(Throwable throwable) {
        return false;
    }

    public boolean isNetworkUnavailable() {
        // Reads the network state through the job's own application context, not the injected
        // context field; networkUtil must be injected before this is called.
        return networkUtil.getNetworkStatus(getApplicationContext()) == NetworkUtil.DISCONNECTED;
    }

    @Override
    public void onAdded() {
        //do NOTHING
    }

    @Override
    public void onCancel(final int cancelReason, final Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(final Throwable throwable, final int runCount, final int maxRunCount) {
        Timber.d("shouldReRunOnThrowable: runCount=%s, maxRunCount=%s", runCount, maxRunCount);
        // A subclass cancel skips sendJobError, so errors the job expects do not reach listeners.
        if (shouldCancelOnThrowable(throwable)) {
            return RetryConstraint.CANCEL;
        }

        sendJobError(throwable);
        // Up to three runs for ordinary errors, none after a ServerException: an IOException on
        // run 1 or 2 gives RETRY, on run 3 CANCEL; a ServerException on run 1 cancels at once.
        return (runCount >= 3 || throwable instanceof ServerException) ? RetryConstraint.CANCEL : RetryConstraint.RETRY;
    }


    public void sendJobError(Throwable throwable) {
        // Blocks the job thread for at most one second waiting for the emit; each failure is only
        // logged, so a slow or failing listener never changes the retry decision.
        try {
            EventEmitter.INSTANCE
                    .emitEvent(new JobErrorEvent(throwable), null)
                    .get(1000, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            Timber.e(e, "Sending a JobError event from BaseJob resulted in ExecutionException.\n");
        } catch (InterruptedException e) {
            Timber.e(e, "Sending a JobError event from BaseJob resulted in InterruptedException (shouldn't really happen though).\n");
        } catch (TimeoutException e) {
            Timber.e(e, "EventEmitter.INSTANCE.emitEvent() timeout when emitting a date");
        }
    }

    public <R> Pair<R, String> doRequestWithETagCheck2(io.reactivex.Observable<Response<R>> request) {
        Response<R> response = null;
        try {
            // A thrown request leaves response null, which falls into the not-successful branch
            // below and returns null rather than propagating.
            response = request.blockingFirst();
        } catch (Exception e) {
            Timber.e(e, "Exception in firing a 'request' call in doRequestWithETagCheck()");
        }

        Timber.d("doRequestWithETagCheck: response = %s", response);

        // A 304 counts as a usable reply here, so it is logged as "no changes" and not as a
        // failure.
        if (response != null && (response.isSuccessful() || response.code() == 304)) {
            R body = response.body();
            // Returns null for a failure, a 304 or a 2xx with no body; callers cannot tell these
            // apart. Only a 2xx with a body gives a Pair of the body and its etag header, which
            // may be null.
            if (body == null && response.code() != 304) {
                Timber.e("doRequestWithETagCheck: response is Successful but body is NULL: %s", response);
                return null;
            } else if (response.code() == 304) {
                Timber.d("doRequestWithETagCheck: no changes since the last request (ETag is the same) %s", response);
                return null;
            } else {
                return new Pair<>(body, getETag(response));
            }
        } else {
            Timber.e("doRequestWithETagCheck: response is NOT Successful: %s", response);
            return null;
        }
    }

    /**
     * With a stored md5, a HEAD call whose Content-MD5 matches it means nothing changed (null).
     * Otherwise the GET's body comes back carrying the header's md5; a failed GET gives null.
     */
    public <R extends ResponseWithMD5> R fetchIfChanged(io.reactivex.Observable<Response<R>> request, io.reactivex.Observable<Response<Void>> headRequest, String md5) {
        if (md5 != null && !md5.isEmpty()) {
            // Unlike doRequestWithETagCheck2, errors from blockingFirst are not caught here and
            // reach the job runner, which then goes through shouldReRunOnThrowable.
            Response<Void> head = headRequest.blockingFirst();
            if (head.isSuccessful() && md5.equals(head.headers().get("Content-MD5"))) {
                return null;
            }
        }
        Response<R> response = request.blockingFirst();
        // A non-2xx GET returns null, the same value as an unchanged HEAD.
        R body = response.isSuccessful() ? response.body() : null;
        if (body != null) {
            body.setMD5(response.headers().get("Content-MD5"));
        }
        return body;
    }

    public long getAccountId() {
        // Needs accountManager injected and an account present.
        return accountManager.getDranoniaAccount().getAccountId();
    }

    public void resetAccountSyncState() {
        accountRepoProvider.get().refreshGarageAsync(false);
    }
}
