/*
 * Stores and reads rows of the motor_operation table through Room on top of a RoomDatabase. The
 * constructor builds four statement adapters that share one binding scheme: the entity's five
 * fields map, in order, to _id, operation_name, group_description, subgroup_description and
 * system_description, and a null field is bound as SQL NULL. Writes and one-shot reads run as
 * suspending calls through DBUtil.performSuspending. observeOperationsNotIn returns a Flow that
 * re-runs its query whenever motor_operation changes. getOperationsForLatestRecord reads a
 * different table, vehicle_record_operation, and fills only the id and name of each result.
 */
package com.dranonia.database.room.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.entity.MotorOperationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MotorOperationDaoImpl implements MotorOperationDao {
  // Database that every statement runs against; both the suspending calls and the Flow take their
  // connections from it.
  public final RoomDatabase database;

  // Plain insert; OR ABORT makes a key conflict fail the statement instead of overwriting the row
  // already stored.
  public final EntityInsertAdapter<MotorOperationEntity> motorOperationInsertionAdapter;

  // Upsert used by replaceOperations: OR REPLACE lets SQLite remove any row whose unique key
  // conflicts and then insert the new values.
  public final EntityInsertAdapter<MotorOperationEntity> motorOperationReplaceAdapter;

  // Deletes by _id only; an entity whose id is null binds NULL, and `_id = NULL` is never true in
  // SQL, so nothing is deleted.
  public final EntityDeleteOrUpdateAdapter<MotorOperationEntity> motorOperationDeletionAdapter;

  // Rewrites all five columns of the row found by the entity's own id.
  public final EntityDeleteOrUpdateAdapter<MotorOperationEntity> motorOperationUpdateAdapter;

  public MotorOperationDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.motorOperationInsertionAdapter = new EntityInsertAdapter<MotorOperationEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `motor_operation` (`_id`,`operation_name`,`group_description`,`subgroup_description`,`system_description`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final MotorOperationEntity entity) {
        // Placeholder indexes are 1-based and follow the column list in createQuery; changing one
        // without the other shifts every value into the wrong column.
        if (entity.getVtfId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getVtfId());
        }
        if (entity.getOperationName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOperationName());
        }
        if (entity.getGroupDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGroupDescription());
        }
        if (entity.getSubgroupDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubgroupDescription());
        }
        if (entity.getSystemDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSystemDescription());
        }
      }
    };
    this.motorOperationReplaceAdapter = new EntityInsertAdapter<MotorOperationEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `motor_operation` (`_id`,`operation_name`,`group_description`,`subgroup_description`,`system_description`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final MotorOperationEntity entity) {
        // Same binding order as the plain insert, because both statements list the columns
        // identically and differ only in their conflict clause.
        if (entity.getVtfId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getVtfId());
        }
        if (entity.getOperationName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOperationName());
        }
        if (entity.getGroupDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGroupDescription());
        }
        if (entity.getSubgroupDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubgroupDescription());
        }
        if (entity.getSystemDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSystemDescription());
        }
      }
    };
    this.motorOperationDeletionAdapter = new EntityDeleteOrUpdateAdapter<MotorOperationEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `motor_operation` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final MotorOperationEntity entity) {
        if (entity.getVtfId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getVtfId());
        }
      }
    };
    this.motorOperationUpdateAdapter = new EntityDeleteOrUpdateAdapter<MotorOperationEntity>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `motor_operation` SET `_id` = ?,`operation_name` = ?,`group_description` = ?,`subgroup_description` = ?,`system_description` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final MotorOperationEntity entity) {
        // Position 1 feeds SET _id and position 6 feeds the WHERE clause; both read getVtfId, so
        // an update never moves a row to a new key.
        if (entity.getVtfId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getVtfId());
        }
        if (entity.getOperationName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOperationName());
        }
        if (entity.getGroupDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGroupDescription());
        }
        if (entity.getSubgroupDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubgroupDescription());
        }
        if (entity.getSystemDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSystemDescription());
        }
        if (entity.getVtfId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVtfId());
        }
      }
    };
  }

  // Returns an empty list, because the entity's Long and String fields need no type converter
  // classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The interface default receives this DAO and the list, so the way entities are excluded is
  // decided there and not in this class.
  @Override
  public Flow<List<MotorOperationEntity>> observeOperationsExcluding(final List<MotorOperationEntity> operations) {
    // Forwards to the default implementation declared on the interface.
    return MotorOperationDao.DefaultImpls.observeOperationsExcluding(this, operations);
  }

  @Override
  public Object getOperationsForLatestRecord(final long vehicleID, final Continuation<? super List<MotorOperationEntity>> $completion) {
    // The true and false flags ask for a read-only connection with no transaction, which is enough
    // for a single SELECT that runs once.
    return DBUtil.performSuspending(database, true, false, connection -> {
      // The subquery picks the vehicle's newest record with a nonzero user_record_id, ordered by
      // date and then by odometer, so between two records on the same date the one with the higher
      // odometer wins. If the vehicle has no such record, the subquery yields NULL, the outer
      // comparison matches nothing and the list comes back empty.
      final String _sql = "\n" +
                  "\t\t\t\t\tSELECT * FROM vehicle_record_operation WHERE record_local_id=\n" +
                  "\t\t\t\t\t\t(SELECT _id \n" +
                  "\t\t\t\t\t\tFROM record \n" +
                  "\t\t\t\t\t\tWHERE vehicle_id=? \n" +
                  "\t\t\t\t\t\tAND user_record_id<>0 \n" +
                  "\t\t\t\t\t\tORDER BY date DESC, odometer DESC \n" +
                  "\t\t\t\t\t\tLIMIT 1)\n" +
                  "\t\t\t\t";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The only placeholder is the vehicle_id inside the subquery.
        _stmt.bindLong(_argIndex, vehicleID);
        // Only _id and operation_name are looked up; getColumnIndexOrThrow fails the call if
        // vehicle_record_operation lacks either column.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfOperationName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operation_name");
        final List<MotorOperationEntity> _result = new ArrayList<MotorOperationEntity>();
        while (_stmt.step()) {
          final Long _tmpVtfId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpVtfId = null;
          } else {
            _tmpVtfId = _stmt.getLong(_cursorIndexOfId);
          }
          final String _tmpOperationName;
          if (_stmt.isNull(_cursorIndexOfOperationName)) {
            _tmpOperationName = null;
          } else {
            _tmpOperationName = _stmt.getText(_cursorIndexOfOperationName);
          }
          // The three description fields are not read from this table and are left null.
          _result.add(new MotorOperationEntity(_tmpVtfId,_tmpOperationName,null,null,null));
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when reading a row throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object replaceOperations(final MotorOperationEntity[] motorOperationEntities,
      final Continuation<? super Unit> $completion) {
    // The false and true flags ask for a writable connection inside a transaction, so the whole
    // array is written together, or not at all if any row fails.
    return DBUtil.performSuspending(database, false, true, (connection) -> {
      return MotorOperationDaoImpl.this.replaceOperationsInTransaction(motorOperationEntities, connection);
      }, $completion);
  }

  // Writes each entity with the OR REPLACE statement in array order, so a later entity with the
  // same _id as an earlier one overwrites it.
  public final Unit replaceOperationsInTransaction(final MotorOperationEntity[] motorOperationEntities,
      SQLiteConnection _connection) {
    motorOperationReplaceAdapter.insert(_connection, motorOperationEntities);
    // Unit.INSTANCE is the value the Kotlin suspend contract expects from a function that returns
    // nothing.
    return Unit.INSTANCE;
  }

  @Override
  public Flow<List<MotorOperationEntity>> observeOperationsNotIn(final List<Long> vtfIds) {
    // The SQL is built once, when the Flow is created, with one placeholder for each list element.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM motor_operation WHERE _id NOT IN (");
    final int _inputSize = vtfIds.size();
    // For example, for vtfIds [3, 7] this appends "?,?", which gives "... NOT IN (?,?) ORDER BY
    // system_description,operation_name ASC", and the loop below binds 3 to index 1 and 7 to index
    // 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY system_description,operation_name ASC");
    final String _sql = _stringBuilder.toString();
    // The Flow re-runs this block whenever motor_operation is written to; false means the read is
    // not wrapped in a transaction.
    return FlowUtil.createFlow(database, false, new String[] {"motor_operation"}, connection -> {
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The list is read again on every re-run, so its size must stay what it was when the SQL
        // was built, or the number of placeholders no longer matches.
        for (final Long _item : vtfIds) {
          if (_item == null) {
            // A NULL in a NOT IN list makes the test unknown for every row, so any null element
            // empties the result.
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfVtfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfOperationName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operation_name");
        final int _cursorIndexOfGroupDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_description");
        final int _cursorIndexOfSubgroupDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subgroup_description");
        final int _cursorIndexOfSystemDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "system_description");
        final List<MotorOperationEntity> _result = new ArrayList<MotorOperationEntity>();
        // Unlike getOperationsForLatestRecord, this reads every column of motor_operation, so all
        // five fields are filled.
        while (_stmt.step()) {
          final Long _tmpVtfId;
          if (_stmt.isNull(_cursorIndexOfVtfId)) {
            _tmpVtfId = null;
          } else {
            _tmpVtfId = _stmt.getLong(_cursorIndexOfVtfId);
          }
          final String _tmpOperationName;
          if (_stmt.isNull(_cursorIndexOfOperationName)) {
            _tmpOperationName = null;
          } else {
            _tmpOperationName = _stmt.getText(_cursorIndexOfOperationName);
          }
          final String _tmpGroupDescription;
          if (_stmt.isNull(_cursorIndexOfGroupDescription)) {
            _tmpGroupDescription = null;
          } else {
            _tmpGroupDescription = _stmt.getText(_cursorIndexOfGroupDescription);
          }
          final String _tmpSubgroupDescription;
          if (_stmt.isNull(_cursorIndexOfSubgroupDescription)) {
            _tmpSubgroupDescription = null;
          } else {
            _tmpSubgroupDescription = _stmt.getText(_cursorIndexOfSubgroupDescription);
          }
          final String _tmpSystemDescription;
          if (_stmt.isNull(_cursorIndexOfSystemDescription)) {
            _tmpSystemDescription = null;
          } else {
            _tmpSystemDescription = _stmt.getText(_cursorIndexOfSystemDescription);
          }
          _result.add(new MotorOperationEntity(_tmpVtfId,_tmpOperationName,_tmpGroupDescription,_tmpSubgroupDescription,_tmpSystemDescription));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
