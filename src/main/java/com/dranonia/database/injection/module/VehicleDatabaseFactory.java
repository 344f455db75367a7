/*
 * Supplies the VehicleDatabase by calling DatabaseModule.provideVehicleDatabase with a Context, a
 * VehicleDatabaseCallback and a DatabaseMigrations. get resolves the three providers in that order
 * and routes through the static provideVehicleDatabase, which turns a null result into a
 * NullPointerException. This database is the input that SupportDatabaseFactory turns into the open
 * helper.
 */
package com.dranonia.database.injection.module;

import android.content.Context;

import com.dranonia.database.room.DatabaseMigrations;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.room.VehicleDatabaseCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VehicleDatabaseFactory implements Factory<VehicleDatabase> {
    public final DatabaseModule module;
    public final Provider<Context> contextProvider;
    /**
     * Yields the VehicleDatabaseCallback, which is passed to the module as roomStore.
     */
    public final Provider<VehicleDatabaseCallback> roomStoreProvider;
    /**
     * Yields the DatabaseMigrations, which is passed to the module as dao.
     */
    public final Provider<DatabaseMigrations> daoProvider;

    public VehicleDatabaseFactory(
            DatabaseModule module, Provider<Context> contextProvider,
            Provider<VehicleDatabaseCallback> roomStoreProvider,
            Provider<DatabaseMigrations> daoProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.roomStoreProvider = roomStoreProvider;
        this.daoProvider = daoProvider;
    }

    public static VehicleDatabaseFactory create(
            DatabaseModule module, Provider<Context> contextProvider,
            Provider<VehicleDatabaseCallback> roomStoreProvider,
            Provider<DatabaseMigrations> daoProvider) {
        return new VehicleDatabaseFactory(module, contextProvider, roomStoreProvider, daoProvider);
    }

    public static VehicleDatabase provideVehicleDatabase(
            DatabaseModule instance, Context context, VehicleDatabaseCallback roomStore,
            DatabaseMigrations dao) {
        return Preconditions.checkNotNull(instance.provideVehicleDatabase(context, roomStore, dao),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VehicleDatabase get() {
        // All three providers are resolved again on each call, so a single shared database can
        // only come from how this factory is bound, not from this class.
        return provideVehicleDatabase(
                module, contextProvider.get(), roomStoreProvider.get(), daoProvider.get());
    }
}
