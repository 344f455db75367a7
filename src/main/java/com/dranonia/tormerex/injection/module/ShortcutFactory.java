/*
 * Obtains a ShortcutUpdater from the app module's provideShortcutManager, passing a resolved
 * Context and VehicleDatabase, and rejects a null result.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.shortcut.ShortcutUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ShortcutUpdater from AppModule.provideShortcutManager, built from a Context and the
 * VehicleDatabase. Nothing is cached, so each get() resolves both providers again.
 */
public final class ShortcutFactory implements Factory<ShortcutUpdater> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Resolved only inside get(), so merely constructing this factory does not touch the database
   * binding.
   */
  public final Provider<VehicleDatabase> databaseProvider;

  public ShortcutFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<VehicleDatabase> databaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShortcutUpdater get() {
    // The context is resolved before the database, since Java evaluates arguments left to right.
    return provideShortcut(module, contextProvider.get(), databaseProvider.get());
  }

  public static ShortcutFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<VehicleDatabase> databaseProvider) {
    // Same as the public constructor, offered as a static creation point.
    return new ShortcutFactory(module, contextProvider, databaseProvider);
  }

  public static ShortcutUpdater provideShortcut(AppModule instance, Context context, VehicleDatabase database) {
    // The static method serves callers that already hold a Context and a database; a null from the
    // module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideShortcutManager(context, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
