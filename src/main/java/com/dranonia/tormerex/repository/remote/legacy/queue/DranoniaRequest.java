/*
 * Common base of the app's queued REST requests. It passes the resetRequests flag to the queue
 * setting, holds the account id and the services a request uses, and supplies defaults: not
 * account scoped, errors not handled, and an empty prepare step.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.util.Settings;
import com.bradalor.rest.queue.Request;

import app.main.core.account.UserAccountManager;
import com.quamevo.utils.AnalyticsTracker;
import app.main.core.analytics.SessionStore;
import com.dranonia.database.util.RxDbHelper;
import app.main.core.data.local.VehicleRepository;
import app.main.core.data.remote.cache.DataCache;
import app.main.core.data.remote.queue.api.ApiClient;
import com.bradalor.rest.queue.RequestQueue;
import app.main.core.feature.wear.WearDataSender;
import app.main.core.notification.NotificationChannels;
import app.main.core.storage.PhotoFileStore;

import com.birbit.android.jobqueue.JobManager;

import dagger.Lazy;

public abstract class DranoniaRequest<T> extends Request<T> {
    public static final long serialVersionUID = -961176821344955715L;

    /**
     * The only non-static field here that is serialized; account-scoped subclasses set it in their
     * constructors.
     */
    public long accountId;
    /**
     * The services from here down are transient, so they are null after deserialization until they
     * are assigned again.
     */
    public transient AnalyticsTracker analytics;
    public transient TormeRexApplication application;
    public transient ApiClient apiClient;
    public transient VehicleRepository vehicleRepository;
    public transient DataCache dataCache;
    public transient RxDbHelper accountManager;
    public transient PhotoFileStore vehicleSyncer;
    public transient RequestQueue requestQueue;
    public transient MD5Persistence md5Persistence;
    public transient Lazy<JobManager> jobQueueProvider;
    public transient Lazy<SessionStore> sessionStore;
    public transient Lazy<FirebaseTrackingHelper> firebaseTrackingProvider;
    public transient Lazy<UserAccountManager> userAccountProvider;
    public transient Lazy<Settings> settingsProvider;
    public transient Lazy<WearDataSender> wearSender;
    public transient Lazy<NotificationChannels> dataStore;

    public DranoniaRequest(boolean resetRequests) {
        setResetRequests(resetRequests);
    }

    /**
     * Returns false here; both account base classes override it to return true.
     */
    public boolean isAccountScoped() {
        return false;
    }

    /**
     * Will return true if error response was handled (the request result, in case of sticky requests) managed to be delivered to its subscribers.
     */
    @Override
    public boolean onErrorResponse(Exception error) {
        // Plain requests report every error as not handled; the sticky subclass overrides this to
        // post delivery and return true.
        return false;
    }

    @Override
    public void prepare() throws Exception {
        //empty by default
    }
}
