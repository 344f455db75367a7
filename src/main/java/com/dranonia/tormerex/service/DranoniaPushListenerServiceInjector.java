/*
 * Writes a DranoniaAccountManager into DranoniaPushListenerService's dranoniaAccountManager field,
 * with no check, overwriting any earlier value.
 */
package com.dranonia.tormerex.service;

import com.dranonia.tormerex.account.DranoniaAccountManager;

public final class DranoniaPushListenerServiceInjector {
  public static void injectAccountManager(DranoniaPushListenerService instance,
      DranoniaAccountManager dranoniaAccountManager) {
    instance.dranoniaAccountManager = dranoniaAccountManager;
  }
}
