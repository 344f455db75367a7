/*
 * Persists ServiceScheduleEntity objects in the schedule table and exposes one row by id as a Flow
 * that emits again whenever that table changes. The entity's type enum passes through
 * typeConverter: it is stored as an integer on write and converted back on read, while the other
 * fields are a nullable id and three nullable text columns. Four statement adapters built in the
 * constructor bind entity fields to placeholders in column order, and insert, update and delete
 * each run one of them in a suspending write transaction. observeServiceSchedule hands off to the
 * interface's default body with this instance.
 */
package com.dranonia.database.room.dao;

import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.EntityDeleteOrUpdateAdapter;

import com.dranonia.database.room.converters.EnumConverter;
import com.dranonia.database.room.entity.ServiceScheduleEntity;
import com.dranonia.entities.autovalue.ServiceScheduleModel;
import com.dranonia.entities.common.type.ServiceScheduleType;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceScheduleDaoImpl implements ServiceScheduleDao {
  // Database behind every adapter and query; createFlow also watches it for writes to schedule.
  public final RoomDatabase __db;

  public final EntityInsertAdapter<ServiceScheduleEntity> __insertAdapterOfServiceScheduleEntity;

  public final EntityInsertAdapter<ServiceScheduleEntity> __replaceAdapterOfServiceScheduleEntity;

  public final EntityDeleteOrUpdateAdapter<ServiceScheduleEntity> __deleteAdapterOfServiceScheduleEntity;

  public final EntityDeleteOrUpdateAdapter<ServiceScheduleEntity> __updateAdapterOfServiceScheduleEntity;

  // One converter instance, shared by all adapters and by observeScheduleById, maps the type enum
  // to an int and back.
  public final EnumConverter typeConverter = new EnumConverter();

  public ServiceScheduleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfServiceScheduleEntity = new EntityInsertAdapter<ServiceScheduleEntity>() {
      @Override
      public String createQuery() {
        // Five columns; the bind method below sets parameters 1 to 5 in this order.
        return "INSERT OR ABORT INTO `schedule` (`_id`,`type`,`mile_operations`,`month_operations`,`trim_value`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ServiceScheduleEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // type has no null branch: it is always bound as the integer the converter returns.
        statement.bindLong(2, typeConverter.serviceScheduleTypeToInt(entity.getType()));
        if (entity.getMileOperations() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMileOperations());
        }
        if (entity.getMonthOperations() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMonthOperations());
        }
        if (entity.getTrimValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTrimValue());
        }
      }
    };
    this.__replaceAdapterOfServiceScheduleEntity = new EntityInsertAdapter<ServiceScheduleEntity>() {
      @Override
      public String createQuery() {
        // Used by insert(): OR REPLACE overwrites an existing row with the same key rather than
        // failing.
        return "INSERT OR REPLACE INTO `schedule` (`_id`,`type`,`mile_operations`,`month_operations`,`trim_value`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ServiceScheduleEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, typeConverter.serviceScheduleTypeToInt(entity.getType()));
        if (entity.getMileOperations() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMileOperations());
        }
        if (entity.getMonthOperations() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMonthOperations());
        }
        if (entity.getTrimValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTrimValue());
        }
      }
    };
    this.__deleteAdapterOfServiceScheduleEntity = new EntityDeleteOrUpdateAdapter<ServiceScheduleEntity>() {
      @Override
      public String createQuery() {
        // Delete matches on _id alone; a null id binds NULL and matches no row.
        return "DELETE FROM `schedule` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ServiceScheduleEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfServiceScheduleEntity = new EntityDeleteOrUpdateAdapter<ServiceScheduleEntity>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `schedule` SET `_id` = ?,`type` = ?,`mile_operations` = ?,`month_operations` = ?,`trim_value` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ServiceScheduleEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, typeConverter.serviceScheduleTypeToInt(entity.getType()));
        if (entity.getMileOperations() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMileOperations());
        }
        if (entity.getMonthOperations() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMonthOperations());
        }
        if (entity.getTrimValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTrimValue());
        }
        // The sixth parameter repeats the id for the WHERE clause, so the row is located by the
        // same _id that is written in SET.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    };
  }

  @Override
  public kotlinx.coroutines.flow.Flow<ServiceScheduleEntity> observeScheduleById(final long id) {
    final String _sql = "\n"
            + "\t\tSelect *\n"
            + "\t\tFrom schedule\n"
            + "\t\tWhere _id = ?\n"
            + "\t";
    // The Flow queries again on every change to schedule and reads outside a transaction, as the
    // false argument says.
    return FlowUtil.createFlow(__db, false, new String[] {"schedule"}, _connection -> {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfMileOperations = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mile_operations");
        final int _cursorIndexOfMonthOperations = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "month_operations");
        final int _cursorIndexOfTrimValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trim_value");
        final ServiceScheduleEntity _result;
        // At most one row is read; if no schedule has this id, the Flow emits null.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          final ServiceScheduleType _tmpType;
          final int _tmp;
          // type is read as a plain int with no null check and turned back into the enum by the
          // same converter used when writing.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
          _tmpType = typeConverter.intToServiceScheduleType(_tmp);
          final String _tmpMileOperations;
          if (_stmt.isNull(_cursorIndexOfMileOperations)) {
            _tmpMileOperations = null;
          } else {
            _tmpMileOperations = _stmt.getText(_cursorIndexOfMileOperations);
          }
          final String _tmpMonthOperations;
          if (_stmt.isNull(_cursorIndexOfMonthOperations)) {
            _tmpMonthOperations = null;
          } else {
            _tmpMonthOperations = _stmt.getText(_cursorIndexOfMonthOperations);
          }
          final String _tmpTrimValue;
          if (_stmt.isNull(_cursorIndexOfTrimValue)) {
            _tmpTrimValue = null;
          } else {
            _tmpTrimValue = _stmt.getText(_cursorIndexOfTrimValue);
          }
          _result = new ServiceScheduleEntity(_tmpId,_tmpType,_tmpMileOperations,_tmpMonthOperations,_tmpTrimValue);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Delegates to the interface's default implementation.
  @Override
  public kotlinx.coroutines.flow.Flow<ServiceScheduleModel> observeServiceSchedule(final long id) {
    return ServiceScheduleDao.DefaultImpls.observeServiceSchedule(this, id);
  }

  // No externally supplied converters are reported; typeConverter is created by the field
  // initializer instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ServiceScheduleEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Runs inside a write transaction using the REPLACE adapter, so an existing _id is
      // overwritten.
      __replaceAdapterOfServiceScheduleEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final ServiceScheduleEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // UPDATE OR ABORT: a constraint violation aborts the statement, and a _id that matches no
      // row updates nothing.
      __updateAdapterOfServiceScheduleEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final ServiceScheduleEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // One DELETE per array element inside the single transaction; an empty array does nothing.
      __deleteAdapterOfServiceScheduleEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
