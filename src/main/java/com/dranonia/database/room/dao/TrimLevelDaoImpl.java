/*
 * Implements the trim level data access object on Room, reading and writing rows of the trim_level
 * table. The constructor builds four statement adapters once, each pairing an SQL string with a
 * bind routine that copies one entity's fields into 1-based statement parameters in column order.
 * Writes go through DBUtil.performSuspending as suspending, non-read-only transactions. The
 * vehicle query returns a Flow that Room re-runs whenever trim_level is invalidated, so collectors
 * see writes made through this class. The database handle and the four adapters are final and set
 * only in the constructor.
 */
package com.dranonia.database.room.dao;

import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.SQLiteStatementUtil;

import com.dranonia.database.room.entity.TrimLevelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrimLevelDaoImpl extends TrimLevelDao {
  // Database handle that the flow and every suspending write take their connections from.
  public final RoomDatabase __db;

  // Insert adapter with OR ABORT conflict handling: a row whose _id already exists makes the
  // statement fail and roll back its own changes instead of overwriting the row.
  public final EntityInsertAdapter<TrimLevelEntity> __insertAdapterOfTrimLevelEntity;

  // Insert adapter with OR REPLACE conflict handling, the one insert() uses: SQLite deletes any
  // existing row that clashes on _id or another unique key, then inserts the new row in its place.
  public final EntityInsertAdapter<TrimLevelEntity> __insertAdapterOfTrimLevelEntity_1;

  // Deletes by primary key only; the entity's other fields are ignored.
  public final EntityDeleteOrUpdateAdapter<TrimLevelEntity> __deleteAdapterOfTrimLevelEntity;

  // Rewrites all eight columns of the row matched by the entity's _id.
  public final EntityDeleteOrUpdateAdapter<TrimLevelEntity> __updateAdapterOfTrimLevelEntity;

  public TrimLevelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTrimLevelEntity = new EntityInsertAdapter<TrimLevelEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `trim_level` (`_id`,`vehicle_id`,`submodel_id`,`engine_base_id`,`engine_designation_id`,`model`,`submodel_name`,`description`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.SQLiteStatement statement, TrimLevelEntity entity) {
        // Parameter indices follow the column list in createQuery, starting at 1. A null boxed
        // field is bound as SQL NULL instead of being passed to bindLong, where unboxing a null
        // Long would throw.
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
        if (entity.getSubmodelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSubmodelId());
        }
        if (entity.getEngineBaseId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEngineBaseId());
        }
        if (entity.getEngineDesignationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getEngineDesignationId());
        }
        // Text columns use bindText, and null strings become NULL the same way as the numeric ids.
        if (entity.getModel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getModel());
        }
        if (entity.getSubModelName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSubModelName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDescription());
        }
      }
    };
    // The bindings match the OR ABORT adapter exactly; only the conflict clause in the SQL
    // differs, so a column change has to be made in both bind routines.
    this.__insertAdapterOfTrimLevelEntity_1 = new EntityInsertAdapter<TrimLevelEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `trim_level` (`_id`,`vehicle_id`,`submodel_id`,`engine_base_id`,`engine_designation_id`,`model`,`submodel_name`,`description`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.SQLiteStatement statement, TrimLevelEntity entity) {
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
        if (entity.getSubmodelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSubmodelId());
        }
        if (entity.getEngineBaseId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEngineBaseId());
        }
        if (entity.getEngineDesignationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getEngineDesignationId());
        }
        if (entity.getModel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getModel());
        }
        if (entity.getSubModelName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSubModelName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDescription());
        }
      }
    };
    this.__deleteAdapterOfTrimLevelEntity = new EntityDeleteOrUpdateAdapter<TrimLevelEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `trim_level` WHERE `_id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.SQLiteStatement statement, TrimLevelEntity entity) {
        // A null id binds NULL, and `_id = NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfTrimLevelEntity = new EntityDeleteOrUpdateAdapter<TrimLevelEntity>() {
      @Override
      public String createQuery() {
        // Parameters 1 to 8 are the new values and parameter 9 is the WHERE key. Both come from
        // the same getId(), so this statement never changes a row's primary key.
        return "UPDATE OR ABORT `trim_level` SET `_id` = ?,`vehicle_id` = ?,`submodel_id` = ?,`engine_base_id` = ?,`engine_designation_id` = ?,`model` = ?,`submodel_name` = ?,`description` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.SQLiteStatement statement, TrimLevelEntity entity) {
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
        if (entity.getSubmodelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSubmodelId());
        }
        if (entity.getEngineBaseId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEngineBaseId());
        }
        if (entity.getEngineDesignationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getEngineDesignationId());
        }
        if (entity.getModel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getModel());
        }
        if (entity.getSubModelName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSubModelName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDescription());
        }
        // The id is bound a second time for the WHERE clause: for an entity with id 42, parameters
        // 1 and 9 both receive 42. A null id matches no row, so the update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getId());
        }
      }
    };
  }

  // No type converters are needed, because every column maps straight to a Long or String
  // accessor.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Emits the trim levels of one vehicle as a list, and emits the list again after each change to
  // trim_level.
  @Override
  public kotlinx.coroutines.flow.Flow<List<TrimLevelEntity>> getTrimLevelsByVehicleId(final long vehicleId) {
    // vehicle_id is the only bound parameter. Ordering by _id keeps the list order stable from one
    // emission to the next.
    final String _sql = "\n"
            + "\t\tSELECT  *  \n"
            + "\t\tFROM trim_level\n"
            + "\t\tWHERE vehicle_id=? \n"
            + "\t\tORDER BY _id ASC\n"
            + "\t";
    // The lambda runs when the Flow is collected and again each time Room's invalidation tracking
    // reports a change to trim_level. The false argument means the read is not wrapped in a
    // transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"trim_level"}, connection -> {
        final androidx.sqlite.SQLiteStatement _stmt = connection.prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, vehicleId);
          // Column positions are resolved by name once, before any row is read. A missing column
          // throws here instead of yielding misplaced values later.
          final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
          final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
          final int _cursorIndexOfSubmodelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodel_id");
          final int _cursorIndexOfEngineBaseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_base_id");
          final int _cursorIndexOfEngineDesignationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engine_designation_id");
          final int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
          final int _cursorIndexOfSubModelName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodel_name");
          final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
          final List<TrimLevelEntity> _result = new ArrayList<TrimLevelEntity>();
          // step() returns false after the last row, so a vehicle with no trim levels yields an
          // empty list, never null.
          while (_stmt.step()) {
            // isNull is checked first because getLong on a NULL column returns 0, which could not
            // be told apart from a stored 0.
            final Long _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_cursorIndexOfId);
            }
            final Long _tmpVehicleId;
            if (_stmt.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _stmt.getLong(_cursorIndexOfVehicleId);
            }
            final Long _tmpSubmodelId;
            if (_stmt.isNull(_cursorIndexOfSubmodelId)) {
              _tmpSubmodelId = null;
            } else {
              _tmpSubmodelId = _stmt.getLong(_cursorIndexOfSubmodelId);
            }
            final Long _tmpEngineBaseId;
            if (_stmt.isNull(_cursorIndexOfEngineBaseId)) {
              _tmpEngineBaseId = null;
            } else {
              _tmpEngineBaseId = _stmt.getLong(_cursorIndexOfEngineBaseId);
            }
            final Long _tmpEngineDesignationId;
            if (_stmt.isNull(_cursorIndexOfEngineDesignationId)) {
              _tmpEngineDesignationId = null;
            } else {
              _tmpEngineDesignationId = _stmt.getLong(_cursorIndexOfEngineDesignationId);
            }
            final String _tmpModel;
            if (_stmt.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _stmt.getText(_cursorIndexOfModel);
            }
            final String _tmpSubModelName;
            if (_stmt.isNull(_cursorIndexOfSubModelName)) {
              _tmpSubModelName = null;
            } else {
              _tmpSubModelName = _stmt.getText(_cursorIndexOfSubModelName);
            }
            final String _tmpDescription;
            if (_stmt.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
            }
            // The arguments are passed in the same order as the columns in the INSERT statements.
            _result.add(new TrimLevelEntity(_tmpId,_tmpVehicleId,_tmpSubmodelId,_tmpEngineBaseId,_tmpEngineDesignationId,_tmpModel,_tmpSubModelName,_tmpDescription));
          }
          return _result;
        } finally {
          _stmt.close();
        }
    });
  }

  // The Object return and Continuation parameter are the Java form of a Kotlin suspend function.
  // Because this goes through the OR REPLACE adapter, inserting an entity whose _id already exists
  // overwrites that row instead of failing.
  @Override
  public Object insert(final TrimLevelEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      __insertAdapterOfTrimLevelEntity_1.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // handle returns a row count that is discarded, so updating an entity with no matching row
  // completes without error.
  @Override
  public Object update(final TrimLevelEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      __updateAdapterOfTrimLevelEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // handleMultiple runs the delete once per array element inside a single transaction. If one
  // element throws, none of the deletions commit, and an empty array does nothing.
  @Override
  public Object delete(final TrimLevelEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      __deleteAdapterOfTrimLevelEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
