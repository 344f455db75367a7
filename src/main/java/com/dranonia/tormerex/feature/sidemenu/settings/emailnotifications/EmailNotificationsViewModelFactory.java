/*
 * Dagger factory that builds an EmailNotificationsViewModel from providers of a Context, a job
 * queue JobManager and Settings, holding the providers and resolving them only on get.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailNotificationsViewModelFactory implements Factory<EmailNotificationsViewModel> {
  public final Provider<Context> contextProvider;
  public final Provider<JobManager> jobManagerProvider;
  public final Provider<Settings> settingsProvider;

  public EmailNotificationsViewModelFactory(Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider, Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static EmailNotificationsViewModelFactory create(Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider, Provider<Settings> settingsProvider) {
    return new EmailNotificationsViewModelFactory(contextProvider, jobManagerProvider, settingsProvider);
  }

  @Override
  public EmailNotificationsViewModel get() {
    // Resolves the three providers at call time, in constructor order, and returns a new view
    // model on each call; the factory keeps no instance.
    return new EmailNotificationsViewModel(contextProvider.get(), jobManagerProvider.get(), settingsProvider.get());
  }
}
