package com.dranonia.tormerex.service;

import com.birbit.android.jobqueue.JobManager;

/**
 * Sets MyJobService's jManager field by direct assignment.
 */
public final class MyJobServiceInjector {
  public static void injectJobManager(MyJobService instance, JobManager jobManager) {
    instance.jManager = jobManager;
  }
}
