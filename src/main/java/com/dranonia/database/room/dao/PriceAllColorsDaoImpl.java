/*
 * Maps AllColorsEntity objects to rows of the price_all_colors table (_id, vehicle_id, color_name)
 * and back, all through the RoomDatabase passed to the constructor. The constructor builds four
 * statement adapters. Each pairs an SQL string with a bind method that fills its ? placeholders in
 * column order. The write methods hand an entity or array to one adapter inside a suspending write
 * transaction. getColorsForVehicle reads one vehicle's rows in a read-only call and rebuilds each
 * entity column by column, while getColorNames defers to the interface's default body, which
 * receives this instance.
 */
package com.dranonia.database.room.dao;

import kotlin.Unit;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;

import com.dranonia.database.room.entity.AllColorsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceAllColorsDaoImpl implements AllColorsDao {
  // Database shared by every query and write below; each adapter and query runs on a connection
  // obtained through it.
  public final RoomDatabase __db;

  // Plain insert: with OR ABORT a constraint conflict fails the statement and leaves the table as
  // it was.
  public final EntityInsertAdapter<AllColorsEntity> __insertAdapterOfAllColorsEntity;

  // Used by insert(): OR REPLACE removes a row that conflicts on a key before writing the new one,
  // so inserting an entity whose _id already exists overwrites that row instead of failing.
  public final EntityInsertAdapter<AllColorsEntity> __replaceAdapterOfAllColorsEntity;

  public final EntityDeleteOrUpdateAdapter<AllColorsEntity> __deleteAdapterOfAllColorsEntity;

  public final EntityDeleteOrUpdateAdapter<AllColorsEntity> __updateAdapterOfAllColorsEntity;

  public PriceAllColorsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAllColorsEntity = new EntityInsertAdapter<AllColorsEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `price_all_colors` (`_id`,`vehicle_id`,`color_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final AllColorsEntity entity) {
        // Each nullable property becomes SQL NULL instead of being unboxed, since unboxing a null
        // Integer or Long would throw; parameters 1 to 3 follow the column list in the query
        // above.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getVehicleId());
        }
        if (entity.getColorName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getColorName());
        }
      }
    };
    this.__replaceAdapterOfAllColorsEntity = new EntityInsertAdapter<AllColorsEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `price_all_colors` (`_id`,`vehicle_id`,`color_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final AllColorsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getVehicleId());
        }
        if (entity.getColorName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getColorName());
        }
      }
    };
    this.__deleteAdapterOfAllColorsEntity = new EntityDeleteOrUpdateAdapter<AllColorsEntity>() {
      @Override
      public String createQuery() {
        // Rows are matched on _id alone; an entity with a null id binds NULL, and _id = NULL is
        // never true in SQL, so such an entity deletes nothing.
        return "DELETE FROM `price_all_colors` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final AllColorsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfAllColorsEntity = new EntityDeleteOrUpdateAdapter<AllColorsEntity>() {
      @Override
      public String createQuery() {
        // Both SET and WHERE use _id, so the fourth parameter repeats the entity's id: the row is
        // found by that id and its other columns are overwritten.
        return "UPDATE OR ABORT `price_all_colors` SET `_id` = ?,`vehicle_id` = ?,`color_name` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final AllColorsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getVehicleId());
        }
        if (entity.getColorName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getColorName());
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
      }
    };
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object getColorNames(final long vehicleId,
      final Continuation<? super List<String>> $completion) {
    return AllColorsDao.DefaultImpls.getColorNames(this, vehicleId, $completion);
  }

  @Override
  public Object getColorsForVehicle(final long vehicleId,
      final Continuation<? super List<AllColorsEntity>> $completion) {
    final String _sql = "\n"
            + "\t\tSELECT *\n"
            + "\t\tFROM price_all_colors\n"
            + "\t\tWHERE vehicle_id = ?\n"
            + "\t";
    // The boolean arguments mark the call read-only and outside a transaction; the lambda runs on
    // a database connection, and its return value resumes the suspended caller.
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vehicleId);
        // Column positions are looked up by name once, before stepping, and the lookup throws if
        // the SELECT * result lacks a column, so a renamed column fails here rather than filling
        // the wrong field.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
        final int _cursorIndexOfColorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_name");
        final List<AllColorsEntity> _result = new ArrayList<AllColorsEntity>();
        // Each step() advances one row until none remain; a vehicle with no colors yields an empty
        // list, not null.
        while (_stmt.step()) {
          final AllColorsEntity _item;
          final Integer _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            // The stored id is narrowed to int to fit the entity's Integer id, while vehicle_id
            // keeps its full long value.
            _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          }
          final Long _tmpVehicleId;
          if (_stmt.isNull(_cursorIndexOfVehicleId)) {
            _tmpVehicleId = null;
          } else {
            _tmpVehicleId = _stmt.getLong(_cursorIndexOfVehicleId);
          }
          final String _tmpColorName;
          if (_stmt.isNull(_cursorIndexOfColorName)) {
            _tmpColorName = null;
          } else {
            _tmpColorName = _stmt.getText(_cursorIndexOfColorName);
          }
          _item = new AllColorsEntity(_tmpId,_tmpVehicleId,_tmpColorName);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Reports that this class needs no externally supplied type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final AllColorsEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Runs inside a write transaction; see the REPLACE adapter for what happens when the _id
      // already exists.
      __replaceAdapterOfAllColorsEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final AllColorsEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handle() runs the UPDATE once for this entity; if no row has its _id, nothing changes.
      __updateAdapterOfAllColorsEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final AllColorsEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handleMultiple() runs the DELETE once per array element within the single transaction
      // opened here, so a failure partway rolls the batch back; an empty array deletes nothing.
      __deleteAdapterOfAllColorsEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
