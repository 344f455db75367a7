/*
 * Supplies the SupportSQLiteOpenHelper that BriteDatabaseFactory takes, obtained from
 * DatabaseModule.provideOpenHelper given a VehicleDatabase. get resolves the VehicleDatabase
 * provider and passes the result through the static provideSupportDatabase, which throws a
 * NullPointerException with the message if the module returns null.
 */
package com.dranonia.database.injection.module;

import com.dranonia.database.room.VehicleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SupportDatabaseFactory implements Factory<SupportSQLiteOpenHelper> {
    public final DatabaseModule module;
    public final Provider<VehicleDatabase> vehicleDatabaseProvider;

    public SupportDatabaseFactory(
            DatabaseModule module, Provider<VehicleDatabase> vehicleDatabaseProvider) {
        this.module = module;
        this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    }

    public static SupportDatabaseFactory create(
            DatabaseModule module, Provider<VehicleDatabase> vehicleDatabaseProvider) {
        return new SupportDatabaseFactory(module, vehicleDatabaseProvider);
    }

    public static SupportSQLiteOpenHelper provideSupportDatabase(
            DatabaseModule instance, VehicleDatabase vehicleDatabase) {
        return Preconditions.checkNotNull(instance.provideOpenHelper(vehicleDatabase),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SupportSQLiteOpenHelper get() {
        // Nothing is cached here, so whether repeated calls share one VehicleDatabase, and
        // therefore one open helper, depends on how vehicleDatabaseProvider is bound.
        return provideSupportDatabase(module, vehicleDatabaseProvider.get());
    }
}
