/*
 * Turns eleven providers into a DranoniaAccountManager, resolving part of its dependencies at
 * construction time and deferring the rest. A deferred dependency is not requested from its
 * provider until the manager first calls get on the matching field, so building a manager does not
 * build those objects. Each get call produces a separate manager; any sharing between managers
 * comes only from the providers passed in.
 */
package com.dranonia.tormerex.account;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.feature.widget.WidgetPreferences;
import com.dranonia.tormerex.geofencing.GeofenceClient;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.VehiclePreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a DranoniaAccountManager in two stages. Six dependencies go through the constructor, and
 * five are set afterwards as Lazy fields.
 */
public final class DranoniaAccountManagerFactory implements Factory<DranoniaAccountManager> {
  /**
   * This provider and the next five supply the constructor arguments, and get resolves all six
   * immediately on every call.
   */
  public final Provider<Settings> settingsProvider;

  public final Provider<VehiclePreferences> appPreferencesProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AccountPreferences> accountStoreProvider;

  public final Provider<WidgetPreferences> widgetRefresherProvider;

  public final Provider<GeofenceClient> geofenceManagerProvider;

  /**
   * This provider and the four after it feed the Lazy fields, not the constructor. This one ends
   * up in the photoManager field, and the notification provider ends up in notificationChannels.
   */
  public final Provider<VehiclePhotoManager> backgroundServiceProvider;

  public final Provider<DranoniaQueueManager> requestQueueProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  public final Provider<NotificationChannelManager> notificationHelperProvider;

  public final Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

  public DranoniaAccountManagerFactory(Provider<Settings> settingsProvider,
      Provider<VehiclePreferences> appPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AccountPreferences> accountStoreProvider,
      Provider<WidgetPreferences> widgetRefresherProvider,
      Provider<GeofenceClient> geofenceManagerProvider,
      Provider<VehiclePhotoManager> backgroundServiceProvider,
      Provider<DranoniaQueueManager> requestQueueProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<NotificationChannelManager> notificationHelperProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    this.settingsProvider = settingsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.widgetRefresherProvider = widgetRefresherProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.backgroundServiceProvider = backgroundServiceProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.firebaseTrackingHelperProvider = firebaseTrackingHelperProvider;
  }

  @Override
  public DranoniaAccountManager get() {
    // Constructor arguments are resolved in the order the constructor lists them: settings,
    // vehicle preferences, context, account preferences, widget preferences, geofence client. An
    // exception from any of these providers stops get before any Lazy field is written.
    DranoniaAccountManager instance = new DranoniaAccountManager(settingsProvider.get(), appPreferencesProvider.get(), contextProvider.get(), accountStoreProvider.get(), widgetRefresherProvider.get(), geofenceManagerProvider.get());
    // These writes run only after the constructor has returned, so code inside the
    // DranoniaAccountManager constructor cannot rely on the five Lazy fields being injected yet.
    // DoubleCheck.lazy asks its provider at most once, on first use, and returns that cached
    // result afterwards.
    DranoniaAccountManagerMembersInjector.injectBackgroundService(instance, DoubleCheck.lazy(backgroundServiceProvider));
    DranoniaAccountManagerMembersInjector.injectRequestQueue(instance, DoubleCheck.lazy(requestQueueProvider));
    DranoniaAccountManagerMembersInjector.injectMd5Persistence(instance, DoubleCheck.lazy(md5PersistenceProvider));
    DranoniaAccountManagerMembersInjector.injectNotificationHelper(instance, DoubleCheck.lazy(notificationHelperProvider));
    // The five injections are independent assignments, so their order here has no effect on the
    // result.
    DranoniaAccountManagerMembersInjector.injectFirebaseTrackingHelper(instance, DoubleCheck.lazy(firebaseTrackingHelperProvider));
    return instance;
  }

  /**
   * Static entry point equal to the constructor; the eleven providers must be passed in the same
   * order as the constructor's parameters.
   */
  public static DranoniaAccountManagerFactory create(Provider<Settings> settingsProvider,
      Provider<VehiclePreferences> appPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AccountPreferences> accountStoreProvider,
      Provider<WidgetPreferences> widgetRefresherProvider,
      Provider<GeofenceClient> geofenceManagerProvider,
      Provider<VehiclePhotoManager> backgroundServiceProvider,
      Provider<DranoniaQueueManager> requestQueueProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<NotificationChannelManager> notificationHelperProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    return new DranoniaAccountManagerFactory(settingsProvider, appPreferencesProvider, contextProvider, accountStoreProvider, widgetRefresherProvider, geofenceManagerProvider, backgroundServiceProvider, requestQueueProvider, md5PersistenceProvider, notificationHelperProvider, firebaseTrackingHelperProvider);
  }
}
