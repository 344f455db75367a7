package com.dranonia.tormerex.injection.module;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * Injects Android objects through the injector factories of the component. The factories are keyed
 * by base classes (BaseActivity, BaseUserActivity, BaseFragment, ...), so the lookup walks up the
 * class hierarchy and uses the factory of the nearest class that has one.
 */
public final class DranoniaAndroidInjector<T> implements AndroidInjector<T> {
  private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys;
  private final Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys;

  public DranoniaAndroidInjector(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys,
      Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
    this.injectorFactoriesWithClassKeys = injectorFactoriesWithClassKeys;
    this.injectorFactoriesWithStringKeys = injectorFactoriesWithStringKeys;
  }

  /** Returns false when no class in the hierarchy of the instance has an injector. */
  @SuppressWarnings("unchecked")
  public boolean maybeInject(T instance) {
    for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
      Provider<AndroidInjector.Factory<?>> provider = injectorFactoriesWithClassKeys.get(type);
      if (provider == null) provider = injectorFactoriesWithStringKeys.get(type.getName());
      if (provider != null) {
        AndroidInjector.Factory<T> factory = (AndroidInjector.Factory<T>) provider.get();
        factory.create(instance).inject(instance);
        return true;
      }
    }
    return false;
  }

  @Override
  public void inject(T instance) {
    if (!maybeInject(instance)) {
      throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getName());
    }
  }
}
