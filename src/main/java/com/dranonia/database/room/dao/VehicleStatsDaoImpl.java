/*
 * Runs one Room query that counts all vehicle rows and the vehicle_shop_rel rows marked favorite,
 * and wraps both counts in a Location. The result is exposed as a Flow that re-runs the query when
 * the listed tables change.
 */
package com.dranonia.database.room.dao;

import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;

import com.dranonia.entities.kotlin.Location;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class VehicleStatsDaoImpl extends LocationDao {
  public final RoomDatabase __db;

  public VehicleStatsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<Location> getLocations() {
    final String _sql = "\n"
            + "\t\tSELECT \n"
            + "\t\t\t(SELECT COUNT(*) FROM vehicle) \n"
            + "\t\t\tAS numVehicles,\n"
            + "\t\t\t(SELECT COUNT(*) FROM vehicle_shop_rel\n"
            + "\t\t\tWHERE favorite=1)\n"
            + "\t\t\tAS numFavoriteShops\n"
            + "\t";
    // Both tables are listed so that a write to either one triggers a new emission. Leaving one
    // out would let its count go stale.
    return FlowUtil.createFlow(__db, false, new String[] {"vehicle", "vehicle_shop_rel"}, (_connection) -> {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Location _result;
        if (_stmt.step()) {
          final int _tmpNumVehicles;
          // COUNT comes back as a long, and the cast narrows it to int.
          _tmpNumVehicles = (int) (_stmt.getLong(0));
          final int _tmpNumFavoriteShops;
          _tmpNumFavoriteShops = (int) (_stmt.getLong(1));
          _result = new Location(_tmpNumVehicles,_tmpNumFavoriteShops);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing the statement in finally releases it even when a column read throws.
        _stmt.close();
      }
    });
  }
}
