/*
 * Supplies NotificationChannelManager objects: each get() takes a Context from the held provider
 * and builds a new manager with it, and create only wraps the constructor.
 */
package com.dranonia.tormerex.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationChannelManager> {
  public final Provider<Context> contextProvider;

  public NotificationHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannelManager get() {
    return new NotificationChannelManager(contextProvider.get());
  }

  public static NotificationHelperFactory create(Provider<Context> contextProvider) {
    return new NotificationHelperFactory(contextProvider);
  }
}
