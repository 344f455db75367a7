/*
 * Builds the SDK's session, screen, client mode, user and configuration components from one
 * Application, in an order set by their dependencies. SessionManager comes first because
 * ClientModeManager, the EventProcessor and UserIdentifier all take it. ScreenManager must exist
 * before ClientModeManager, and UserIdentifier before ConfigurationRefresher, which receives the
 * user id read at that moment. Most dependencies are fetched from
 * ServiceLocator.getInstance(application) and ContentsquareModule.getInstance(application); a few
 * objects are created here and shared only between the components built below.
 */
package com.contentsquare.android.sdk;

import android.app.Application;
import android.util.DisplayMetrics;

import com.contentsquare.android.analytics.internal.features.clientmode.manager.ClientModeProvider;
import com.contentsquare.android.common.features.preferences.PreferencesStore;
import com.contentsquare.android.internal.features.config.ConfigurationRefresher;
import com.contentsquare.android.internal.features.initialize.ContentsquareModule;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Creates and wires the session, screen, client mode, user and configuration components of the SDK.
 */
public final class ContentsquareInitializer {

    public final SessionManager sessionManager;
    public final ScreenManager screenManager;
    public final ClientModeManager clientModeManager;
    public final UserIdentifier userIdentifier;
    public final ConfigurationRefresher configurationRefresher;
    public static ContentsquareInitializer instance;


    public ContentsquareInitializer(final Application application) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance(application);

        final ThreadPoolHolder threadPoolHolder = serviceLocator.getThreadPoolHolder();
        // A new ActivityTracker, used only by ScreenManager further down.
        final ActivityTracker activityTracker = new ActivityTracker(application, threadPoolHolder);

        final DeviceInfoProvider deviceInfoProvider = serviceLocator.getDeviceInfoProvider();
        // A fresh DisplayMetrics object is handed to the provider, and that same provider is later
        // passed to SessionManager.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        final DisplayMetricsProvider displayMetricsProvider = new DisplayMetricsProvider(deviceInfoProvider, application, displayMetrics);

        final EventTracker eventTracker = serviceLocator.getEventTracker();
        final EventSource eventSource = serviceLocator.getEventSource();
        // MetricsListener is registered with the event tracker and event source before the
        // provider reaches SessionManager.
        displayMetricsProvider.addListener(new MetricsListener(eventTracker, eventSource));

        // Each dependency is fetched with another ServiceLocator.getInstance(application) call
        // instead of reusing the serviceLocator variable above.
        final HideEventStore sessionManagerHideEventStore = ServiceLocator.getInstance(application).getHideEventStore();
        final ConfigFlow<JsonCallback<JSONObject>> sessionManagerConfigFlow = ServiceLocator.getInstance(application).getConfigFlow();
        final EventSource sessionManagerEventSource = ServiceLocator.getInstance(application).getEventSource();
        final RemoteConfigProvider sessionManagerRemoteConfigProvider = ContentsquareModule.getInstance(application).getRemoteConfigProvider();
        final NetworkStateProvider sessionManagerNetworkStateProvider = ServiceLocator.getInstance(application).getNetworkStateProvider();
        // Must be built before clientModeManager, the EventProcessor and userIdentifier, because
        // all of them take it as a constructor argument.
        sessionManager = new SessionManager(
                application,
                sessionManagerHideEventStore,
                sessionManagerConfigFlow,
                sessionManagerEventSource,
                sessionManagerRemoteConfigProvider,
                sessionManagerNetworkStateProvider,
                displayMetricsProvider
        );

        final EventSource screenManagerEventSource = ServiceLocator.getInstance(application).getEventSource();
        final ClockProvider screenManagerClockProvider = ClockProvider.getInstance();
        final EventTracker screenManagerEventTracker = ServiceLocator.getInstance(application).getEventTracker();
        final ScreenState screenManagerScreenState = ServiceLocator.getInstance(application).getScreenState();
        final ConfigProvider screenManagerConfigProvider = ContentsquareModule.getInstance(application).getConfigProvider();
        final PreferencesStore screenManagerPreferencesStore = ContentsquareModule.getInstance(application).getPreferencesStore();
        screenManager = new ScreenManager(
                activityTracker,
                screenManagerEventSource,
                screenManagerClockProvider,
                screenManagerEventTracker,
                screenManagerScreenState,
                screenManagerConfigProvider,
                screenManagerPreferencesStore
        );

        final HideEventStore clientModeManagerHideEventStore = ServiceLocator.getInstance(application).getHideEventStore();
        final EventSource clientModeManagerEventSource = ServiceLocator.getInstance(application).getEventSource();
        // The holder's provider is cast to ClientModeProvider; a provider of any other type makes
        // this throw ClassCastException and stops the whole constructor.
        final ClientMode clientMode = ((ClientModeProvider) ClientModeHolder.getInstance(application).getProvider()).getMode();
        // A one-element list that cannot be changed, so ClientModeManager gets exactly the one
        // mode read above.
        final List<ClientMode> clientModeManagerEnabledModes = Collections.singletonList(clientMode);
        final ClockProvider clientModeManagerClockProvider = ClockProvider.getInstance();
        final EventTracker clientModeManagerEventTracker = ServiceLocator.getInstance(application).getEventTracker();
        final ScreenState clientModeManagerScreenState = ServiceLocator.getInstance(application).getScreenState();
        // Takes the sessionManager and screenManager built above, which sets the order of the
        // earlier blocks.
        clientModeManager = new ClientModeManager(
                sessionManager,
                clientModeManagerHideEventStore,
                clientModeManagerEventSource,
                clientModeManagerEnabledModes,
                clientModeManagerClockProvider,
                clientModeManagerEventTracker,
                clientModeManagerScreenState,
                screenManager
        );

        // This EventProcessor is created here for the user identifier alone and shares
        // sessionManager with the other managers.
        final EventProcessor userIdentifierEventProcessor = new EventProcessor(
                application,
                ServiceLocator.getInstance(application).getEventStore(),
                ServiceLocator.getInstance(application).getRequestResolver(),
                ServiceLocator.getInstance(application).getHideEventStore(),
                sessionManager
        );
        final DeviceInfoProvider userIdentifierDeviceInfoProvider = ServiceLocator.getInstance(application).getDeviceInfoProvider();
        userIdentifier = new UserIdentifier(sessionManager, userIdentifierEventProcessor, userIdentifierDeviceInfoProvider);

        final androidx.lifecycle.u lifecycleOwner = androidx.lifecycle.j0.l();
        final SchedulerHolder configurationRefresherSchedulerHolder = serviceLocator.getSchedulerHolder();
        // A new ConfigCache, built on the scheduler holder and used only by the refresher.
        final ConfigCache configurationRefresherConfigCache = new ConfigCache(configurationRefresherSchedulerHolder);
        // Read once, here; a user id changed later on userIdentifier is not passed to the
        // refresher through this argument.
        final String currentUserId = userIdentifier.getUserId();
        final RemoteConfigProvider configurationRefresherRemoteConfigProvider = ContentsquareModule.getInstance(application).getRemoteConfigProvider();
        configurationRefresher = new ConfigurationRefresher(
                lifecycleOwner,
                application,
                configurationRefresherConfigCache,
                currentUserId,
                configurationRefresherRemoteConfigProvider
        );
    }

}
