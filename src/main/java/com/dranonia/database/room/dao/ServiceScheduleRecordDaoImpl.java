/*
 * Reads schedule_record rows for a vehicle in two ways: as lists emitted through a Flow whenever
 * that table changes, or once through a suspending call filtered by a list of keys. Each row's
 * severe column holds an integer that is read back as a nullable Boolean, and
 * observeScheduleRecords binds its boolean argument in the same 1-or-0 form. The write methods and
 * the four adapters built in the constructor work on ServiceScheduleEntity rows of the schedule
 * table, binding the type enum through typeConverter. insert, update and delete each run one
 * adapter in a suspending write transaction, and two model-returning methods hand off to the
 * interface's default bodies with this instance.
 */
package com.dranonia.database.room.dao;

import kotlin.Unit;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.EntityDeleteOrUpdateAdapter;

import com.dranonia.database.room.converters.EnumConverter;
import com.dranonia.database.room.entity.ServiceScheduleEntity;
import com.dranonia.database.room.entity.ServiceScheduleRecordEntity;
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceScheduleRecordDaoImpl implements ServiceScheduleRecordDao {
  // Database shared by every query and adapter; the Flows use it to watch schedule_record for
  // changes.
  public final RoomDatabase __db;

  public final EntityInsertAdapter<ServiceScheduleEntity> __insertAdapterOfServiceScheduleEntity;

  public final EntityInsertAdapter<ServiceScheduleEntity> __replaceAdapterOfServiceScheduleEntity;

  public final EntityDeleteOrUpdateAdapter<ServiceScheduleEntity> __deleteAdapterOfServiceScheduleEntity;

  public final EntityDeleteOrUpdateAdapter<ServiceScheduleEntity> __updateAdapterOfServiceScheduleEntity;

  // Converter used by the adapters to store the schedule type as an integer.
  public final EnumConverter typeConverter = new EnumConverter();

  public ServiceScheduleRecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfServiceScheduleEntity = new EntityInsertAdapter<ServiceScheduleEntity>() {
      @Override
      public String createQuery() {
        // Five columns, bound by position in this order by the method below.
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
        // type is bound unconditionally through the converter; unlike the other fields it has no
        // null branch.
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
        // Used by insert(): OR REPLACE writes over a row with the same key instead of failing.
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
        // Matches on _id alone; a null id binds NULL and so matches no row.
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
        // The sixth parameter repeats the id for WHERE, so the row with that _id is found and all
        // its columns are rewritten.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    };
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<ServiceScheduleRecordEntity>> observeScheduleRecords(final long vehicleId,
      final boolean isRecommended) {
    // severe is compared with the isRecommended argument, so passing true selects rows whose
    // severe column is 1.
    final String _sql = "\n"
            + "\t\tSelect *\n"
            + "\t\tFrom schedule_record\n"
            + "\t\tWhere (\n"
            + "\t\t\tvehicle_id = ?\n"
            + "\t\t\tAnd severe = ?\n"
            + "\t\t)\n"
            + "\t";
    // createFlow runs this lambda again and emits a fresh list whenever schedule_record is
    // reported changed; it reads outside a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"schedule_record"}, _connection -> {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vehicleId);
        _argIndex = 2;
        // SQLite has no boolean type, so the flag is bound as 1 for true and 0 for false.
        final int _tmp = isRecommended ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Column positions are looked up by name on each run; a missing column throws here.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
        final int _cursorIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _cursorIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final int _cursorIndexOfSevere = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "severe");
        final List<ServiceScheduleRecordEntity> _result = new ArrayList<ServiceScheduleRecordEntity>();
        while (_stmt.step()) {
          final ServiceScheduleRecordEntity _item;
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
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfKey);
          }
          final String _tmpValue;
          if (_stmt.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_cursorIndexOfValue);
          }
          final Boolean _tmpSevere;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSevere)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfSevere));
          }
          // NULL stays null, and any nonzero value maps to true: a stored 2 reads back as true,
          // and 0 as false.
          _tmpSevere = _tmp_1 == null ? null : _tmp_1 != 0;
          _item = new ServiceScheduleRecordEntity(_tmpId,_tmpVehicleId,_tmpKey,_tmpValue,_tmpSevere);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getScheduleRecordsByKeys(final long vehicleId, final List<String> keys,
      final Continuation<? super List<ServiceScheduleRecordEntity>> $completion) {
    // The query is assembled on each call because the number of IN placeholders depends on
    // keys.size().
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\tSelect *");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\tFrom schedule_record");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\tWhere (");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tvehicle_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tAnd `key` IN (");
    final int _inputSize = keys.size();
    // Appends one ? per key, separated by commas, so three keys give ?,?,?; with an empty list
    // nothing is appended and the IN list is left empty.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t)");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t");
    final String _sql = _stringBuilder.toString();
    // Runs read-only and outside a transaction; the SQL string is complete before the connection
    // is used.
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vehicleId);
        // vehicleId takes parameter 1, so the keys fill parameters 2 onward in list order; for
        // keys a and b, a binds to 2 and b to 3, matching the two placeholders appended above.
        _argIndex = 2;
        for (String _item : keys) {
          // A null key binds NULL, which an IN test never matches.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
        final int _cursorIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _cursorIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final int _cursorIndexOfSevere = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "severe");
        final List<ServiceScheduleRecordEntity> _result = new ArrayList<ServiceScheduleRecordEntity>();
        // Rows are decoded the same way as in observeScheduleRecords, including the
        // integer-to-Boolean mapping of severe.
        while (_stmt.step()) {
          final ServiceScheduleRecordEntity _item_1;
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
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfKey);
          }
          final String _tmpValue;
          if (_stmt.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_cursorIndexOfValue);
          }
          final Boolean _tmpSevere;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSevere)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfSevere));
          }
          _tmpSevere = _tmp_1 == null ? null : _tmp_1 != 0;
          _item_1 = new ServiceScheduleRecordEntity(_tmpId,_tmpVehicleId,_tmpKey,_tmpValue,_tmpSevere);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<String>> observeRecordKeys(final long vehicleId) {
    final String _sql = "\n"
            + "\t\tSelect `key`\n"
            + "\t\tFrom schedule_record\n"
            + "\t\tWhere (vehicle_id = ?)\n"
            + "\t";
    // Only the key column is selected, so each value is read from result position 0 rather than
    // looked up by name.
    return FlowUtil.createFlow(__db, false, new String[] {"schedule_record"}, _connection -> {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vehicleId);
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // A NULL key is added to the list as null rather than skipped, so the list has one entry
          // per row.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Delegates to the interface's default implementation.
  @Override
  public kotlinx.coroutines.flow.Flow<List<ServiceScheduleRecordModel>> observeScheduleRecordModels(final long vehicleId,
      final boolean isRecommended) {
    return ServiceScheduleRecordDao.DefaultImpls.observeScheduleRecordModels(this, vehicleId, isRecommended);
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object getScheduleRecordModelsByKeys(final long vehicleId, final List<String> keys,
      final Continuation<? super List<? extends ServiceScheduleRecordModel>> $completion) {
    return ServiceScheduleRecordDao.DefaultImpls.getScheduleRecordModelsByKeys(this, vehicleId, keys, $completion);
  }

  // No externally supplied converters are reported; typeConverter is created by the field
  // initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ServiceScheduleEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Writes the entity into the schedule table inside a write transaction using the REPLACE
      // adapter, so an existing _id is overwritten.
      __replaceAdapterOfServiceScheduleEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final ServiceScheduleEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Runs the schedule UPDATE once; an id that matches no row changes nothing.
      __updateAdapterOfServiceScheduleEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final ServiceScheduleEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // One DELETE per element within a single transaction; an empty array deletes nothing.
      __deleteAdapterOfServiceScheduleEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
