/*
 * Stateless factory shared through one INSTANCE. create always returns that same object, while
 * each get builds a new DranoniaRequestListener.
 */
package com.dranonia.tormerex.network.queue;

import dagger.internal.Factory;

public final class DranoniaRequestListenerFactory implements Factory<DranoniaRequestListener> {
  public static final DranoniaRequestListenerFactory INSTANCE = new DranoniaRequestListenerFactory();

  @Override
  public DranoniaRequestListener get() {
    return new DranoniaRequestListener();
  }

  public static DranoniaRequestListenerFactory create() {
    return INSTANCE;
  }
}
