package com.dranonia.tormerex.injection.module

import android.content.Context
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.birbit.android.jobqueue.network.NetworkUtil
import com.dranonia.CarCareNetwork.api.BeaconWebApi
import com.dranonia.CarCareNetwork.api.GarageWebApi
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.BeaconApiFactory
import com.dranonia.tormerex.network.VoltronApiFactory
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountDeletionApi
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ConsumerInventoryApi
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageApi
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ProfileApi
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.garage.ServerErrorInterceptor
import com.dranonia.tormerex.network.queue.DranoniaRequest
import com.dranonia.tormerex.network.queue.DranoniaRequestListener
import com.dranonia.tormerex.util.NetworkUtils
import com.dranonia.tormerex.util.Settings
import com.bradalor.rest.queue.RequestQueue
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/**
 * Every provider here is unscoped, so each injection builds a new API client, OkHttpClient,
 * JobManager or RequestQueue.
 */
@Module
class NetworkModule {
    /**
     * Dagger resolves bindings by return type, not method name. This provider supplies GarageApi.
     */
    @Provides
    fun provideVehicleApi(manager: DranoniaAccountManager, settings: Settings, application: TormeRexApplication): GarageApi {
        // Every API here is created from the same account manager, settings and application.
        return GarageApi.GarageApiFactory.createApi(manager, settings, application)
    }
    @Provides
    fun provideBeaconWebApi(manager: DranoniaAccountManager, settings: Settings, application: TormeRexApplication): BeaconWebApi {
        return BeaconApiFactory.createApi(manager, settings, application)
    }
    /**
     * Supplies AccountDeletionApi despite the method name.
     */
    @Provides
    fun provideReportApi(manager: DranoniaAccountManager, settings: Settings, application: TormeRexApplication): AccountDeletionApi {
        return AccountDeletionApi.AccountDeletionApiFactory.createApi(manager, settings, application)
    }
    /**
     * Supplies ConsumerInventoryApi despite the method name.
     */
    @Provides
    fun provideServiceApi(manager: DranoniaAccountManager, settings: Settings, application: TormeRexApplication): ConsumerInventoryApi {
        return ConsumerInventoryApi.ConsumerInventoryApiFactory.createApi(manager, settings, application)
    }
    @Provides
    fun provideJobQueue(configuration: Configuration): JobManager {
        // Each injection constructs a separate JobManager from the configuration it receives.
        return JobManager(configuration)
    }
    /** Export the network util of the job queue configuration so that it can be injected elsewhere. The network util
     * tells us whether or not the device is connected.
     *
     * @param configuration Provided config (which is built in {@link AppModule#provideJobQueueConfig}).
     * @return Network util of the job queue configuration. */
    @Provides
    fun provideNetworkUtil(configuration: Configuration): NetworkUtil {
        // Reuses the network util held by the job queue configuration instead of building another
        // one.
        return configuration.getNetworkUtil()
    }
    @Provides
    fun provideOkHttpClient(manager: DranoniaAccountManager, application: TormeRexApplication, settings: Settings): OkHttpClient {
        // A new ServerErrorInterceptor is attached to each client built here.
        return NetworkUtils.createOkHttpClient(manager, ServerErrorInterceptor(), application = application, settings = settings)
    }
    /** The jobs' API of the Dranonia REST host (version check, shop suggestions, reviews), on the shared client. */
    @Provides
    fun provideGarageWebApi(okHttpClient: OkHttpClient, settings: Settings): GarageWebApi {
        return NetworkUtils.createRetrofit(okHttpClient, settings, NetworkUtils.AuthType.DRANONIA).create(GarageWebApi::class.java)
    }
    @Provides
    fun provideOwnerApi(manager: DranoniaAccountManager, settings: Settings, application: TormeRexApplication): ProfileApi {
        return ProfileApi.ProfileApiFactory.createApi(manager, settings, application)
    }
    /** Provides the request queue which is used within {@link DranoniaRequest} and throughout the application.
     *
     * @param context Context to build the queue, provided by the application instance.
     * @param injector Request injector handed to the queue.
     */
    @Provides
    fun provideRequestQueue(context: Context, injector: DranoniaRequestListener): RequestQueue<DranoniaRequest<*>> {
        // The queue is typed to DranoniaRequest, so only those requests can be added to it.
        return RequestQueue(context, injector)
    }
    /**
     * Supplies AccountApi despite the method name.
     */
    @Provides
    fun provideRecallApi(manager: DranoniaAccountManager, settings: Settings, application: TormeRexApplication): AccountApi {
        return AccountApi.AccountApiFactory.createApi(manager, settings, application)
    }
    @Provides
    fun provideGarageApi(manager: DranoniaAccountManager, settings: Settings, application: TormeRexApplication): VehicleApi {
        // Unlike the other APIs, this one comes from VoltronApiFactory rather than a factory
        // nested in the API type. It supplies VehicleApi.
        return VoltronApiFactory.createApi(manager, settings, application)
    }
}
