package dagger.android;

import java.util.Map;

import javax.inject.Provider;

/**
 * A dagger factory for the dispatching injector.
 */
public final class d<T> implements dagger.internal.e<DispatchingAndroidInjector<T>> {

  public static <T> DispatchingAndroidInjector<T> a(
      Map<Class<?>, Provider<b_2.a_2<?>>> injectorFactoriesWithClassKeys,
      Map<String, Provider<b_2.a_2<?>>> injectorFactoriesWithStringKeys) {
    // Each call builds a new injector from both factory maps, keyed by class and by string.
    return new DispatchingAndroidInjector<>(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
  }
}
