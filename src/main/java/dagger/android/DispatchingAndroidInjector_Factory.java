/*
 * Builds a dispatching injector from two injector factory maps, one keyed by class and one by
 * class name.
 */
package dagger.android;

import java.util.Map;

import javax.inject.Provider;

/**
 * A dagger factory for the dispatching injector.
 */
public final class DispatchingAndroidInjector_Factory<T> implements dagger.internal.Factory<DispatchingAndroidInjector<T>> {

  /**
   * Both maps go straight to the constructor, with no checks or copies made here.
   */
  public static <T> DispatchingAndroidInjector<T> newInstance(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys,
      Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
    return new DispatchingAndroidInjector<>(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
  }
}
