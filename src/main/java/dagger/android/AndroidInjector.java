package dagger.android;

/**
 * Injects members into instances of {@code T}.
 *
 * @param <T> the type into which members are injected
 */
public interface AndroidInjector<T> {

  void inject(T instance);

  /**
   * The factory used to create {@link AndroidInjector} instances.
   */
  interface Factory<T> {
    AndroidInjector<T> create(T instance);
  }
}
