package com.dranonia.database.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;

import com.dranonia.database.room.entity.RepairJobCostsEntity;
import com.dranonia.database.room.entity.RepairJobEntity;
import com.dranonia.entities.autovalue.RepairJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the repair_job table. The three write statements use the same 19-column
 * order, and reads rebuild the embedded costs object from columns 7 to 19.
 */
public final class RepairJobDaoImpl2 implements RepairJobDao {
  public final RoomDatabase __db;

  public final androidx.room.f<RepairJobEntity> __insertAdapter;

  public final androidx.room.f<RepairJobEntity> __replaceAdapterOfRepairJobEntity;

  public final androidx.room.e<RepairJobEntity> __deleteAdapterOfRepairJobEntity;

  public final androidx.room.e<RepairJobEntity> __updateAdapterOfRepairJobEntity;

  /**
   * All four statement holders are built once per instance, and every one works against the same
   * __db.
   */
  public RepairJobDaoImpl2(final RoomDatabase __db) {
    this.__db = __db;
    // With OR ABORT, a constraint conflict fails this statement and leaves the existing row
    // untouched.
    this.__insertAdapter = new androidx.room.f<RepairJobEntity>() {
      @Override
      public String b() {
        return "INSERT OR ABORT INTO `repair_job` (`_id`,`job_id`,`name`,`description`,`category_id`,`vehicle_id`,`parts_cost`,`parts_max`,`parts_min`,`parts_percent`,`labor_cost`,`labor_max`,`labor_min`,`labor_percent`,`total_cost`,`total_max`,`total_min`,`message`,`md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(final androidx.sqlite.d statement,
          final RepairJobEntity entity) {
        if (entity.getId() == null) {
          statement.z(1);
        } else {
          statement.u(1, entity.getId());
        }
        if (entity.getJobId() == null) {
          statement.z(2);
        } else {
          statement.u(2, entity.getJobId());
        }
        if (entity.getName() == null) {
          statement.z(3);
        } else {
          statement.X(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.z(4);
        } else {
          statement.X(4, entity.getDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.z(5);
        } else {
          statement.u(5, entity.getCategoryId());
        }
        if (entity.getVehicleId() == null) {
          statement.z(6);
        } else {
          statement.u(6, entity.getVehicleId());
        }
        // The costs object is flattened into placeholders 7 to 19. Each number must match that
        // column's position in the SQL list above, so reordering either side silently swaps
        // values.
        final RepairJobCostsEntity _tmpRepairJobCosts = entity.getRepairJobCosts();
        if (_tmpRepairJobCosts != null) {
          if (_tmpRepairJobCosts.getPartsCost() == null) {
            statement.z(7);
          } else {
            // Costs are written as float and read back through a double narrowed to float, so only
            // float precision survives the round trip.
            statement.l(7, _tmpRepairJobCosts.getPartsCost());
          }
          if (_tmpRepairJobCosts.getPartsMax() == null) {
            statement.z(8);
          } else {
            statement.u(8, _tmpRepairJobCosts.getPartsMax());
          }
          if (_tmpRepairJobCosts.getPartsMin() == null) {
            statement.z(9);
          } else {
            statement.u(9, _tmpRepairJobCosts.getPartsMin());
          }
          if (_tmpRepairJobCosts.getPartsPercentage() == null) {
            statement.z(10);
          } else {
            statement.u(10, _tmpRepairJobCosts.getPartsPercentage());
          }
          if (_tmpRepairJobCosts.getLaborCost() == null) {
            statement.z(11);
          } else {
            statement.l(11, _tmpRepairJobCosts.getLaborCost());
          }
          if (_tmpRepairJobCosts.getLaborMax() == null) {
            statement.z(12);
          } else {
            statement.u(12, _tmpRepairJobCosts.getLaborMax());
          }
          if (_tmpRepairJobCosts.getLaborMin() == null) {
            statement.z(13);
          } else {
            statement.u(13, _tmpRepairJobCosts.getLaborMin());
          }
          if (_tmpRepairJobCosts.getLaborPercentage() == null) {
            statement.z(14);
          } else {
            statement.u(14, _tmpRepairJobCosts.getLaborPercentage());
          }
          if (_tmpRepairJobCosts.getTotalCost() == null) {
            statement.z(15);
          } else {
            statement.l(15, _tmpRepairJobCosts.getTotalCost());
          }
          if (_tmpRepairJobCosts.getTotalMax() == null) {
            statement.z(16);
          } else {
            statement.u(16, _tmpRepairJobCosts.getTotalMax());
          }
          if (_tmpRepairJobCosts.getTotalMin() == null) {
            statement.z(17);
          } else {
            statement.u(17, _tmpRepairJobCosts.getTotalMin());
          }
          if (_tmpRepairJobCosts.getMessage() == null) {
            statement.z(18);
          } else {
            statement.X(18, _tmpRepairJobCosts.getMessage());
          }
          if (_tmpRepairJobCosts.getMd5() == null) {
            statement.z(19);
          } else {
            statement.X(19, _tmpRepairJobCosts.getMd5());
          }
        } else {
          // A null costs object takes the same path as each null cost field. It therefore writes
          // the same row as a costs object whose fields are all null, and the read path turns both
          // back into a null costs object.
          statement.z(7);
          statement.z(8);
          statement.z(9);
          statement.z(10);
          statement.z(11);
          statement.z(12);
          statement.z(13);
          statement.z(14);
          statement.z(15);
          statement.z(16);
          statement.z(17);
          statement.z(18);
          statement.z(19);
        }
      }
    };
    // With OR REPLACE, a row that conflicts on a unique or primary key is deleted first and the
    // new row is inserted in its place.
    this.__replaceAdapterOfRepairJobEntity = new androidx.room.f<RepairJobEntity>() {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `repair_job` (`_id`,`job_id`,`name`,`description`,`category_id`,`vehicle_id`,`parts_cost`,`parts_max`,`parts_min`,`parts_percent`,`labor_cost`,`labor_max`,`labor_min`,`labor_percent`,`total_cost`,`total_max`,`total_min`,`message`,`md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(final androidx.sqlite.d statement,
          final RepairJobEntity entity) {
        if (entity.getId() == null) {
          statement.z(1);
        } else {
          statement.u(1, entity.getId());
        }
        if (entity.getJobId() == null) {
          statement.z(2);
        } else {
          statement.u(2, entity.getJobId());
        }
        if (entity.getName() == null) {
          statement.z(3);
        } else {
          statement.X(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.z(4);
        } else {
          statement.X(4, entity.getDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.z(5);
        } else {
          statement.u(5, entity.getCategoryId());
        }
        if (entity.getVehicleId() == null) {
          statement.z(6);
        } else {
          statement.u(6, entity.getVehicleId());
        }
        // The placeholder order here must stay identical to the insert statement so both paths
        // produce the same row.
        final RepairJobCostsEntity _tmpRepairJobCosts = entity.getRepairJobCosts();
        if (_tmpRepairJobCosts != null) {
          if (_tmpRepairJobCosts.getPartsCost() == null) {
            statement.z(7);
          } else {
            statement.l(7, _tmpRepairJobCosts.getPartsCost());
          }
          if (_tmpRepairJobCosts.getPartsMax() == null) {
            statement.z(8);
          } else {
            statement.u(8, _tmpRepairJobCosts.getPartsMax());
          }
          if (_tmpRepairJobCosts.getPartsMin() == null) {
            statement.z(9);
          } else {
            statement.u(9, _tmpRepairJobCosts.getPartsMin());
          }
          if (_tmpRepairJobCosts.getPartsPercentage() == null) {
            statement.z(10);
          } else {
            statement.u(10, _tmpRepairJobCosts.getPartsPercentage());
          }
          if (_tmpRepairJobCosts.getLaborCost() == null) {
            statement.z(11);
          } else {
            statement.l(11, _tmpRepairJobCosts.getLaborCost());
          }
          if (_tmpRepairJobCosts.getLaborMax() == null) {
            statement.z(12);
          } else {
            statement.u(12, _tmpRepairJobCosts.getLaborMax());
          }
          if (_tmpRepairJobCosts.getLaborMin() == null) {
            statement.z(13);
          } else {
            statement.u(13, _tmpRepairJobCosts.getLaborMin());
          }
          if (_tmpRepairJobCosts.getLaborPercentage() == null) {
            statement.z(14);
          } else {
            statement.u(14, _tmpRepairJobCosts.getLaborPercentage());
          }
          if (_tmpRepairJobCosts.getTotalCost() == null) {
            statement.z(15);
          } else {
            statement.l(15, _tmpRepairJobCosts.getTotalCost());
          }
          if (_tmpRepairJobCosts.getTotalMax() == null) {
            statement.z(16);
          } else {
            statement.u(16, _tmpRepairJobCosts.getTotalMax());
          }
          if (_tmpRepairJobCosts.getTotalMin() == null) {
            statement.z(17);
          } else {
            statement.u(17, _tmpRepairJobCosts.getTotalMin());
          }
          if (_tmpRepairJobCosts.getMessage() == null) {
            statement.z(18);
          } else {
            statement.X(18, _tmpRepairJobCosts.getMessage());
          }
          if (_tmpRepairJobCosts.getMd5() == null) {
            statement.z(19);
          } else {
            statement.X(19, _tmpRepairJobCosts.getMd5());
          }
        } else {
          statement.z(7);
          statement.z(8);
          statement.z(9);
          statement.z(10);
          statement.z(11);
          statement.z(12);
          statement.z(13);
          statement.z(14);
          statement.z(15);
          statement.z(16);
          statement.z(17);
          statement.z(18);
          statement.z(19);
        }
      }
    };
    // Rows are matched on _id alone, so the other fields of the passed entity play no part.
    this.__deleteAdapterOfRepairJobEntity = new androidx.room.e<RepairJobEntity>() {
      @Override
      public String b() {
        return "DELETE FROM `repair_job` WHERE `_id` = ?";
      }

      @Override
      public void a(final androidx.sqlite.d statement,
          final RepairJobEntity entity) {
        if (entity.getId() == null) {
          statement.z(1);
        } else {
          statement.u(1, entity.getId());
        }
      }
    };
    // Placeholders 1 to 19 fill the SET list in the same order as the inserts, and placeholder 20
    // is the WHERE key.
    this.__updateAdapterOfRepairJobEntity = new androidx.room.e<RepairJobEntity>() {
      @Override
      public String b() {
        return "UPDATE OR ABORT `repair_job` SET `_id` = ?,`job_id` = ?,`name` = ?,`description` = ?,`category_id` = ?,`vehicle_id` = ?,`parts_cost` = ?,`parts_max` = ?,`parts_min` = ?,`parts_percent` = ?,`labor_cost` = ?,`labor_max` = ?,`labor_min` = ?,`labor_percent` = ?,`total_cost` = ?,`total_max` = ?,`total_min` = ?,`message` = ?,`md5` = ? WHERE `_id` = ?";
      }

      @Override
      public void a(final androidx.sqlite.d statement,
          final RepairJobEntity entity) {
        if (entity.getId() == null) {
          statement.z(1);
        } else {
          statement.u(1, entity.getId());
        }
        if (entity.getJobId() == null) {
          statement.z(2);
        } else {
          statement.u(2, entity.getJobId());
        }
        if (entity.getName() == null) {
          statement.z(3);
        } else {
          statement.X(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.z(4);
        } else {
          statement.X(4, entity.getDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.z(5);
        } else {
          statement.u(5, entity.getCategoryId());
        }
        if (entity.getVehicleId() == null) {
          statement.z(6);
        } else {
          statement.u(6, entity.getVehicleId());
        }
        final RepairJobCostsEntity _tmpRepairJobCosts = entity.getRepairJobCosts();
        if (_tmpRepairJobCosts != null) {
          if (_tmpRepairJobCosts.getPartsCost() == null) {
            statement.z(7);
          } else {
            statement.l(7, _tmpRepairJobCosts.getPartsCost());
          }
          if (_tmpRepairJobCosts.getPartsMax() == null) {
            statement.z(8);
          } else {
            statement.u(8, _tmpRepairJobCosts.getPartsMax());
          }
          if (_tmpRepairJobCosts.getPartsMin() == null) {
            statement.z(9);
          } else {
            statement.u(9, _tmpRepairJobCosts.getPartsMin());
          }
          if (_tmpRepairJobCosts.getPartsPercentage() == null) {
            statement.z(10);
          } else {
            statement.u(10, _tmpRepairJobCosts.getPartsPercentage());
          }
          if (_tmpRepairJobCosts.getLaborCost() == null) {
            statement.z(11);
          } else {
            statement.l(11, _tmpRepairJobCosts.getLaborCost());
          }
          if (_tmpRepairJobCosts.getLaborMax() == null) {
            statement.z(12);
          } else {
            statement.u(12, _tmpRepairJobCosts.getLaborMax());
          }
          if (_tmpRepairJobCosts.getLaborMin() == null) {
            statement.z(13);
          } else {
            statement.u(13, _tmpRepairJobCosts.getLaborMin());
          }
          if (_tmpRepairJobCosts.getLaborPercentage() == null) {
            statement.z(14);
          } else {
            statement.u(14, _tmpRepairJobCosts.getLaborPercentage());
          }
          if (_tmpRepairJobCosts.getTotalCost() == null) {
            statement.z(15);
          } else {
            statement.l(15, _tmpRepairJobCosts.getTotalCost());
          }
          if (_tmpRepairJobCosts.getTotalMax() == null) {
            statement.z(16);
          } else {
            statement.u(16, _tmpRepairJobCosts.getTotalMax());
          }
          if (_tmpRepairJobCosts.getTotalMin() == null) {
            statement.z(17);
          } else {
            statement.u(17, _tmpRepairJobCosts.getTotalMin());
          }
          if (_tmpRepairJobCosts.getMessage() == null) {
            statement.z(18);
          } else {
            statement.X(18, _tmpRepairJobCosts.getMessage());
          }
          if (_tmpRepairJobCosts.getMd5() == null) {
            statement.z(19);
          } else {
            statement.X(19, _tmpRepairJobCosts.getMd5());
          }
        } else {
          statement.z(7);
          statement.z(8);
          statement.z(9);
          statement.z(10);
          statement.z(11);
          statement.z(12);
          statement.z(13);
          statement.z(14);
          statement.z(15);
          statement.z(16);
          statement.z(17);
          statement.z(18);
          statement.z(19);
        }
        // The id is bound a second time for the WHERE clause. Because the SET _id receives the
        // same value, an update never moves a row to another key.
        if (entity.getId() == null) {
          statement.z(20);
        } else {
          statement.u(20, entity.getId());
        }
      }
    };
  }

  /**
   * This DAO's columns map without any type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<List<RepairJob>> getRepairJobs(final long vehicleId) {
    return RepairJobDao.DefaultImpls.getRepairJobs(RepairJobDaoImpl2.this, vehicleId);
  }

  /**
   * Returns at most one row per distinct name for the vehicle, sorted by name ascending.
   */
  @Override
  public Flow<List<RepairJobEntity>> getRepairJobsByVehicle(final long vehicleId) {
    // GROUP BY collapses rows sharing a name into one, and all null names fall into a single
    // group. DESC applies to category_id only.
    final String _sql = "\n"
            + "\t\tSELECT * \n"
            + "\t\tFROM repair_job \n"
            + "\t\tWHERE (vehicle_id = ?) \n"
            + "\t\tGROUP BY name\n"
            + "\t\tORDER BY name, category_id DESC\n"
            + "\t";
    // Lists the one table this query reads; a query over more tables lists each, as getLocations
    // does.
    return FlowUtil.a(__db, false, new String[] {"repair_job"}, (_connection) -> {
      final androidx.sqlite.d _stmt = _connection.N1(_sql);
      try {
        // vehicleId is the only parameter.
        int _argIndex = 1;
        _stmt.u(_argIndex, vehicleId);
        // Indexes are looked up by column name once before the loop, so the column order of SELECT
        // * is not relied on.
        final int _columnIndexOfId = androidx.room.util.j.c(_stmt, "_id");
        final int _columnIndexOfJobId = androidx.room.util.j.c(_stmt, "job_id");
        final int _columnIndexOfName = androidx.room.util.j.c(_stmt, "name");
        final int _columnIndexOfDescription = androidx.room.util.j.c(_stmt, "description");
        final int _columnIndexOfCategoryId = androidx.room.util.j.c(_stmt, "category_id");
        final int _columnIndexOfVehicleId = androidx.room.util.j.c(_stmt, "vehicle_id");
        final int _columnIndexOfPartsCost = androidx.room.util.j.c(_stmt, "parts_cost");
        final int _columnIndexOfPartsMax = androidx.room.util.j.c(_stmt, "parts_max");
        final int _columnIndexOfPartsMin = androidx.room.util.j.c(_stmt, "parts_min");
        final int _columnIndexOfPartsPercentage = androidx.room.util.j.c(_stmt, "parts_percent");
        final int _columnIndexOfLaborCost = androidx.room.util.j.c(_stmt, "labor_cost");
        final int _columnIndexOfLaborMax = androidx.room.util.j.c(_stmt, "labor_max");
        final int _columnIndexOfLaborMin = androidx.room.util.j.c(_stmt, "labor_min");
        final int _columnIndexOfLaborPercentage = androidx.room.util.j.c(_stmt, "labor_percent");
        final int _columnIndexOfTotalCost = androidx.room.util.j.c(_stmt, "total_cost");
        final int _columnIndexOfTotalMax = androidx.room.util.j.c(_stmt, "total_max");
        final int _columnIndexOfTotalMin = androidx.room.util.j.c(_stmt, "total_min");
        final int _columnIndexOfMessage = androidx.room.util.j.c(_stmt, "message");
        final int _columnIndexOfMd5 = androidx.room.util.j.c(_stmt, "md5");
        final List<RepairJobEntity> _result = new ArrayList<RepairJobEntity>();
        // When no rows match, the result is an empty list, not null.
        while (_stmt.J1()) {
          final RepairJobEntity _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            final int _tmp;
            // The stored value is narrowed to int, so a value outside the int range wraps instead
            // of failing.
            _tmp = (int) (_stmt.getLong(_columnIndexOfId));
            _tmpId = _tmp;
          }
          final Long _tmpJobId;
          if (_stmt.isNull(_columnIndexOfJobId)) {
            _tmpJobId = null;
          } else {
            _tmpJobId = _stmt.getLong(_columnIndexOfJobId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.r1(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.r1(_columnIndexOfDescription);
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
          // The costs object is null only when all 13 cost columns are null. A single non-null
          // column, even md5 alone, yields an object whose other fields are null.
          if (_stmt.isNull(_columnIndexOfPartsCost) && _stmt.isNull(_columnIndexOfPartsMax) && _stmt.isNull(_columnIndexOfPartsMin) && _stmt.isNull(_columnIndexOfPartsPercentage) && _stmt.isNull(_columnIndexOfLaborCost) && _stmt.isNull(_columnIndexOfLaborMax) && _stmt.isNull(_columnIndexOfLaborMin) && _stmt.isNull(_columnIndexOfLaborPercentage) && _stmt.isNull(_columnIndexOfTotalCost) && _stmt.isNull(_columnIndexOfTotalMax) && _stmt.isNull(_columnIndexOfTotalMin) && _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMd5)) {
            _tmpRepairJobCosts = null;
          } else {
            final Float _tmpPartsCost;
            if (_stmt.isNull(_columnIndexOfPartsCost)) {
              _tmpPartsCost = null;
            } else {
              final float _tmp_1;
              // For example, a stored 19.99 comes back as the nearest float, not the exact double.
              _tmp_1 = (float) (_stmt.getDouble(_columnIndexOfPartsCost));
              _tmpPartsCost = _tmp_1;
            }
            final Integer _tmpPartsMax;
            if (_stmt.isNull(_columnIndexOfPartsMax)) {
              _tmpPartsMax = null;
            } else {
              final int _tmp_2;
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
              _tmpMessage = _stmt.r1(_columnIndexOfMessage);
            }
            final String _tmpMd5;
            if (_stmt.isNull(_columnIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _stmt.r1(_columnIndexOfMd5);
            }
            // Arguments follow the constructor's parameter order, which differs from the order of
            // the column lookups only in name, not position.
            _tmpRepairJobCosts = new RepairJobCostsEntity(_tmpPartsCost,_tmpPartsMax,_tmpPartsMin,_tmpPartsPercentage,_tmpLaborCost,_tmpLaborMax,_tmpLaborMin,_tmpLaborPercentage,_tmpTotalCost,_tmpTotalMax,_tmpTotalMin,_tmpMessage,_tmpMd5);
          }
          // The costs argument is last, after the six scalar fields, and may be null per the
          // all-null rule above.
          _item = new RepairJobEntity(_tmpId,_tmpJobId,_tmpName,_tmpDescription,_tmpCategoryId,_tmpVehicleId,_tmpRepairJobCosts);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs whether the loop finishes or a read throws, so the statement is always closed.
        _stmt.close();
      }
    });
  }
}
