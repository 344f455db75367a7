/*
 * Stores the given Lazy in the helper's accountManager field without resolving it or checking it
 * for null.
 */
package com.dranonia.tormerex.analytics;

import com.dranonia.tormerex.account.DranoniaAccountManager;

import dagger.Lazy;

public final class CarCareTrackingHelperMembersInjector {
  public static void injectAccountManager(CarCareTrackingHelper instance,
      Lazy<DranoniaAccountManager> accountManager) {
    instance.accountManager = accountManager;
  }
}
