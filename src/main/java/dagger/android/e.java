package dagger.android;

/**
 * Marks a type as supporting injection by {@link b_2}.
 */
public interface e {

  b_2<Object> h();
}
