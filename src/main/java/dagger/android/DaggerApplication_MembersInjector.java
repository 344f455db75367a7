package dagger.android;

/**
 * Installs the {@link DispatchingAndroidInjector} to the {@link DaggerApplication}.
 */
public final class DaggerApplication_MembersInjector {

  public static void injectAndroidInjector(DaggerApplication application,
      DispatchingAndroidInjector<Object> injector) {
    // Writes the injector directly into the application's field androidInjector.
    application.androidInjector = injector;
  }
}
