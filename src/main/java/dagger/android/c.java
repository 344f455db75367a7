package dagger.android;

/**
 * Installs the {@link DispatchingAndroidInjector} to the {@link DaggerApplication}.
 */
public final class c {

  public static void a(DaggerApplication application,
      DispatchingAndroidInjector<Object> injector) {
    // Writes the injector directly into the application's field a.
    application.a = injector;
  }
}
