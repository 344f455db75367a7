/*
 * Holds the collaborators a queued request works with as public transient fields filled by
 * injection. Several fields are wrapped in dagger.Lazy, so their object is created only on the
 * first get() and then reused. The class also carries an account id and a handleError that
 * declines every exception.
 */
package com.dranonia.tormerex.network.queue;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;
import com.birbit.android.jobqueue.JobManager;
import com.bradalor.rest.queue.Request;

import javax.inject.Inject;

/**
 * Base class for queued requests. Injected fields are transient, so after deserialization they are
 * null until the request is injected again, as DranoniaRequestListener does.
 */
public abstract class DranoniaRequest<T> extends Request<T> {

	/**
	 * A fixed serialVersionUID keeps already-serialized requests readable while the serialized
	 * form stays compatible. Transient fields are not part of that form.
	 */
	private static final long serialVersionUID = -961176821344955715L;

	@Inject public transient TormeRexApplication application;

    @Inject public transient DranoniaQueueManager queueManager;
    /**
     * dagger.Lazy holders: the wrapped object is built on the first get() and reused after that.
     */
    @Inject public transient dagger.Lazy<JobManager> jobManagerProvider;
    @Inject public transient CarCareTrackingHelper carCareTrackingHelper;
    @Inject public transient dagger.Lazy<NotificationChannelManager> notificationProvider;
    @Inject public transient dagger.Lazy<FirebaseTrackingHelper> firebaseTrackingHelperProvider;
    @Inject public transient dagger.Lazy<DranoniaAccountManager> accountManagerProvider;
    @Inject public transient VehicleStore accountStore;
    @Inject public transient VehicleDatabaseHelper vehicleStore;
    @Inject public transient VehiclePhotoManager service;
    @Inject public transient MD5Persistence md5Persistence;
    @Inject public transient dagger.Lazy<VehicleWorkManager> vehicleWorkManagerProvider;
    @Inject public transient dagger.Lazy<GarageRepo> garageRepoProvider;
    @Inject public transient dagger.Lazy<VehicleRepo> vehicleRepoProvider;
    @Inject public transient dagger.Lazy<AccountRepo> accountRepoProvider;


    /**
     * Not transient, so unlike the injected fields it survives serialization. Subclasses can set
     * it directly.
     */
    protected long accountId;

    /**
     * Returns false for every exception and does nothing with it.
     */
    @Override
    public boolean handleError(Exception e){
        return false;
    }
}
