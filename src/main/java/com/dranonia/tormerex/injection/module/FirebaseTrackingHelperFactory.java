/*
 * Supplies a FirebaseTrackingHelper to the Dagger graph. It takes a Context from its provider and
 * hands it to the analytics module's provide method, failing fast if that method returns null.
 * Each get() call repeats this work, since the class holds no built instance of its own.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the Firebase tracking helper (AnalyticsModule.provideFirebaseTrackingHelper). */
public final class FirebaseTrackingHelperFactory implements Factory<FirebaseTrackingHelper> {
  /**
   * Module whose provideFirebaseTrackingHelper method does the actual construction.
   */
  public final AnalyticsModule module;

  public final Provider<Context> contextProvider;

  public FirebaseTrackingHelperFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTrackingHelper get() {
    return provideFirebaseTrackingHelper(module, contextProvider.get());
  }

  public static FirebaseTrackingHelperFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new FirebaseTrackingHelperFactory(module, contextProvider);
  }

  public static FirebaseTrackingHelper provideFirebaseTrackingHelper(AnalyticsModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // helper never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseTrackingHelper(context));
  }
}
