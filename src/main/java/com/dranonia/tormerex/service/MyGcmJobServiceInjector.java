package com.dranonia.tormerex.service;

import com.birbit.android.jobqueue.JobManager;

/**
 * Sets the service's jManager field, and no other member.
 */
public final class MyGcmJobServiceInjector {
  public static void injectJobManager(MyGcmJobService instance, JobManager jobManager) {
    instance.jManager = jobManager;
  }
}
