/*
 * Supplies WidgetDataChangeNotifier instances built from a context, a queue manager and an account
 * manager. get resolves all three providers on every call and passes them to newInstance; create
 * only wraps providers.
 */
package com.dranonia.tormerex.feature.widget;

import android.content.Context;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the notifier that redraws the widgets when the data changes. */
public final class WidgetDataChangeNotifier_Factory implements Factory<WidgetDataChangeNotifier> {
  /**
   * The three providers are resolved in this order on every get.
   */
  public final Provider<Context> contextProvider;

  public final Provider<DranoniaQueueManager> queueHelperProvider;

  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

  public WidgetDataChangeNotifier_Factory(Provider<Context> contextProvider, Provider<DranoniaQueueManager> queueHelperProvider, Provider<DranoniaAccountManager> dranoniaAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.queueHelperProvider = queueHelperProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
  }

  /**
   * Each call builds a new notifier; any sharing of the dependencies depends on the providers.
   */
  @Override
  public WidgetDataChangeNotifier get() {
    return newInstance(contextProvider.get(), queueHelperProvider.get(), dranoniaAccountManagerProvider.get());
  }

  /**
   * Resolves nothing; it only stores the providers for later get calls.
   */
  public static WidgetDataChangeNotifier_Factory create(Provider<Context> contextProvider, Provider<DranoniaQueueManager> queueHelperProvider, Provider<DranoniaAccountManager> dranoniaAccountManagerProvider) {
    return new WidgetDataChangeNotifier_Factory(contextProvider, queueHelperProvider, dranoniaAccountManagerProvider);
  }

  /**
   * Constructs from dependencies that are already resolved, without providers.
   */
  public static WidgetDataChangeNotifier newInstance(Context context, DranoniaQueueManager queueHelper, DranoniaAccountManager dranoniaAccountManager) {
    return new WidgetDataChangeNotifier(context, queueHelper, dranoniaAccountManager);
  }
}
