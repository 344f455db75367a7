/*
 * Stores and reads rows of entered_shop_rel, each of which links a vehicle id to a component code
 * and a last-updated date. The constructor builds four statement adapters over the shared
 * RoomDatabase. The write methods run one adapter each inside a suspending transaction. The two
 * reads prepare a SELECT, bind arguments, map rows to EnteredShopRelEntity and close the statement
 * in a finally block. Dates cross the database boundary as Long values from one DateConverter
 * instance, which all adapters and both reads share. getComponents returns a Flow that re-runs
 * whenever the table changes, while getComponent answers once.
 */
package com.dranonia.database.room.dao;

import kotlin.Unit;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.DateConverter;
import com.dranonia.database.room.entity.EnteredShopRelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements ComponentDao over entered_shop_rel; every statement is prepared on connections from
 * the RoomDatabase passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnteredShopDaoImpl implements ComponentDao {
  // Supplies connections for reads and writes and the table-change tracking that getComponents
  // relies on to re-emit.
  public final RoomDatabase __db;

  // Plain INSERT OR ABORT adapter: a row that breaks a constraint fails the statement instead of
  // overwriting; the insert method below uses the replace adapter instead.
  public final EntityInsertAdapter<EnteredShopRelEntity> __insertAdapterOfEnteredShopRelEntity;

  // Deletes by primary key alone; the entity's other fields play no part in choosing the row.
  public final EntityDeleteOrUpdateAdapter<EnteredShopRelEntity> __deleteAdapterOfEnteredShopRelEntity;

  // Backs insert: INSERT OR REPLACE deletes any existing row that conflicts, for example one with
  // the same _id, and writes the new values in its place.
  public final EntityInsertAdapter<EnteredShopRelEntity> __insertOrReplaceAdapterOfEnteredShopRelEntity;

  // Backs update; it rewrites every column of the row whose _id equals the entity's id.
  public final EntityDeleteOrUpdateAdapter<EnteredShopRelEntity> __updateAdapterOfEnteredShopRelEntity;

  // Shared by the adapters and the reads, so a date is encoded on write and decoded on read by the
  // same instance.
  public final DateConverter __dateConverter = new DateConverter();

  public EnteredShopDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEnteredShopRelEntity = new EntityInsertAdapter<EnteredShopRelEntity>() {
      @Override
      public String createQuery() {
        // Four placeholders filled by bind in column-list order; adding or reordering a column
        // means renumbering every bind call below.
        return "INSERT OR ABORT INTO `entered_shop_rel` (`_id`,`vehicle_id_rel`,`comp_code_rel`,`last_updated_rel`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final EnteredShopRelEntity entity) {
        // Each nullable field is bound as SQL NULL rather than skipped, so all four placeholders
        // are always set.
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
        if (entity.getCompCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCompCode());
        }
        // The date is converted to a Long before binding; if the converter returns null, the
        // column is stored as NULL.
        final Long _tmp = __dateConverter.dateToMillis(entity.getLastUpdated());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__deleteAdapterOfEnteredShopRelEntity = new EntityDeleteOrUpdateAdapter<EnteredShopRelEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `entered_shop_rel` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final EnteredShopRelEntity entity) {
        // A null id binds NULL, and `_id = NULL` is never true in SQL, so such an entity deletes
        // no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__insertOrReplaceAdapterOfEnteredShopRelEntity = new EntityInsertAdapter<EnteredShopRelEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `entered_shop_rel` (`_id`,`vehicle_id_rel`,`comp_code_rel`,`last_updated_rel`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final EnteredShopRelEntity entity) {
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
        if (entity.getCompCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCompCode());
        }
        final Long _tmp = __dateConverter.dateToMillis(entity.getLastUpdated());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__updateAdapterOfEnteredShopRelEntity = new EntityDeleteOrUpdateAdapter<EnteredShopRelEntity>() {
      @Override
      public String createQuery() {
        // The key appears twice, as a SET value and in the WHERE clause; both are bound from
        // getId, so a row keeps its own id.
        return "UPDATE OR ABORT `entered_shop_rel` SET `_id` = ?,`vehicle_id_rel` = ?,`comp_code_rel` = ?,`last_updated_rel` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final EnteredShopRelEntity entity) {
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
        if (entity.getCompCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCompCode());
        }
        final Long _tmp = __dateConverter.dateToMillis(entity.getLastUpdated());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Placeholder 5 is the WHERE key; with a null id no row matches and the update changes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }
    };
  }

  @Override
  public Object getComponent(final long vehicleId, final String compCode,
      final Continuation<? super EnteredShopRelEntity> $completion) {
    // Requires both the vehicle and the code to match, then LIMIT 1 keeps at most one row. In NOT
    // LIKE 'manual_%' the underscore is a one-character wildcard and SQLite LIKE ignores ASCII
    // case, so manual_brakes, manualX and MANUAL_x are all excluded.
    final String _sql = "\n"
            + "\t\tSELECT * FROM entered_shop_rel \n"
            + "\t\tWHERE vehicle_id_rel = ? \n"
            + "\t\tAND comp_code_rel = ? \n"
            + "\t\tAND comp_code_rel NOT LIKE 'manual_%' \n"
            + "\t\tLIMIT 1\n"
            + "\t\t";
    // The arguments true and false ask for a read-only connection outside a transaction; the
    // Object result is either the entity or the coroutine suspension marker.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vehicleId);
        _argIndex = 2;
        // A null code binds NULL, which no equality test matches, so the lookup returns null.
        if (compCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, compCode);
        }
        // Columns are found by name because the query uses SELECT *; a missing column throws
        // rather than reading the wrong slot.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id_rel");
        final int _columnIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code_rel");
        final int _columnIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_updated_rel");
        final EnteredShopRelEntity _result;
        // step() is false when nothing matched, and then the method returns null instead of
        // throwing.
        if (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // _id comes out as a long and is narrowed to int to fill the entity's Integer id.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final Long _tmpVehicleId;
          if (_stmt.isNull(_columnIndexOfVehicleId)) {
            _tmpVehicleId = null;
          } else {
            _tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId);
          }
          final String _tmpCompCode;
          if (_stmt.isNull(_columnIndexOfCompCode)) {
            _tmpCompCode = null;
          } else {
            _tmpCompCode = _stmt.getText(_columnIndexOfCompCode);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfLastUpdated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfLastUpdated);
          }
          final Date _tmpLastUpdated;
          // The stored Long, or null, goes back through the same converter that produced it on
          // write.
          _tmpLastUpdated = __dateConverter.millisToDate(_tmp);
          _result = new EnteredShopRelEntity(_tmpId,_tmpVehicleId,_tmpCompCode,_tmpLastUpdated);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<EnteredShopRelEntity>> getComponents(final long vehicleId) {
    // No ORDER BY and no LIMIT, so every row of the vehicle is returned in whatever order SQLite
    // yields.
    final String _sql = "\n"
            + "\t\tSELECT * FROM entered_shop_rel \n"
            + "\t\tWHERE vehicle_id_rel = ? \n"
            + "\t\t";
    // Watches entered_shop_rel: the block runs on collection and again after each change to that
    // table, and each run emits a new list. The false means no transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"entered_shop_rel"}, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vehicleId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id_rel");
        final int _columnIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code_rel");
        final int _columnIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_updated_rel");
        // A vehicle with no rows yields an empty list, never null.
        final List<EnteredShopRelEntity> _result = new ArrayList<EnteredShopRelEntity>();
        while (_stmt.step()) {
          final EnteredShopRelEntity _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final Long _tmpVehicleId;
          if (_stmt.isNull(_columnIndexOfVehicleId)) {
            _tmpVehicleId = null;
          } else {
            _tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId);
          }
          final String _tmpCompCode;
          if (_stmt.isNull(_columnIndexOfCompCode)) {
            _tmpCompCode = null;
          } else {
            _tmpCompCode = _stmt.getText(_columnIndexOfCompCode);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfLastUpdated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfLastUpdated);
          }
          final Date _tmpLastUpdated;
          _tmpLastUpdated = __dateConverter.millisToDate(_tmp);
          _item = new EnteredShopRelEntity(_tmpId,_tmpVehicleId,_tmpCompCode,_tmpLastUpdated);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because the converters this class uses are created in its own field
  // initializers, so none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final EnteredShopRelEntity entity, final Continuation<? super Unit> $completion) {
    // Writable connection inside a transaction. Through the replace adapter, inserting an entity
    // whose _id already exists overwrites that row instead of failing.
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      __insertOrReplaceAdapterOfEnteredShopRelEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final EnteredShopRelEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handle runs the UPDATE OR ABORT statement once; a constraint violation aborts it and the
      // error reaches the caller.
      __updateAdapterOfEnteredShopRelEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final EnteredShopRelEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handleMultiple binds and runs the delete once per entity, all inside the one transaction
      // opened here; an empty array deletes nothing.
      __deleteAdapterOfEnteredShopRelEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
