/*
 * Fetches the profile of the given account through the session provider at high priority and
 * stores it in settings.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.Profile;
import com.dranonia.tormerex.repository.remote.job.util.JobPriority;

import com.birbit.android.jobqueue.Params;

public class ProfileGetJob extends BaseJob {

  public static final long serialVersionUID = 1836570075391483905L;

  public long accountId;

  public ProfileGetJob(long accountId) {
    super(new Params(JobPriority.HIGH.getValue()));
    this.accountId = accountId;
  }

  @Override
  public void onRun() throws Throwable {
    Profile profile = sessionProvider.get().getProfile(accountId).b().body();
    // The stored profile is cleared first, so a null response body leaves it null.
    settingsProvider.get().setProfile(null);
    settingsProvider.get().setProfile(profile);
  }
}
