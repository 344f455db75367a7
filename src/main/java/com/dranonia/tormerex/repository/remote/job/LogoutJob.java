/*
 * Sends a single high-priority logout request; every failure is reported as non-retryable,
 * whatever the throwable.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.repository.remote.job.util.JobPriority;

import com.birbit.android.jobqueue.Params;

public class LogoutJob extends BaseJob {

  public static final long serialVersionUID = -6583764789924784468L;

  public LogoutJob() {
    super(new Params(JobPriority.HIGH.getValue()));
  }

  @Override
  public void onRun() throws Throwable {
    repository.logout().blockingFirst();
  }

  @Override
  public boolean isNonRetryable(Throwable throwable) {
    return true;
  }
}
