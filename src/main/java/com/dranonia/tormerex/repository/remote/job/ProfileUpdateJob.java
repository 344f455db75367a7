/*
 * Sends the edited profile for the account through the session provider at high priority and
 * stores the profile the server returns in its place.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.Profile;
import com.dranonia.tormerex.repository.remote.job.util.JobPriority;

import com.birbit.android.jobqueue.Params;

public class ProfileUpdateJob extends BaseJob {

  public static final long serialVersionUID = 7925287305019178444L;

  public long accountId;
  public Profile profile;

  public ProfileUpdateJob(long accountId, Profile profile) {
    super(new Params(JobPriority.HIGH.getValue()));
    this.accountId = accountId;
    this.profile = profile;
  }

  @Override
  public void onRun() throws Throwable {
    Profile updatedProfile = sessionProvider.get().updateProfile(accountId, profile).b().body();
    // Cleared before the returned profile is set, so a null body leaves no stored profile.
    settingsProvider.get().setProfile(null);
    settingsProvider.get().setProfile(updatedProfile);
  }
}
