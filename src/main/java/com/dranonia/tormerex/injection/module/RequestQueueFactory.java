/*
 * Supplies the request queue of DranoniaRequest items to the Dagger graph by resolving a Context
 * and a DranoniaRequestListener and passing both to the network module's provideRequestQueue. Each
 * get() call resolves both providers and asks the module again, since this class stores nothing
 * besides its inputs. A null result is rejected.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;
import com.bradalor.rest.queue.RequestQueue;
import com.dranonia.tormerex.network.queue.DranoniaRequest;
import com.dranonia.tormerex.network.queue.DranoniaRequestListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the offline request queue (NetworkModule.provideRequestQueue). */
public final class RequestQueueFactory implements Factory<RequestQueue<DranoniaRequest<?>>> {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the DranoniaRequestListener that is passed to the module along with the context.
   */
  public final Provider<DranoniaRequestListener> injectorProvider;

  public RequestQueueFactory(NetworkModule module, Provider<Context> contextProvider, Provider<DranoniaRequestListener> injectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public RequestQueue<DranoniaRequest<?>> get() {
    return provideRequestQueue(module, contextProvider.get(), injectorProvider.get());
  }

  public static RequestQueueFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<DranoniaRequestListener> injectorProvider) {
    return new RequestQueueFactory(module, contextProvider, injectorProvider);
  }

  public static RequestQueue<DranoniaRequest<?>> provideRequestQueue(NetworkModule instance, Context context, DranoniaRequestListener injector) {
    // A null queue from the module triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestQueue(context, injector));
  }
}
