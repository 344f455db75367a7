/*
 * Stores RepairJobEntity rows in the repair_job table and reads them back as a list that is
 * emitted again whenever that table changes. Each entity has six top-level fields plus an optional
 * RepairJobCostsEntity, whose thirteen values are flattened into columns 7 to 19 of the same row.
 * Writing binds all nineteen in that fixed order, and reading rebuilds the costs object only when
 * at least one of those columns holds a value. The constructor builds four adapters that share one
 * binding layout: plain insert, insert-or-replace, delete by _id and update by _id. insert, update
 * and delete each run one adapter inside a suspending write transaction, while getRepairJobs hands
 * off to the interface's default body with this instance.
 */
package com.dranonia.database.room.dao;

import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;

import com.dranonia.database.room.entity.RepairJobCostsEntity;
import com.dranonia.database.room.entity.RepairJobEntity;
import com.dranonia.entities.autovalue.RepairJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class RepairJobDaoImpl implements RepairJobDao {
  /**
   * Database shared by all adapters and queries below; the Flow query also relies on it to learn
   * when repair_job changes.
   */
  public final RoomDatabase __db;

  /**
   * Plain insert: OR ABORT fails the statement on a constraint conflict and leaves existing rows
   * untouched.
   */
  public final EntityInsertAdapter<RepairJobEntity> __insertAdapter;

  /**
   * Used by insert(): OR REPLACE deletes a row that conflicts on a key and writes this one, so
   * re-inserting a job with an existing _id overwrites it.
   */
  public final EntityInsertAdapter<RepairJobEntity> __replaceAdapterOfRepairJobEntity;

  public final EntityDeleteOrUpdateAdapter<RepairJobEntity> __deleteAdapterOfRepairJobEntity;

  public final EntityDeleteOrUpdateAdapter<RepairJobEntity> __updateAdapterOfRepairJobEntity;

  public RepairJobDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The three adapters that write whole rows bind the same nineteen values in the same order; a
    // column added to one must be added to the others and to the reader in getRepairJobsByVehicle.
    this.__insertAdapter = new EntityInsertAdapter<RepairJobEntity>() {
      @Override
      public String createQuery() {
        // Nineteen columns in a fixed order; the bind method below must set parameters 1 to 19 in
        // exactly this order, so adding or moving a column means changing both.
        return "INSERT OR ABORT INTO `repair_job` (`_id`,`job_id`,`name`,`description`,`category_id`,`vehicle_id`,`parts_cost`,`parts_max`,`parts_min`,`parts_percent`,`labor_cost`,`labor_max`,`labor_min`,`labor_percent`,`total_cost`,`total_max`,`total_min`,`message`,`md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final RepairJobEntity entity) {
        // Parameters 1 to 6 come from the entity's own fields; each null becomes SQL NULL instead
        // of being unboxed, which would throw.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getJobId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getJobId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCategoryId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVehicleId());
        }
        // The costs object is read once into a local, so the thirteen checks below all see the
        // same instance.
        final RepairJobCostsEntity _tmpRepairJobCosts = entity.getRepairJobCosts();
        if (_tmpRepairJobCosts != null) {
          if (_tmpRepairJobCosts.getPartsCost() == null) {
            statement.bindNull(7);
          } else {
            // The three cost values are bound as doubles, the max, min and percentage values as
            // integers, and message and md5 as text.
            statement.bindDouble(7, _tmpRepairJobCosts.getPartsCost());
          }
          if (_tmpRepairJobCosts.getPartsMax() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpRepairJobCosts.getPartsMax());
          }
          if (_tmpRepairJobCosts.getPartsMin() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpRepairJobCosts.getPartsMin());
          }
          if (_tmpRepairJobCosts.getPartsPercentage() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpRepairJobCosts.getPartsPercentage());
          }
          if (_tmpRepairJobCosts.getLaborCost() == null) {
            statement.bindNull(11);
          } else {
            statement.bindDouble(11, _tmpRepairJobCosts.getLaborCost());
          }
          if (_tmpRepairJobCosts.getLaborMax() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpRepairJobCosts.getLaborMax());
          }
          if (_tmpRepairJobCosts.getLaborMin() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpRepairJobCosts.getLaborMin());
          }
          if (_tmpRepairJobCosts.getLaborPercentage() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpRepairJobCosts.getLaborPercentage());
          }
          if (_tmpRepairJobCosts.getTotalCost() == null) {
            statement.bindNull(15);
          } else {
            statement.bindDouble(15, _tmpRepairJobCosts.getTotalCost());
          }
          if (_tmpRepairJobCosts.getTotalMax() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpRepairJobCosts.getTotalMax());
          }
          if (_tmpRepairJobCosts.getTotalMin() == null) {
            statement.bindNull(17);
          } else {
            statement.bindLong(17, _tmpRepairJobCosts.getTotalMin());
          }
          if (_tmpRepairJobCosts.getMessage() == null) {
            statement.bindNull(18);
          } else {
            statement.bindText(18, _tmpRepairJobCosts.getMessage());
          }
          if (_tmpRepairJobCosts.getMd5() == null) {
            statement.bindNull(19);
          } else {
            statement.bindText(19, _tmpRepairJobCosts.getMd5());
          }
        } else {
          // Without a costs object all thirteen cost columns are still bound, to NULL, so every
          // placeholder is set; such a row later reads back with a null costs object.
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
      }
    };
    this.__replaceAdapterOfRepairJobEntity = new EntityInsertAdapter<RepairJobEntity>() {
      @Override
      public String createQuery() {
        // Same column list and binding as the plain insert adapter; only the conflict clause
        // differs.
        return "INSERT OR REPLACE INTO `repair_job` (`_id`,`job_id`,`name`,`description`,`category_id`,`vehicle_id`,`parts_cost`,`parts_max`,`parts_min`,`parts_percent`,`labor_cost`,`labor_max`,`labor_min`,`labor_percent`,`total_cost`,`total_max`,`total_min`,`message`,`md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final RepairJobEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getJobId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getJobId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCategoryId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVehicleId());
        }
        // Same cost flattening as in the plain insert adapter, including the all-NULL branch when
        // the entity has no costs object.
        final RepairJobCostsEntity _tmpRepairJobCosts = entity.getRepairJobCosts();
        if (_tmpRepairJobCosts != null) {
          if (_tmpRepairJobCosts.getPartsCost() == null) {
            statement.bindNull(7);
          } else {
            statement.bindDouble(7, _tmpRepairJobCosts.getPartsCost());
          }
          if (_tmpRepairJobCosts.getPartsMax() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpRepairJobCosts.getPartsMax());
          }
          if (_tmpRepairJobCosts.getPartsMin() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpRepairJobCosts.getPartsMin());
          }
          if (_tmpRepairJobCosts.getPartsPercentage() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpRepairJobCosts.getPartsPercentage());
          }
          if (_tmpRepairJobCosts.getLaborCost() == null) {
            statement.bindNull(11);
          } else {
            statement.bindDouble(11, _tmpRepairJobCosts.getLaborCost());
          }
          if (_tmpRepairJobCosts.getLaborMax() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpRepairJobCosts.getLaborMax());
          }
          if (_tmpRepairJobCosts.getLaborMin() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpRepairJobCosts.getLaborMin());
          }
          if (_tmpRepairJobCosts.getLaborPercentage() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpRepairJobCosts.getLaborPercentage());
          }
          if (_tmpRepairJobCosts.getTotalCost() == null) {
            statement.bindNull(15);
          } else {
            statement.bindDouble(15, _tmpRepairJobCosts.getTotalCost());
          }
          if (_tmpRepairJobCosts.getTotalMax() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpRepairJobCosts.getTotalMax());
          }
          if (_tmpRepairJobCosts.getTotalMin() == null) {
            statement.bindNull(17);
          } else {
            statement.bindLong(17, _tmpRepairJobCosts.getTotalMin());
          }
          if (_tmpRepairJobCosts.getMessage() == null) {
            statement.bindNull(18);
          } else {
            statement.bindText(18, _tmpRepairJobCosts.getMessage());
          }
          if (_tmpRepairJobCosts.getMd5() == null) {
            statement.bindNull(19);
          } else {
            statement.bindText(19, _tmpRepairJobCosts.getMd5());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
      }
    };
    // Built from the id alone, so the other fields of the entity passed to delete() play no part
    // in which row is removed.
    this.__deleteAdapterOfRepairJobEntity = new EntityDeleteOrUpdateAdapter<RepairJobEntity>() {
      @Override
      public String createQuery() {
        // A null id binds NULL, which equals no row, so such an entity deletes nothing.
        return "DELETE FROM `repair_job` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final RepairJobEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // The update binds the full row again plus the id for the WHERE clause, so every column is
    // rewritten and none keeps its old value.
    this.__updateAdapterOfRepairJobEntity = new EntityDeleteOrUpdateAdapter<RepairJobEntity>() {
      @Override
      public String createQuery() {
        // Twenty parameters: the nineteen SET values in the same order as the inserts, then the
        // WHERE _id.
        return "UPDATE OR ABORT `repair_job` SET `_id` = ?,`job_id` = ?,`name` = ?,`description` = ?,`category_id` = ?,`vehicle_id` = ?,`parts_cost` = ?,`parts_max` = ?,`parts_min` = ?,`parts_percent` = ?,`labor_cost` = ?,`labor_max` = ?,`labor_min` = ?,`labor_percent` = ?,`total_cost` = ?,`total_max` = ?,`total_min` = ?,`message` = ?,`md5` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final RepairJobEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getJobId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getJobId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCategoryId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVehicleId());
        }
        // A missing costs object writes NULL into all thirteen cost columns, clearing any costs
        // the row had before.
        final RepairJobCostsEntity _tmpRepairJobCosts = entity.getRepairJobCosts();
        if (_tmpRepairJobCosts != null) {
          if (_tmpRepairJobCosts.getPartsCost() == null) {
            statement.bindNull(7);
          } else {
            statement.bindDouble(7, _tmpRepairJobCosts.getPartsCost());
          }
          if (_tmpRepairJobCosts.getPartsMax() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpRepairJobCosts.getPartsMax());
          }
          if (_tmpRepairJobCosts.getPartsMin() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpRepairJobCosts.getPartsMin());
          }
          if (_tmpRepairJobCosts.getPartsPercentage() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpRepairJobCosts.getPartsPercentage());
          }
          if (_tmpRepairJobCosts.getLaborCost() == null) {
            statement.bindNull(11);
          } else {
            statement.bindDouble(11, _tmpRepairJobCosts.getLaborCost());
          }
          if (_tmpRepairJobCosts.getLaborMax() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpRepairJobCosts.getLaborMax());
          }
          if (_tmpRepairJobCosts.getLaborMin() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpRepairJobCosts.getLaborMin());
          }
          if (_tmpRepairJobCosts.getLaborPercentage() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpRepairJobCosts.getLaborPercentage());
          }
          if (_tmpRepairJobCosts.getTotalCost() == null) {
            statement.bindNull(15);
          } else {
            statement.bindDouble(15, _tmpRepairJobCosts.getTotalCost());
          }
          if (_tmpRepairJobCosts.getTotalMax() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpRepairJobCosts.getTotalMax());
          }
          if (_tmpRepairJobCosts.getTotalMin() == null) {
            statement.bindNull(17);
          } else {
            statement.bindLong(17, _tmpRepairJobCosts.getTotalMin());
          }
          if (_tmpRepairJobCosts.getMessage() == null) {
            statement.bindNull(18);
          } else {
            statement.bindText(18, _tmpRepairJobCosts.getMessage());
          }
          if (_tmpRepairJobCosts.getMd5() == null) {
            statement.bindNull(19);
          } else {
            statement.bindText(19, _tmpRepairJobCosts.getMd5());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // Parameter 20 repeats the id, so the WHERE clause finds the row whose _id equals the one
        // also written in SET.
        if (entity.getId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getId());
        }
      }
    };
  }

  /**
   * Reports that this class needs no externally supplied type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<List<RepairJob>> getRepairJobs(final long vehicleId) {
    // Hands off to the interface's default body, passing this instance as the DAO that body works
    // with.
    return RepairJobDao.DefaultImpls.getRepairJobs(RepairJobDaoImpl.this, vehicleId);
  }

  @Override
  public Flow<List<RepairJobEntity>> getRepairJobsByVehicle(final long vehicleId) {
    // GROUP BY name collapses the vehicle's rows to one per distinct name, and with SELECT *
    // SQLite fills the other columns from one row of each group; results are sorted by name, then
    // by category_id descending.
    final String _sql = "\n"
            + "\t\tSELECT * \n"
            + "\t\tFROM repair_job \n"
            + "\t\tWHERE (vehicle_id = ?) \n"
            + "\t\tGROUP BY name\n"
            + "\t\tORDER BY name, category_id DESC\n"
            + "\t";
    // createFlow runs the lambda again and emits a new list each time repair_job is reported
    // changed; the false argument means the query runs outside a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"repair_job"}, (_connection) -> {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The vehicle id fills the only placeholder, inside the WHERE clause.
        _stmt.bindLong(_argIndex, vehicleId);
        // Positions are resolved by name on each run, and a missing column throws here instead of
        // silently reading the wrong one.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfJobId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "job_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
        final int _columnIndexOfPartsCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parts_cost");
        final int _columnIndexOfPartsMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parts_max");
        final int _columnIndexOfPartsMin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parts_min");
        final int _columnIndexOfPartsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parts_percent");
        final int _columnIndexOfLaborCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labor_cost");
        final int _columnIndexOfLaborMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labor_max");
        final int _columnIndexOfLaborMin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labor_min");
        final int _columnIndexOfLaborPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labor_percent");
        final int _columnIndexOfTotalCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_cost");
        final int _columnIndexOfTotalMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_max");
        final int _columnIndexOfTotalMin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_min");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _columnIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
        final List<RepairJobEntity> _result = new ArrayList<RepairJobEntity>();
        // Builds one entity per result row; a vehicle with no jobs yields an empty list.
        while (_stmt.step()) {
          final RepairJobEntity _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            final int _tmp;
            // The stored _id is read as long and narrowed to int for the entity's Integer id.
            _tmp = (int) (_stmt.getLong(_columnIndexOfId));
            _tmpId = _tmp;
          }
          final Long _tmpJobId;
          if (_stmt.isNull(_columnIndexOfJobId)) {
            _tmpJobId = null;
          } else {
            // job_id, category_id and vehicle_id keep their full long values, unlike _id.
            _tmpJobId = _stmt.getLong(_columnIndexOfJobId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final Long _tmpVehicleId;
          if (_stmt.isNull(_columnIndexOfVehicleId)) {
            _tmpVehicleId = null;
          } else {
            _tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId);
          }
          final RepairJobCostsEntity _tmpRepairJobCosts;
          // The costs object is rebuilt only when at least one of its thirteen columns is
          // non-null; for example, a job saved with a costs object whose fields are all null reads
          // back with getRepairJobCosts() returning null.
          if (_stmt.isNull(_columnIndexOfPartsCost) && _stmt.isNull(_columnIndexOfPartsMax) && _stmt.isNull(_columnIndexOfPartsMin) && _stmt.isNull(_columnIndexOfPartsPercentage) && _stmt.isNull(_columnIndexOfLaborCost) && _stmt.isNull(_columnIndexOfLaborMax) && _stmt.isNull(_columnIndexOfLaborMin) && _stmt.isNull(_columnIndexOfLaborPercentage) && _stmt.isNull(_columnIndexOfTotalCost) && _stmt.isNull(_columnIndexOfTotalMax) && _stmt.isNull(_columnIndexOfTotalMin) && _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMd5)) {
            _tmpRepairJobCosts = null;
          } else {
            final Float _tmpPartsCost;
            if (_stmt.isNull(_columnIndexOfPartsCost)) {
              _tmpPartsCost = null;
            } else {
              final float _tmp_1;
              // Stored doubles are narrowed to float for the entity's Float fields, so a value
              // written with bindDouble may not come back exactly as it was written.
              _tmp_1 = (float) (_stmt.getDouble(_columnIndexOfPartsCost));
              _tmpPartsCost = _tmp_1;
            }
            final Integer _tmpPartsMax;
            if (_stmt.isNull(_columnIndexOfPartsMax)) {
              _tmpPartsMax = null;
            } else {
              final int _tmp_2;
              // The max, min and percentage columns are read as long and cast to int for the
              // Integer fields.
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPartsMax));
              _tmpPartsMax = _tmp_2;
            }
            final Integer _tmpPartsMin;
            if (_stmt.isNull(_columnIndexOfPartsMin)) {
              _tmpPartsMin = null;
            } else {
              final int _tmp_3;
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfPartsMin));
              _tmpPartsMin = _tmp_3;
            }
            final Integer _tmpPartsPercentage;
            if (_stmt.isNull(_columnIndexOfPartsPercentage)) {
              _tmpPartsPercentage = null;
            } else {
              final int _tmp_4;
              _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPartsPercentage));
              _tmpPartsPercentage = _tmp_4;
            }
            final Float _tmpLaborCost;
            if (_stmt.isNull(_columnIndexOfLaborCost)) {
              _tmpLaborCost = null;
            } else {
              final float _tmp_5;
              _tmp_5 = (float) (_stmt.getDouble(_columnIndexOfLaborCost));
              _tmpLaborCost = _tmp_5;
            }
            final Integer _tmpLaborMax;
            if (_stmt.isNull(_columnIndexOfLaborMax)) {
              _tmpLaborMax = null;
            } else {
              final int _tmp_6;
              _tmp_6 = (int) (_stmt.getLong(_columnIndexOfLaborMax));
              _tmpLaborMax = _tmp_6;
            }
            final Integer _tmpLaborMin;
            if (_stmt.isNull(_columnIndexOfLaborMin)) {
              _tmpLaborMin = null;
            } else {
              final int _tmp_7;
              _tmp_7 = (int) (_stmt.getLong(_columnIndexOfLaborMin));
              _tmpLaborMin = _tmp_7;
            }
            final Integer _tmpLaborPercentage;
            if (_stmt.isNull(_columnIndexOfLaborPercentage)) {
              _tmpLaborPercentage = null;
            } else {
              final int _tmp_8;
              _tmp_8 = (int) (_stmt.getLong(_columnIndexOfLaborPercentage));
              _tmpLaborPercentage = _tmp_8;
            }
            final Float _tmpTotalCost;
            if (_stmt.isNull(_columnIndexOfTotalCost)) {
              _tmpTotalCost = null;
            } else {
              final float _tmp_9;
              _tmp_9 = (float) (_stmt.getDouble(_columnIndexOfTotalCost));
              _tmpTotalCost = _tmp_9;
            }
            final Integer _tmpTotalMax;
            if (_stmt.isNull(_columnIndexOfTotalMax)) {
              _tmpTotalMax = null;
            } else {
              final int _tmp_10;
              _tmp_10 = (int) (_stmt.getLong(_columnIndexOfTotalMax));
              _tmpTotalMax = _tmp_10;
            }
            final Integer _tmpTotalMin;
            if (_stmt.isNull(_columnIndexOfTotalMin)) {
              _tmpTotalMin = null;
            } else {
              final int _tmp_11;
              _tmp_11 = (int) (_stmt.getLong(_columnIndexOfTotalMin));
              _tmpTotalMin = _tmp_11;
            }
            final String _tmpMessage;
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage);
            }
            final String _tmpMd5;
            if (_stmt.isNull(_columnIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _stmt.getText(_columnIndexOfMd5);
            }
            // Constructor arguments follow the column order used by the writers: parts, then
            // labor, then total, then message and md5.
            _tmpRepairJobCosts = new RepairJobCostsEntity(_tmpPartsCost,_tmpPartsMax,_tmpPartsMin,_tmpPartsPercentage,_tmpLaborCost,_tmpLaborMax,_tmpLaborMin,_tmpLaborPercentage,_tmpTotalCost,_tmpTotalMax,_tmpTotalMin,_tmpMessage,_tmpMd5);
          }
          // Columns 1 to 6 go straight into the entity, with the costs object, or null, last.
          _item = new RepairJobEntity(_tmpId,_tmpJobId,_tmpName,_tmpDescription,_tmpCategoryId,_tmpVehicleId,_tmpRepairJobCosts);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object insert(final RepairJobEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Runs inside a write transaction, so a failure leaves the table unchanged.
      __replaceAdapterOfRepairJobEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final RepairJobEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handle() runs the UPDATE once for this entity; an entity whose _id matches no row changes
      // nothing.
      __updateAdapterOfRepairJobEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final RepairJobEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handleMultiple() issues one DELETE per element within the single transaction opened here;
      // an empty array deletes nothing.
      __deleteAdapterOfRepairJobEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
