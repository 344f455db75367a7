/*
 * Static setters that assign each SyncAdapter dependency directly into its protected field. Each
 * call sets one field and overwrites any earlier value. None of them checks for null, so a null
 * account manager, account repo or request queue only shows up when onPerformSync dereferences it.
 */
package com.dranonia.tormerex.service;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.util.Settings;

public final class SyncAdapterInjector {
  public static void injectAccountRepo(SyncAdapter instance, AccountRepo accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectAccountManager(SyncAdapter instance,
      DranoniaAccountManager dranoniaAccountManager) {
    instance.dranoniaAccountManager = dranoniaAccountManager;
  }

  public static void injectRequestQueue(SyncAdapter instance,
      com.bradalor.rest.queue.RequestQueue<com.dranonia.tormerex.network.queue.DranoniaRequest<?>> requestQueue) {
    instance.requestQueue = requestQueue;
  }

  public static void injectSettings(SyncAdapter instance, Settings settings) {
    instance.settings = settings;
  }

  /**
   * VehicleSyncStatus goes into the field named vehicleManager.
   */
  public static void injectVehicleManager(SyncAdapter instance, VehicleSyncStatus vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }
}
