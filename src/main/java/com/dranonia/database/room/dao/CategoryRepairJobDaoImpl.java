/*
 * Runs a Room query that lists one vehicle's repair jobs together with their category names and
 * exposes the result as a Flow. Room runs the query again when repair_job or repair_category
 * changes, and each run emits a new list. Rows are ordered by category id, and jobs with no
 * matching category are dropped by the inner join.
 */
package com.dranonia.database.room.dao;

import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;

import com.dranonia.entities.kotlin.CategoryRepairJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryRepairJobDaoImpl extends CategoryRepairJobDao {
  public final RoomDatabase __db;

  public CategoryRepairJobDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<CategoryRepairJob>> getCategoryRepairJobs(final long vehicleId) {
    // The aliased columns come back in the order repairLocalId, repairServerId, repairName,
    // categoryId, categoryName; the reads below use indexes 0 to 4 in that order.
    final String _sql = "\n"
            + "\t\tSELECT  RJ._id AS repairLocalId,\n"
            + "\t\t\t\tRJ.job_id AS repairServerId,\n"
            + "\t\t\t\tRJ.name AS repairName,  \n"
            + "\t\t\t\tRC._id AS categoryId,  \n"
            + "\t\t\t\tRC.name AS categoryName \n"
            + "\t\tFROM repair_job RJ \n"
            + "\t\tINNER JOIN repair_category RC \n"
            + "\t\t\t\tON RJ.category_id = RC._id \n"
            + "\t\tWHERE RJ.vehicle_id = ? ORDER BY RC._id\n"
            + "\t";
    // The table names tell Room which tables' changes trigger a new query and emission.
    return FlowUtil.createFlow(__db, false, new String[] {"repair_job", "repair_category"}, _connection -> {
      final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Statement arguments start at index 1; vehicleId fills the query's single placeholder.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vehicleId);
        final List<CategoryRepairJob> _result = new ArrayList<CategoryRepairJob>();
        while (_stmt.step()) {
          final CategoryRepairJob _item;
          final long _tmpRepairLocalId;
          _tmpRepairLocalId = _stmt.getLong(0);
          final long _tmpRepairServerId;
          _tmpRepairServerId = _stmt.getLong(1);
          final String _tmpRepairName;
          // Names are checked for NULL and kept as null, while the id columns are read directly as
          // longs.
          if (_stmt.isNull(2)) {
            _tmpRepairName = null;
          } else {
            _tmpRepairName = _stmt.getText(2);
          }
          final long _tmpCategoryId;
          _tmpCategoryId = _stmt.getLong(3);
          final String _tmpCategoryName;
          if (_stmt.isNull(4)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(4);
          }
          _item = new CategoryRepairJob(_tmpRepairLocalId,_tmpRepairServerId,_tmpRepairName,_tmpCategoryId,_tmpCategoryName);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs even if a read throws, so the statement is always closed before the block ends.
        _stmt.close();
      }
    });
  }

  // Room needs no type converters here, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
