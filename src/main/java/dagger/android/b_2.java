package dagger.android;

/**
 * Injects members into instances of {@code T}.
 *
 * @param <T> the type into which members are injected
 */
public interface b_2<T> {

  void j(T instance);

  /**
   * The factory used to create {@link b_2} instances.
   */
  interface a_2<T> {
    b_2<T> create(T instance);
  }
}
