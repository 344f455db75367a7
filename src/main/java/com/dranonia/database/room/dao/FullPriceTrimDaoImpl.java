/*
 * Stores price trims of a vehicle in vehicle_price_trim and reads them back, along with the option
 * rows of one trim from vehicle_price_trim_option. Writes go through four adapters built in the
 * constructor, which bind a trim's six columns. They turn the Boolean trim_default into 1, 0 or
 * NULL and turn the installed-options list into text with StringListConverter. getPriceTrims
 * reverses both conversions row by row. Each query and write is a suspending
 * DBUtil.performSuspending call. getFullPriceTrims hands off to FullPriceTrimDao.DefaultImpls with
 * this instance.
 */
package com.dranonia.database.room.dao;

import kotlin.Unit;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.StringListConverter;
import com.dranonia.database.room.entity.PriceTrimEntity;
import com.dranonia.database.room.entity.PriceTrimOptionEntity;
import com.dranonia.entities.common.FullPriceTrim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Implements FullPriceTrimDao; trims can be written here, while option rows are only read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FullPriceTrimDaoImpl implements FullPriceTrimDao {
  // Supplies the connections on which every query and adapter runs.
  public final RoomDatabase __db;

  // INSERT OR ABORT adapter: a conflicting trim fails the statement; insert below uses the replace
  // adapter instead.
  public final EntityInsertAdapter<PriceTrimEntity> __insertAdapterOfPriceTrimEntity;

  // Deletes by _id alone; the other fields of the trim are ignored.
  public final EntityDeleteOrUpdateAdapter<PriceTrimEntity> __deleteAdapterOfPriceTrimEntity;

  // Backs insert: a row that conflicts, for example on the same _id, is deleted and replaced by
  // the new values.
  public final EntityInsertAdapter<PriceTrimEntity> __insertOrReplaceAdapterOfPriceTrimEntity;

  // Backs update; its seven placeholders end with the WHERE key.
  public final EntityDeleteOrUpdateAdapter<PriceTrimEntity> __updateAdapterOfPriceTrimEntity;

  // One instance encodes the options list in the adapters and decodes it in getPriceTrims, so both
  // directions use the same format.
  public final StringListConverter __stringListConverter = new StringListConverter();

  public FullPriceTrimDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPriceTrimEntity = new EntityInsertAdapter<PriceTrimEntity>() {
      @Override
      public String createQuery() {
        // Six placeholders in column-list order; bind must fill positions 1 to 6 in that same
        // order.
        return "INSERT OR ABORT INTO `vehicle_price_trim` (`_id`,`vehicle_id`,`trim`,`subtrim`,`trim_default`,`installed_options`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final PriceTrimEntity entity) {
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
        if (entity.getTrim() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTrim());
        }
        if (entity.getSubtrim() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubtrim());
        }
        // Boolean to integer: true becomes 1, false becomes 0, and null stays null so it is bound
        // as NULL.
        final Integer _tmp;
        if (entity.getTrimDefault() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getTrimDefault() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // The whole options list becomes one text value; if the converter returns null, NULL is
        // stored.
        final String _tmp_1 = __stringListConverter.listToString(entity.getInstalledOptions());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
      }
    };
    this.__deleteAdapterOfPriceTrimEntity = new EntityDeleteOrUpdateAdapter<PriceTrimEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `vehicle_price_trim` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final PriceTrimEntity entity) {
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__insertOrReplaceAdapterOfPriceTrimEntity = new EntityInsertAdapter<PriceTrimEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `vehicle_price_trim` (`_id`,`vehicle_id`,`trim`,`subtrim`,`trim_default`,`installed_options`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final PriceTrimEntity entity) {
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
        if (entity.getTrim() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTrim());
        }
        if (entity.getSubtrim() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubtrim());
        }
        final Integer _tmp;
        if (entity.getTrimDefault() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getTrimDefault() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final String _tmp_1 = __stringListConverter.listToString(entity.getInstalledOptions());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfPriceTrimEntity = new EntityDeleteOrUpdateAdapter<PriceTrimEntity>() {
      @Override
      public String createQuery() {
        // _id is both a SET value and the key, bound from the same getter at positions 1 and 7.
        return "UPDATE OR ABORT `vehicle_price_trim` SET `_id` = ?,`vehicle_id` = ?,`trim` = ?,`subtrim` = ?,`trim_default` = ?,`installed_options` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final PriceTrimEntity entity) {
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
        if (entity.getTrim() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTrim());
        }
        if (entity.getSubtrim() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubtrim());
        }
        final Integer _tmp;
        if (entity.getTrimDefault() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getTrimDefault() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final String _tmp_1 = __stringListConverter.listToString(entity.getInstalledOptions());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        // Position 7 is the WHERE key; a null id updates no row.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
  }

  @Override
  public Object getFullPriceTrims(final long vehicleId,
      final Continuation<? super List<? extends FullPriceTrim>> $completion) {
    // Passes this DAO as the receiver to FullPriceTrimDao.DefaultImpls and returns what that
    // helper returns, including a suspension marker.
    return FullPriceTrimDao.DefaultImpls.getFullPriceTrims(this, vehicleId, $completion);
  }

  @Override
  public Object getPriceTrimOptions(final long priceTrimLocalId,
      final Continuation<? super List<PriceTrimOptionEntity>> $completion) {
    // Options of one trim, ordered by feature_category descending and then by component ascending.
    // Example: category B with components z and a, plus category A, gives B/a, B/z, then the A
    // rows; SQLite sorts NULL lowest, so a NULL category comes last.
    final String _sql = "\n"
            + "\t\tSELECT *\n"
            + "\t\tFROM vehicle_price_trim_option\n"
            + "\t\tWHERE price_trim_local_id = ?\n"
            + "\t\tORDER BY feature_category DESC, component\n"
            + "\t";
    // Read-only connection and no transaction; the Object result is the list or the coroutine
    // suspension marker.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound as a long, though price_trim_local_id is read back below as an int.
        _stmt.bindLong(_argIndex, priceTrimLocalId);
        // Name lookups keep the mapping correct whatever position SELECT * gives each column; a
        // missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfPriceTrimLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_trim_local_id");
        final int _columnIndexOfComponent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "component");
        final int _columnIndexOfComponentDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "component_default");
        final int _columnIndexOfFeatureCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feature_category");
        final List<PriceTrimOptionEntity> _result = new ArrayList<PriceTrimOptionEntity>();
        while (_stmt.step()) {
          final PriceTrimOptionEntity _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final Integer _tmpPriceTrimLocalId;
          if (_stmt.isNull(_columnIndexOfPriceTrimLocalId)) {
            _tmpPriceTrimLocalId = null;
          } else {
            _tmpPriceTrimLocalId = (int) (_stmt.getLong(_columnIndexOfPriceTrimLocalId));
          }
          final String _tmpComponent;
          if (_stmt.isNull(_columnIndexOfComponent)) {
            _tmpComponent = null;
          } else {
            _tmpComponent = _stmt.getText(_columnIndexOfComponent);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfComponentDefault)) {
            _tmp = null;
          } else {
            // The stored integer flag is read first and turned into a Boolean below.
            _tmp = (int) (_stmt.getLong(_columnIndexOfComponentDefault));
          }
          final Boolean _tmpComponentDefault;
          if (_tmp == null) {
            _tmpComponentDefault = null;
          } else {
            // Any nonzero value counts as true: 2 reads as true, 0 as false, and NULL as null.
            _tmpComponentDefault = _tmp != 0;
          }
          final String _tmpFeatureCategory;
          if (_stmt.isNull(_columnIndexOfFeatureCategory)) {
            _tmpFeatureCategory = null;
          } else {
            _tmpFeatureCategory = _stmt.getText(_columnIndexOfFeatureCategory);
          }
          // The arguments follow the entity constructor's parameter order, which the name-based
          // indices make independent of column order.
          _item = new PriceTrimOptionEntity(_tmpId,_tmpPriceTrimLocalId,_tmpComponent,_tmpComponentDefault,_tmpFeatureCategory);
          _result.add(_item);
        }
        // A trim with no options yields an empty list.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getPriceTrims(final long vehicleId, final Continuation<? super List<PriceTrimEntity>> $completion) {
    // All trims of one vehicle with no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "\n"
            + "\t\tSELECT *\n"
            + "\t\tFROM vehicle_price_trim \n"
            + "\t\tWHERE vehicle_id=?\n"
            + "\t";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vehicleId);
        // Columns are located by name for SELECT *; a renamed or missing column fails here rather
        // than during mapping.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
        final int _columnIndexOfTrim = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trim");
        final int _columnIndexOfSubtrim = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtrim");
        final int _columnIndexOfTrimDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trim_default");
        final int _columnIndexOfInstalledOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installed_options");
        final List<PriceTrimEntity> _result = new ArrayList<PriceTrimEntity>();
        while (_stmt.step()) {
          final PriceTrimEntity _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // _id is read as a long and narrowed to int for the entity's Integer id.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final Long _tmpVehicleId;
          if (_stmt.isNull(_columnIndexOfVehicleId)) {
            _tmpVehicleId = null;
          } else {
            _tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId);
          }
          final String _tmpTrim;
          if (_stmt.isNull(_columnIndexOfTrim)) {
            _tmpTrim = null;
          } else {
            _tmpTrim = _stmt.getText(_columnIndexOfTrim);
          }
          final String _tmpSubtrim;
          if (_stmt.isNull(_columnIndexOfSubtrim)) {
            _tmpSubtrim = null;
          } else {
            _tmpSubtrim = _stmt.getText(_columnIndexOfSubtrim);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfTrimDefault)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfTrimDefault));
          }
          final Boolean _tmpTrimDefault;
          if (_tmp == null) {
            _tmpTrimDefault = null;
          } else {
            // Reverses the write-side mapping: 0 is false, any other number is true, NULL stays
            // null.
            _tmpTrimDefault = _tmp != 0;
          }
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfInstalledOptions)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInstalledOptions);
          }
          final List<String> _tmpInstalledOptions;
          // Decodes the text with the converter that encoded it; a NULL column hands null to
          // stringToList.
          _tmpInstalledOptions = __stringListConverter.stringToList(_tmp_1);
          _item = new PriceTrimEntity(_tmpId,_tmpVehicleId,_tmpTrim,_tmpSubtrim,_tmpTrimDefault,_tmpInstalledOptions);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even if mapping a row throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Empty because StringListConverter is created in this class's own field initializer, so nothing
  // needs supplying from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final PriceTrimEntity entity, final Continuation<? super Unit> $completion) {
    // Writable connection in a transaction; through the replace adapter, inserting a trim whose
    // _id exists overwrites that row.
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      __insertOrReplaceAdapterOfPriceTrimEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final PriceTrimEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Runs the UPDATE OR ABORT once; a constraint violation aborts the statement and the error
      // reaches the caller.
      __updateAdapterOfPriceTrimEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final PriceTrimEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Runs the delete once per trim inside one transaction; an entity with a null id matches no
      // row and removes nothing.
      __deleteAdapterOfPriceTrimEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
