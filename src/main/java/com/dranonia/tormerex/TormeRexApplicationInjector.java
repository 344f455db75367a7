/*
 * Static helpers that each hand one dependency to a TormeRexApplication instance. Ten of the
 * eleven methods write a non-private field of the instance directly, while injectUsageLogger
 * instead passes its logger to logApplicationUsage. None of them checks its arguments for null.
 */
package com.dranonia.tormerex;

import com.dranonia.tormerex.account.ConsentHandler;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector;
import com.dranonia.tormerex.network.job.JobManagerHelper;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.util.ApplicationUsageLogger;
import com.dranonia.tormerex.util.Settings;

public final class TormeRexApplicationInjector {
  public static void injectInjector(TormeRexApplication instance,
      DranoniaAndroidInjector<Object> injector) {
    // The injector is stored in dispatchingAndroidInjector, not in a field named injector.
    instance.dispatchingAndroidInjector = injector;
  }

  public static void injectUsageLogger(TormeRexApplication instance,
      ApplicationUsageLogger usageLogger) {
    // Calls a method on the instance rather than assigning a field, so whatever
    // logApplicationUsage does with the logger happens during injection.
    instance.logApplicationUsage(usageLogger);
  }

  public static void injectJobManagerHelper(TormeRexApplication instance,
      JobManagerHelper jobManagerHelper) {
    instance.jobManagerHelper = jobManagerHelper;
  }

  public static void injectRemoteConfig(TormeRexApplication instance,
      com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
    // Takes the Firebase Remote Config instance by its fully qualified type and stores it as
    // given.
    instance.remoteConfig = remoteConfig;
  }

  public static void injectSettings(TormeRexApplication instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectDranoniaAccountManager(TormeRexApplication instance,
      DranoniaAccountManager dranoniaAccountManager) {
    instance.dranoniaAccountManager = dranoniaAccountManager;
  }

  public static void injectAccountSessionStore(TormeRexApplication instance,
      ConsentHandler accountSessionStore) {
    // The accountSessionStore parameter, a ConsentHandler, is stored in a field with a different
    // name.
    instance.oneTrustSdkManager = accountSessionStore;
  }

  public static void injectNetworkQueue(TormeRexApplication instance,
      DranoniaQueueManager networkQueue) {
    // The queue manager is stored in the requestQueue field.
    instance.requestQueue = networkQueue;
  }

  public static void injectCarcareOptimizelyManager(TormeRexApplication instance,
      OptimizelyManager carcareOptimizelyManager) {
    instance.carcareOptimizelyManager = carcareOptimizelyManager;
  }

  public static void injectCarCareTrackingHelper(TormeRexApplication instance,
      CarCareTrackingHelper carCareTrackingHelper) {
    instance.carCareTrackingHelper = carCareTrackingHelper;
  }

  public static void injectWidgetDataChangeNotifier(TormeRexApplication instance,
      WidgetDataChangeNotifier widgetDataChangeNotifier) {
    instance.widgetDataChangeNotifier = widgetDataChangeNotifier;
  }
}
