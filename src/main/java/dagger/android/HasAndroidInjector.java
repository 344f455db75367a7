package dagger.android;

/**
 * Marks a type as supporting injection by {@link AndroidInjector}.
 */
public interface HasAndroidInjector {

  AndroidInjector<Object> androidInjector();
}
