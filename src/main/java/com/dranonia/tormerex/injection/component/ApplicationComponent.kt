package com.dranonia.tormerex.injection.component

import com.dranonia.database.injection.component.VehicleContentProviderInjector
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.util.MultiWorkerFactory
import com.dranonia.tormerex.feature.widget.medium.WidgetDashboardService
import com.dranonia.tormerex.network.job.BaseJob
import com.dranonia.tormerex.network.queue.DranoniaRequest
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.notification.PushNotificationManager
import com.dranonia.tormerex.notification.handler.VehicleEventHandler
import com.dranonia.tormerex.notification.handler.VehicleNotification
import com.dranonia.tormerex.service.DranoniaPushListenerService
import com.dranonia.tormerex.service.MyJobService
import com.dranonia.tormerex.service.SyncAdapter
import com.dranonia.tormerex.util.StringResolver
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Singleton

/** The dependency injection component for the entire application.
 *
 * Classes listed below get their dependencies through the matching inject method
 * (e.g. #injectDashboardEventNotificationHandler). */
@Singleton
@Component
interface ApplicationComponent : AndroidInjector<DaggerApplication> {

    /** Used to inject all Dependencies declared within {@link DranoniaRequest}. */
    fun injectRequest(request: DranoniaRequest<Any>)
    /** Used to inject all Dependencies declared within {@link VehicleNotification}. */
    fun injectVehicleNotificationHandler(vehicleNotificationHandler: VehicleNotification)
    /** Used to inject all Dependencies declared within {@link VehicleEventHandler}. */
    fun injectDashboardEventNotificationHandler(dashboardEventNotificationHandler: VehicleEventHandler)
    /** Used to inject all Dependencies declared within {@link DranoniaPushListenerService}. */
    fun injectPushListenerService(dranoniaPushListenerService: DranoniaPushListenerService)
    /** Used to inject all Dependencies declared within {@link PushNotificationManager}. */
    fun injectPushNotificationManager(pushNotificationManager: PushNotificationManager)
    /** Used to inject all Dependencies declared within {@link SyncAdapter}. */
    fun injectSyncAdapter(syncAdapter: SyncAdapter)
    /** Used to inject all Dependencies declared within {@link NotificationService}. */
    fun injectNotificationService(service: NotificationService)
    /** Used to inject all Dependencies declared within {@link WidgetDashboardService}. */
    fun injectWidgetDashboardService(service: WidgetDashboardService)
    /** Used to inject all Dependencies declared within {@link BaseJob}. */
    fun injectJob(job: BaseJob)
    /** Used to inject all Dependencies declared within {@link MyJobService}. */
    fun injectJobService(job: MyJobService)
    /** Used to inject all Dependencies declared within {@link TormeRexApplication}. */
    fun injectApplication(application: TormeRexApplication)

    /** Get the root database Dependencies that can be used to create sub components. */
    fun getDatabaseComponentBuilder(): VehicleContentProviderInjector.Factory
    /**
     * Exposes StringResolver straight from the graph, so code that is not an injection target can
     * still fetch it. Dagger generates the body from whatever binding supplies this type.
     */
    fun getAppUtils(): StringResolver
    /**
     * Same pattern for MultiWorkerFactory: a direct lookup that needs no inject method or member
     * fields.
     */
    fun getFeatureUtils(): MultiWorkerFactory

    @Component.Builder
    interface ApplicationComponentBuilder {
        /**
         * Makes TormeRexApplication itself a binding. provideAppContext and the NetworkModule API
         * providers take it as a parameter.
         */
        @BindsInstance
        fun application(application: TormeRexApplication): ApplicationComponentBuilder
        fun build(): ApplicationComponent
    }
}
