package com.dranonia.tormerex.feature.widget;

import android.content.Context;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds {@link WidgetDataChangeNotifier} from its three constructor dependencies. */
public final class WidgetDataChangeNotifier_Factory implements Factory<WidgetDataChangeNotifier> {
  private final Provider<Context> contextProvider;
  private final Provider<DranoniaQueueManager> queueHelperProvider;
  private final Provider<DranoniaAccountManager> accountManagerProvider;

  public WidgetDataChangeNotifier_Factory(Provider<Context> contextProvider,
      Provider<DranoniaQueueManager> queueHelperProvider, Provider<DranoniaAccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.queueHelperProvider = queueHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public WidgetDataChangeNotifier get() {
    return new WidgetDataChangeNotifier(contextProvider.get(), queueHelperProvider.get(), accountManagerProvider.get());
  }

  public static WidgetDataChangeNotifier_Factory create(Provider<Context> contextProvider,
      Provider<DranoniaQueueManager> queueHelperProvider, Provider<DranoniaAccountManager> accountManagerProvider) {
    return new WidgetDataChangeNotifier_Factory(contextProvider, queueHelperProvider, accountManagerProvider);
  }
}
