package com.dranonia.database.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.e;

import com.dranonia.database.room.converters.EnumConverter;
import com.dranonia.database.room.entity.ServiceScheduleEntity;
import com.dranonia.entities.autovalue.ServiceScheduleModel;
import com.dranonia.entities.common.type.ServiceScheduleType;

import java.util.Collections;
import java.util.List;

/**
 * Access to the schedule table. Writes bind _id, type, mile_operations, month_operations and
 * trim_value in that order. The update binds _id once more as its WHERE key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceScheduleDaoImpl implements ServiceScheduleDao {
  public final RoomDatabase __db;

  public final androidx.room.f<ServiceScheduleEntity> __insertAdapterOfServiceScheduleEntity;

  public final androidx.room.f<ServiceScheduleEntity> __replaceAdapterOfServiceScheduleEntity;

  public final e<ServiceScheduleEntity> __deleteAdapterOfServiceScheduleEntity;

  public final e<ServiceScheduleEntity> __updateAdapterOfServiceScheduleEntity;

  // The four write builders and the reader share this one converter, so type maps to the same
  // integer in both directions.
  public final EnumConverter typeConverter = new EnumConverter();

  public ServiceScheduleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfServiceScheduleEntity = new androidx.room.f<ServiceScheduleEntity>() {
      @Override
      public String b() {
        return "INSERT OR ABORT INTO `schedule` (`_id`,`type`,`mile_operations`,`month_operations`,`trim_value`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(final androidx.sqlite.d statement,
          final ServiceScheduleEntity entity) {
        if (entity.getId() == null) {
          statement.z(1);
        } else {
          statement.u(1, entity.getId());
        }
        // Unlike the other columns, type has no null branch. It is always bound as the converter's
        // integer, so the stored column always holds a value.
        statement.u(2, typeConverter.serviceScheduleTypeToInt(entity.getType()));
        if (entity.getMileOperations() == null) {
          statement.z(3);
        } else {
          statement.X(3, entity.getMileOperations());
        }
        if (entity.getMonthOperations() == null) {
          statement.z(4);
        } else {
          statement.X(4, entity.getMonthOperations());
        }
        if (entity.getTrimValue() == null) {
          statement.z(5);
        } else {
          statement.X(5, entity.getTrimValue());
        }
      }
    };
    // INSERT OR REPLACE deletes a row with the same key first, so saving an existing schedule
    // again overwrites it instead of aborting.
    this.__replaceAdapterOfServiceScheduleEntity = new androidx.room.f<ServiceScheduleEntity>() {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `schedule` (`_id`,`type`,`mile_operations`,`month_operations`,`trim_value`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(final androidx.sqlite.d statement,
          final ServiceScheduleEntity entity) {
        if (entity.getId() == null) {
          statement.z(1);
        } else {
          statement.u(1, entity.getId());
        }
        statement.u(2, typeConverter.serviceScheduleTypeToInt(entity.getType()));
        if (entity.getMileOperations() == null) {
          statement.z(3);
        } else {
          statement.X(3, entity.getMileOperations());
        }
        if (entity.getMonthOperations() == null) {
          statement.z(4);
        } else {
          statement.X(4, entity.getMonthOperations());
        }
        if (entity.getTrimValue() == null) {
          statement.z(5);
        } else {
          statement.X(5, entity.getTrimValue());
        }
      }
    };
    // Deletes by _id only. A null id matches no row.
    this.__deleteAdapterOfServiceScheduleEntity = new e<ServiceScheduleEntity>() {
      @Override
      public String b() {
        return "DELETE FROM `schedule` WHERE `_id` = ?";
      }

      @Override
      public void a(final androidx.sqlite.d statement,
          final ServiceScheduleEntity entity) {
        if (entity.getId() == null) {
          statement.z(1);
        } else {
          statement.u(1, entity.getId());
        }
      }
    };
    // The UPDATE sets _id to its own value, so a row keeps its key. Placeholder 6 repeats the id
    // for the WHERE clause.
    this.__updateAdapterOfServiceScheduleEntity = new e<ServiceScheduleEntity>() {
      @Override
      public String b() {
        return "UPDATE OR ABORT `schedule` SET `_id` = ?,`type` = ?,`mile_operations` = ?,`month_operations` = ?,`trim_value` = ? WHERE `_id` = ?";
      }

      @Override
      public void a(final androidx.sqlite.d statement,
          final ServiceScheduleEntity entity) {
        if (entity.getId() == null) {
          statement.z(1);
        } else {
          statement.u(1, entity.getId());
        }
        statement.u(2, typeConverter.serviceScheduleTypeToInt(entity.getType()));
        if (entity.getMileOperations() == null) {
          statement.z(3);
        } else {
          statement.X(3, entity.getMileOperations());
        }
        if (entity.getMonthOperations() == null) {
          statement.z(4);
        } else {
          statement.X(4, entity.getMonthOperations());
        }
        if (entity.getTrimValue() == null) {
          statement.z(5);
        } else {
          statement.X(5, entity.getTrimValue());
        }
        if (entity.getId() == null) {
          statement.z(6);
        } else {
          statement.u(6, entity.getId());
        }
      }
    };
  }

  @Override
  public kotlinx.coroutines.flow.d<ServiceScheduleEntity> observeScheduleById(final long id) {
    // Emits the schedule with this id, or null when no row matches. Only the first row is read.
    final String _sql = "\n"
            + "\t\tSelect *\n"
            + "\t\tFrom schedule\n"
            + "\t\tWhere _id = ?\n"
            + "\t";
    // Only the schedule table is listed, matching the single table the query reads.
    return FlowUtil.a(__db, false, new String[] {"schedule"}, _connection -> {
      final androidx.sqlite.d _stmt = _connection.N1(_sql);
      try {
        int _argIndex = 1;
        _stmt.u(_argIndex, id);
        final int _cursorIndexOfId = androidx.room.util.j.c(_stmt, "_id");
        final int _cursorIndexOfType = androidx.room.util.j.c(_stmt, "type");
        final int _cursorIndexOfMileOperations = androidx.room.util.j.c(_stmt, "mile_operations");
        final int _cursorIndexOfMonthOperations = androidx.room.util.j.c(_stmt, "month_operations");
        final int _cursorIndexOfTrimValue = androidx.room.util.j.c(_stmt, "trim_value");
        final ServiceScheduleEntity _result;
        if (_stmt.J1()) {
          final Long _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          final ServiceScheduleType _tmpType;
          final int _tmp;
          // type is read without a NULL check, because the write side always stores a value for
          // it. A NULL here would be read as 0 before reaching the converter.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
          _tmpType = typeConverter.intToServiceScheduleType(_tmp);
          final String _tmpMileOperations;
          if (_stmt.isNull(_cursorIndexOfMileOperations)) {
            _tmpMileOperations = null;
          } else {
            _tmpMileOperations = _stmt.r1(_cursorIndexOfMileOperations);
          }
          final String _tmpMonthOperations;
          if (_stmt.isNull(_cursorIndexOfMonthOperations)) {
            _tmpMonthOperations = null;
          } else {
            _tmpMonthOperations = _stmt.r1(_cursorIndexOfMonthOperations);
          }
          final String _tmpTrimValue;
          if (_stmt.isNull(_cursorIndexOfTrimValue)) {
            _tmpTrimValue = null;
          } else {
            _tmpTrimValue = _stmt.r1(_cursorIndexOfTrimValue);
          }
          // The entity is built from all five columns in table order. Any other row count still
          // gives at most this one entity.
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
  public kotlinx.coroutines.flow.d<ServiceScheduleModel> observeServiceSchedule(final long id) {
    return ServiceScheduleDao.DefaultImpls.observeServiceSchedule(this, id);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
