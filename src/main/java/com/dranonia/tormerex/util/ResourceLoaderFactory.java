/*
 * Produces a StringResolver, not a type matching the class name, from CanadianResources and the
 * account manager. Both come from Providers that are read only when get() is called.
 */
package com.dranonia.tormerex.util;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.util.resources.CanadianResources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceLoaderFactory implements Factory<StringResolver> {
  public final Provider<CanadianResources> resourcesProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public ResourceLoaderFactory(Provider<CanadianResources> resourcesProvider,
      Provider<DranoniaAccountManager> accountManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static ResourceLoaderFactory create(Provider<CanadianResources> resourcesProvider,
      Provider<DranoniaAccountManager> accountManagerProvider) {
    return new ResourceLoaderFactory(resourcesProvider, accountManagerProvider);
  }

  @Override
  public StringResolver get() {
    // Each call constructs a fresh StringResolver, so whatever state it keeps is shared between
    // callers only if the Providers hand back shared instances.
    return new StringResolver(resourcesProvider.get(), accountManagerProvider.get());
  }
}
