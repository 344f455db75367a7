/*
 * Stores and reads tire sets in the SQLite table `tire_set` through Room, mapping each
 * TireSetEntity, including its embedded TireSizeEntity, onto 31 columns and back. The constructor
 * builds four statement adapters that hold the SQL text and bind an entity's fields to numbered
 * placeholders. The suspending insert, update and delete methods hand those adapters a connection
 * inside a write transaction. Reads go through findByVehicleId, which builds one entity from the
 * first matching row, and observeByVehicleId wraps that same read in a Flow. One DateConverter
 * field is shared by every bind and read to turn the mount date into a Long and back.
 */
package com.dranonia.database.room.dao;

import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.DateConverter;
import com.dranonia.database.room.entity.TireSetEntity;
import com.dranonia.database.room.entity.TireSizeEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for tire sets: SQL strings and placeholder positions here must stay in
 * step with the `tire_set` table's columns and with the TireSetEntity and TireSizeEntity
 * constructors used when reading.
 */
public final class TireSetDaoImpl extends TireSetDao {
  /**
   * Database every suspending write and every observed query runs against; Room supplies the
   * connection to each block rather than the DAO opening one itself.
   */
  public final RoomDatabase database;

  /**
   * Adapter whose insert fails with a constraint error when a row with the same key already
   * exists, because its statement uses INSERT OR ABORT.
   */
  public final EntityInsertAdapter<TireSetEntity> insertionAdapter;

  /**
   * Adapter used by insert(): with INSERT OR REPLACE, a row that conflicts on a unique key is
   * deleted and the new row is written in its place instead of the statement failing.
   */
  public final EntityInsertAdapter<TireSetEntity> replacementAdapter;

  /**
   * Adapter that deletes one row per entity, matching only on the `_id` column; no other field of
   * the entity is read.
   */
  public final EntityDeleteOrUpdateAdapter<TireSetEntity> deletionAdapter;

  /**
   * Adapter that rewrites all 31 columns of the row whose `_id` equals the entity's local id.
   */
  public final EntityDeleteOrUpdateAdapter<TireSetEntity> updateAdapter;

  /**
   * Shared by all three binding adapters and by findByVehicleId, so a Date written through
   * dateToMillis is read back through millisToDate with the same converter.
   */
  public final DateConverter dateConverter = new DateConverter();

  /**
   * Builds all four adapters once per DAO instance; each adapter only holds SQL text and a bind
   * routine, and is run later against whatever connection the caller passes in.
   */
  public TireSetDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter<TireSetEntity>() {
      @Override
      public String createQuery() {
        // Lists 31 columns and 31 placeholders; placeholder N receives the value bound at index N
        // in bind(), so adding, removing or reordering a column means changing both this list and
        // every bind call after it.
        return "INSERT OR ABORT INTO `tire_set` (`_id`,`vehicle_id`,`server_id`,`record_local_id`,`kmDriven`,`milesDriven`,`tireAge`,`totalDaysOnVehicle`,`isMountedOnVehicle`,`isNew`,`isMissingInfo`,`tire_number`,`needs_checking`,`brand`,`model`,`TINs`,`notes`,`warranty_years`,`warranty_miles`,`warranty_km`,`reminder_years`,`reminder_miles`,`reminder_km`,`mountUnmountDate`,`section_width`,`aspect_ratio`,`diameter`,`service_type`,`construction`,`load_index`,`speed_rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the 31 placeholders in column order. Every nullable boxed field is
      // checked first: null becomes bindNull, otherwise the value is bound as a long or as text,
      // so a missing value is stored as SQL NULL rather than zero or an empty string.
      @Override
      public void bind(final SQLiteStatement statement,
          final TireSetEntity entity) {
        // Index 1 is `_id`, taken from getLocalId(); the same null-or-value pattern repeats for
        // every boxed field down to index 24.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getVehicleId());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getServerId());
        }
        if (entity.getRecordLocalId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getRecordLocalId());
        }
        if (entity.getKmDriven() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getKmDriven());
        }
        if (entity.getMilesDriven() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getMilesDriven());
        }
        if (entity.getTireAge() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTireAge());
        }
        if (entity.getTotalDaysOnVehicle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getTotalDaysOnVehicle());
        }
        // SQLite has no boolean type, so the three-state Boolean is stored as an integer: true
        // becomes 1, false becomes 0 and null stays NULL, which keeps "unknown" distinct from
        // "false" when the row is read back.
        final Integer _tmp;
        if (entity.isMountedOnVehicle() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isMountedOnVehicle() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isMissingInfo() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isMissingInfo() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        // Index 12 is the `tire_number` column, filled from getNumberOfTires(); the column name
        // and getter name differ, so match them by position rather than by name.
        if (entity.getNumberOfTires() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getNumberOfTires());
        }
        // getNeedsChecking() follows the same three-state conversion as the other Boolean fields,
        // landing in the `needs_checking` column at index 13.
        final Integer _tmp_3;
        if (entity.getNeedsChecking() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getNeedsChecking() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        // Indexes 14 to 17 (brand, model, TINs, notes) are bound as text; a null string is written
        // as NULL, not as an empty string.
        if (entity.getBrand() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getModel());
        }
        if (entity.getTINs() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTINs());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getNotes());
        }
        // Warranty and reminder limits at indexes 18 to 23 are bound as longs; each is
        // independent, so a set can have a year limit with null distance limits.
        if (entity.getWarrantyYears() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getWarrantyYears());
        }
        if (entity.getWarrantyMiles() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getWarrantyMiles());
        }
        if (entity.getWarrantyKm() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getWarrantyKm());
        }
        if (entity.getReminderYears() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getReminderYears());
        }
        if (entity.getReminderMiles() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getReminderMiles());
        }
        if (entity.getReminderKm() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getReminderKm());
        }
        // The Date is passed through the shared converter; whatever Long it returns is bound at
        // index 24, and a null result is bound as NULL.
        final Long _tmp_4 = dateConverter.dateToMillis(entity.getMountUnmountDate());
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        // The embedded tire size is flattened into indexes 25 to 31, one text column per size
        // field, read from a single local so the getter is called once.
        final TireSizeEntity _tmpTireSize = entity.getTireSize();
        if (_tmpTireSize != null) {
          if (_tmpTireSize.getSectionWidth() == null) {
            statement.bindNull(25);
          } else {
            statement.bindText(25, _tmpTireSize.getSectionWidth());
          }
          if (_tmpTireSize.getAspectRatio() == null) {
            statement.bindNull(26);
          } else {
            statement.bindText(26, _tmpTireSize.getAspectRatio());
          }
          if (_tmpTireSize.getDiameter() == null) {
            statement.bindNull(27);
          } else {
            statement.bindText(27, _tmpTireSize.getDiameter());
          }
          if (_tmpTireSize.getServiceType() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpTireSize.getServiceType());
          }
          if (_tmpTireSize.getConstruction() == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, _tmpTireSize.getConstruction());
          }
          if (_tmpTireSize.getLoadIndex() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpTireSize.getLoadIndex());
          }
          if (_tmpTireSize.getSpeedRating() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpTireSize.getSpeedRating());
          }
        } else {
          // With no tire size object, all seven size columns are written as NULL; findByVehicleId
          // treats seven NULL size columns as a missing size and returns null for it.
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
      }
    };
    // Same column list and binding order as the insertion adapter; only the conflict clause
    // differs, so any column change must be made in both adapters.
    this.replacementAdapter = new EntityInsertAdapter<TireSetEntity>() {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: if the bound `_id` or another unique key already exists, SQLite
        // removes the old row and inserts this one, so the call succeeds where the ABORT form
        // would throw.
        return "INSERT OR REPLACE INTO `tire_set` (`_id`,`vehicle_id`,`server_id`,`record_local_id`,`kmDriven`,`milesDriven`,`tireAge`,`totalDaysOnVehicle`,`isMountedOnVehicle`,`isNew`,`isMissingInfo`,`tire_number`,`needs_checking`,`brand`,`model`,`TINs`,`notes`,`warranty_years`,`warranty_miles`,`warranty_km`,`reminder_years`,`reminder_miles`,`reminder_km`,`mountUnmountDate`,`section_width`,`aspect_ratio`,`diameter`,`service_type`,`construction`,`load_index`,`speed_rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the insertion adapter does: the same 31 indexes, the same Boolean to 0/1
      // mapping, the same date conversion and the same seven NULLs for a missing tire size.
      @Override
      public void bind(final SQLiteStatement statement,
          final TireSetEntity entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getVehicleId());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getServerId());
        }
        if (entity.getRecordLocalId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getRecordLocalId());
        }
        if (entity.getKmDriven() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getKmDriven());
        }
        if (entity.getMilesDriven() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getMilesDriven());
        }
        if (entity.getTireAge() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTireAge());
        }
        if (entity.getTotalDaysOnVehicle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getTotalDaysOnVehicle());
        }
        final Integer _tmp;
        if (entity.isMountedOnVehicle() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isMountedOnVehicle() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isMissingInfo() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isMissingInfo() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        if (entity.getNumberOfTires() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getNumberOfTires());
        }
        final Integer _tmp_3;
        if (entity.getNeedsChecking() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getNeedsChecking() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        if (entity.getBrand() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getModel());
        }
        if (entity.getTINs() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTINs());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getNotes());
        }
        if (entity.getWarrantyYears() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getWarrantyYears());
        }
        if (entity.getWarrantyMiles() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getWarrantyMiles());
        }
        if (entity.getWarrantyKm() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getWarrantyKm());
        }
        if (entity.getReminderYears() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getReminderYears());
        }
        if (entity.getReminderMiles() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getReminderMiles());
        }
        if (entity.getReminderKm() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getReminderKm());
        }
        // Uses the shared converter so replaced rows store the mount date in the same form that
        // findByVehicleId decodes.
        final Long _tmp_4 = dateConverter.dateToMillis(entity.getMountUnmountDate());
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        final TireSizeEntity _tmpTireSize = entity.getTireSize();
        if (_tmpTireSize != null) {
          if (_tmpTireSize.getSectionWidth() == null) {
            statement.bindNull(25);
          } else {
            statement.bindText(25, _tmpTireSize.getSectionWidth());
          }
          if (_tmpTireSize.getAspectRatio() == null) {
            statement.bindNull(26);
          } else {
            statement.bindText(26, _tmpTireSize.getAspectRatio());
          }
          if (_tmpTireSize.getDiameter() == null) {
            statement.bindNull(27);
          } else {
            statement.bindText(27, _tmpTireSize.getDiameter());
          }
          if (_tmpTireSize.getServiceType() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpTireSize.getServiceType());
          }
          if (_tmpTireSize.getConstruction() == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, _tmpTireSize.getConstruction());
          }
          if (_tmpTireSize.getLoadIndex() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpTireSize.getLoadIndex());
          }
          if (_tmpTireSize.getSpeedRating() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpTireSize.getSpeedRating());
          }
        } else {
          // Replacing a row with an entity that has no tire size clears any size columns the old
          // row held, since the whole row is rewritten.
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
      }
    };
    // Delete adapter: binds only the local id, so two entities with the same `_id` but different
    // other fields delete the same row.
    this.deletionAdapter = new EntityDeleteOrUpdateAdapter<TireSetEntity>() {
      @Override
      public String createQuery() {
        // When getLocalId() is null, NULL is bound and `_id` = NULL is never true in SQL, so the
        // statement removes no rows.
        return "DELETE FROM `tire_set` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final TireSetEntity entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
      }
    };
    // Update adapter: its bind writes the same first 31 indexes as the insert adapters plus a 32nd
    // for the WHERE clause.
    this.updateAdapter = new EntityDeleteOrUpdateAdapter<TireSetEntity>() {
      @Override
      public String createQuery() {
        // 32 placeholders: indexes 1 to 31 set every column, and index 32 selects the row. Setting
        // `_id` to the same value it is matched on leaves the row's id unchanged; OR ABORT makes a
        // constraint violation fail the statement.
        return "UPDATE OR ABORT `tire_set` SET `_id` = ?,`vehicle_id` = ?,`server_id` = ?,`record_local_id` = ?,`kmDriven` = ?,`milesDriven` = ?,`tireAge` = ?,`totalDaysOnVehicle` = ?,`isMountedOnVehicle` = ?,`isNew` = ?,`isMissingInfo` = ?,`tire_number` = ?,`needs_checking` = ?,`brand` = ?,`model` = ?,`TINs` = ?,`notes` = ?,`warranty_years` = ?,`warranty_miles` = ?,`warranty_km` = ?,`reminder_years` = ?,`reminder_miles` = ?,`reminder_km` = ?,`mountUnmountDate` = ?,`section_width` = ?,`aspect_ratio` = ?,`diameter` = ?,`service_type` = ?,`construction` = ?,`load_index` = ?,`speed_rating` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final TireSetEntity entity) {
        // Index 1 writes `_id` from getLocalId(), the same value bound again at index 32, so an
        // update never moves a row to another id.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getVehicleId());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getServerId());
        }
        if (entity.getRecordLocalId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getRecordLocalId());
        }
        if (entity.getKmDriven() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getKmDriven());
        }
        if (entity.getMilesDriven() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getMilesDriven());
        }
        if (entity.getTireAge() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTireAge());
        }
        if (entity.getTotalDaysOnVehicle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getTotalDaysOnVehicle());
        }
        final Integer _tmp;
        if (entity.isMountedOnVehicle() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isMountedOnVehicle() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isMissingInfo() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isMissingInfo() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        if (entity.getNumberOfTires() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getNumberOfTires());
        }
        final Integer _tmp_3;
        if (entity.getNeedsChecking() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getNeedsChecking() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        if (entity.getBrand() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getBrand());
        }
        if (entity.getModel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getModel());
        }
        if (entity.getTINs() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTINs());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getNotes());
        }
        if (entity.getWarrantyYears() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getWarrantyYears());
        }
        if (entity.getWarrantyMiles() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getWarrantyMiles());
        }
        if (entity.getWarrantyKm() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getWarrantyKm());
        }
        if (entity.getReminderYears() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getReminderYears());
        }
        if (entity.getReminderMiles() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getReminderMiles());
        }
        if (entity.getReminderKm() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getReminderKm());
        }
        // Date conversion matches the insert path, so an update and a later read agree on how the
        // mount date is stored.
        final Long _tmp_4 = dateConverter.dateToMillis(entity.getMountUnmountDate());
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        final TireSizeEntity _tmpTireSize = entity.getTireSize();
        if (_tmpTireSize != null) {
          if (_tmpTireSize.getSectionWidth() == null) {
            statement.bindNull(25);
          } else {
            statement.bindText(25, _tmpTireSize.getSectionWidth());
          }
          if (_tmpTireSize.getAspectRatio() == null) {
            statement.bindNull(26);
          } else {
            statement.bindText(26, _tmpTireSize.getAspectRatio());
          }
          if (_tmpTireSize.getDiameter() == null) {
            statement.bindNull(27);
          } else {
            statement.bindText(27, _tmpTireSize.getDiameter());
          }
          if (_tmpTireSize.getServiceType() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpTireSize.getServiceType());
          }
          if (_tmpTireSize.getConstruction() == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, _tmpTireSize.getConstruction());
          }
          if (_tmpTireSize.getLoadIndex() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpTireSize.getLoadIndex());
          }
          if (_tmpTireSize.getSpeedRating() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpTireSize.getSpeedRating());
          }
        } else {
          // An update with a null tire size sets all seven size columns to NULL, removing any size
          // the row held before.
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        // WHERE `_id` = ?
        if (entity.getLocalId() == null) {
          // Index 32 feeds the WHERE clause; a null local id binds NULL, which matches no row, so
          // the update changes nothing.
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getLocalId());
        }
      }
    };
  }

  /**
   * Returns an empty list: the DateConverter used here is created directly as a field of this
   * class rather than requested from the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Re-runs findByVehicleId for the given vehicle whenever Room reports a change to `tire_set`,
   * emitting the first matching entity or null each time.
   */
  @Override
  public Flow<TireSetEntity> observeByVehicleId(final long vehicleId) {
    // The table array names `tire_set` as the only table whose invalidation triggers a new query;
    // the false flag asks for the read to run without wrapping it in a transaction.
    return FlowUtil.createFlow(database, false, new String[]{"tire_set"}, (_connection) -> {
      return findByVehicleId(vehicleId, _connection);
    });
  }

  // Returns the first tire set of the vehicle, or null when it has none.
  public final TireSetEntity findByVehicleId(final long vehicleId,
      final SQLiteConnection _connection) {
    // Has no ORDER BY or LIMIT; if a vehicle has several tire sets, which one step() returns first
    // is up to SQLite.
    final String _sql = "Select * from tire_set where vehicle_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // Everything after prepare runs inside try so the statement is closed in finally even when a
    // column lookup or read throws.
    try {
      int _argIndex = 1;
      // The vehicle id is the only parameter, bound at index 1 as a long.
      _stmt.bindLong(_argIndex, vehicleId);
      // Column positions are looked up once by name before stepping; getColumnIndexOrThrow throws
      // if the result lacks a column, so renaming a column in the table breaks this read until the
      // name here matches.
      final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _columnIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
      final int _columnIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_id");
      final int _columnIndexOfRecordLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_local_id");
      final int _columnIndexOfKmDriven = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kmDriven");
      final int _columnIndexOfMilesDriven = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "milesDriven");
      final int _columnIndexOfTireAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tireAge");
      final int _columnIndexOfTotalDaysOnVehicle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalDaysOnVehicle");
      final int _columnIndexOfMountedOnVehicle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMountedOnVehicle");
      final int _columnIndexOfNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNew");
      final int _columnIndexOfMissingInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMissingInfo");
      final int _columnIndexOfNumberOfTires = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tire_number");
      final int _columnIndexOfNeedsChecking = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needs_checking");
      final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
      final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
      final int _columnIndexOfTins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TINs");
      final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes");
      final int _columnIndexOfWarrantyYears = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "warranty_years");
      final int _columnIndexOfWarrantyMiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "warranty_miles");
      final int _columnIndexOfWarrantyKm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "warranty_km");
      final int _columnIndexOfReminderYears = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_years");
      final int _columnIndexOfReminderMiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_miles");
      final int _columnIndexOfReminderKm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_km");
      final int _columnIndexOfMountUnmountDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mountUnmountDate");
      final int _columnIndexOfSectionWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_width");
      final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspect_ratio");
      final int _columnIndexOfDiameter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "diameter");
      final int _columnIndexOfServiceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_type");
      final int _columnIndexOfConstruction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "construction");
      final int _columnIndexOfLoadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "load_index");
      final int _columnIndexOfSpeedRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speed_rating");
      final TireSetEntity _result;
      // step() is called once: it returns false when no row matches, and any further matching rows
      // are left unread.
      if (_stmt.step()) {
        final Long _tmpLocalId;
        if (_stmt.isNull(_columnIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
        }
        final Long _tmpVehicleId;
        if (_stmt.isNull(_columnIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId);
        }
        final Long _tmpServerId;
        if (_stmt.isNull(_columnIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _stmt.getLong(_columnIndexOfServerId);
        }
        final Long _tmpRecordLocalId;
        if (_stmt.isNull(_columnIndexOfRecordLocalId)) {
          _tmpRecordLocalId = null;
        } else {
          _tmpRecordLocalId = _stmt.getLong(_columnIndexOfRecordLocalId);
        }
        final Integer _tmpKmDriven;
        if (_stmt.isNull(_columnIndexOfKmDriven)) {
          _tmpKmDriven = null;
        } else {
          // SQLite returns integers as long; the cast to int keeps only the low 32 bits, so for
          // example a stored 3000000000 would come back as a negative number. Values within int
          // range round-trip unchanged.
          _tmpKmDriven = (int) (_stmt.getLong(_columnIndexOfKmDriven));
        }
        final Integer _tmpMilesDriven;
        if (_stmt.isNull(_columnIndexOfMilesDriven)) {
          _tmpMilesDriven = null;
        } else {
          _tmpMilesDriven = (int) (_stmt.getLong(_columnIndexOfMilesDriven));
        }
        final Integer _tmpTireAge;
        if (_stmt.isNull(_columnIndexOfTireAge)) {
          _tmpTireAge = null;
        } else {
          _tmpTireAge = (int) (_stmt.getLong(_columnIndexOfTireAge));
        }
        final Integer _tmpTotalDaysOnVehicle;
        if (_stmt.isNull(_columnIndexOfTotalDaysOnVehicle)) {
          _tmpTotalDaysOnVehicle = null;
        } else {
          _tmpTotalDaysOnVehicle = (int) (_stmt.getLong(_columnIndexOfTotalDaysOnVehicle));
        }
        // Reverses the 0/1 storage: NULL gives null, 0 gives false and any other integer gives
        // true, so a stored 2 also reads as true.
        final Boolean _tmpMountedOnVehicle;
        final Integer _tmp;
        if (_stmt.isNull(_columnIndexOfMountedOnVehicle)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_columnIndexOfMountedOnVehicle));
        }
        if (_tmp == null) {
          _tmpMountedOnVehicle = null;
        } else {
          _tmpMountedOnVehicle = _tmp != 0;
        }
        final Boolean _tmpNew;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfNew)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfNew));
        }
        if (_tmp_1 == null) {
          _tmpNew = null;
        } else {
          _tmpNew = _tmp_1 != 0;
        }
        final Boolean _tmpMissingInfo;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfMissingInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMissingInfo));
        }
        if (_tmp_2 == null) {
          _tmpMissingInfo = null;
        } else {
          _tmpMissingInfo = _tmp_2 != 0;
        }
        // `tire_number` is read back into the number-of-tires field, mirroring index 12 in the
        // bind routines.
        final Integer _tmpNumberOfTires;
        if (_stmt.isNull(_columnIndexOfNumberOfTires)) {
          _tmpNumberOfTires = null;
        } else {
          _tmpNumberOfTires = (int) (_stmt.getLong(_columnIndexOfNumberOfTires));
        }
        final Boolean _tmpNeedsChecking;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfNeedsChecking)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfNeedsChecking));
        }
        if (_tmp_3 == null) {
          _tmpNeedsChecking = null;
        } else {
          _tmpNeedsChecking = _tmp_3 != 0;
        }
        // Text columns are read with getText only after the NULL check, so NULL stays null and is
        // never turned into an empty string.
        final String _tmpBrand;
        if (_stmt.isNull(_columnIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _stmt.getText(_columnIndexOfBrand);
        }
        final String _tmpModel;
        if (_stmt.isNull(_columnIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _stmt.getText(_columnIndexOfModel);
        }
        final String _tmpTins;
        if (_stmt.isNull(_columnIndexOfTins)) {
          _tmpTins = null;
        } else {
          _tmpTins = _stmt.getText(_columnIndexOfTins);
        }
        final String _tmpNotes;
        if (_stmt.isNull(_columnIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _stmt.getText(_columnIndexOfNotes);
        }
        final Integer _tmpWarrantyYears;
        if (_stmt.isNull(_columnIndexOfWarrantyYears)) {
          _tmpWarrantyYears = null;
        } else {
          _tmpWarrantyYears = (int) (_stmt.getLong(_columnIndexOfWarrantyYears));
        }
        final Integer _tmpWarrantyMiles;
        if (_stmt.isNull(_columnIndexOfWarrantyMiles)) {
          _tmpWarrantyMiles = null;
        } else {
          _tmpWarrantyMiles = (int) (_stmt.getLong(_columnIndexOfWarrantyMiles));
        }
        final Integer _tmpWarrantyKm;
        if (_stmt.isNull(_columnIndexOfWarrantyKm)) {
          _tmpWarrantyKm = null;
        } else {
          _tmpWarrantyKm = (int) (_stmt.getLong(_columnIndexOfWarrantyKm));
        }
        final Integer _tmpReminderYears;
        if (_stmt.isNull(_columnIndexOfReminderYears)) {
          _tmpReminderYears = null;
        } else {
          _tmpReminderYears = (int) (_stmt.getLong(_columnIndexOfReminderYears));
        }
        final Integer _tmpReminderMiles;
        if (_stmt.isNull(_columnIndexOfReminderMiles)) {
          _tmpReminderMiles = null;
        } else {
          _tmpReminderMiles = (int) (_stmt.getLong(_columnIndexOfReminderMiles));
        }
        final Integer _tmpReminderKm;
        if (_stmt.isNull(_columnIndexOfReminderKm)) {
          _tmpReminderKm = null;
        } else {
          _tmpReminderKm = (int) (_stmt.getLong(_columnIndexOfReminderKm));
        }
        final Date _tmpMountUnmountDate;
        final Long _tmp_4;
        if (_stmt.isNull(_columnIndexOfMountUnmountDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfMountUnmountDate);
        }
        // The converter receives null when the column is NULL, so how a missing date is
        // represented in the entity is decided by millisToDate.
        _tmpMountUnmountDate = dateConverter.millisToDate(_tmp_4);
        final TireSizeEntity _tmpTireSize;
        // The embedded tire size is null only when all of its columns are null.
        if (_stmt.isNull(_columnIndexOfSectionWidth) && _stmt.isNull(_columnIndexOfAspectRatio) && _stmt.isNull(_columnIndexOfDiameter) && _stmt.isNull(_columnIndexOfServiceType) && _stmt.isNull(_columnIndexOfConstruction) && _stmt.isNull(_columnIndexOfLoadIndex) && _stmt.isNull(_columnIndexOfSpeedRating)) {
          _tmpTireSize = null;
        } else {
          // At least one size column is non-null here, so a TireSizeEntity is always built; its
          // other fields may still be null, for example a row with only `diameter` set gives a
          // size with six null fields.
          final String _tmpSectionWidth;
          if (_stmt.isNull(_columnIndexOfSectionWidth)) {
            _tmpSectionWidth = null;
          } else {
            _tmpSectionWidth = _stmt.getText(_columnIndexOfSectionWidth);
          }
          final String _tmpAspectRatio;
          if (_stmt.isNull(_columnIndexOfAspectRatio)) {
            _tmpAspectRatio = null;
          } else {
            _tmpAspectRatio = _stmt.getText(_columnIndexOfAspectRatio);
          }
          final String _tmpDiameter;
          if (_stmt.isNull(_columnIndexOfDiameter)) {
            _tmpDiameter = null;
          } else {
            _tmpDiameter = _stmt.getText(_columnIndexOfDiameter);
          }
          final String _tmpServiceType;
          if (_stmt.isNull(_columnIndexOfServiceType)) {
            _tmpServiceType = null;
          } else {
            _tmpServiceType = _stmt.getText(_columnIndexOfServiceType);
          }
          final String _tmpConstruction;
          if (_stmt.isNull(_columnIndexOfConstruction)) {
            _tmpConstruction = null;
          } else {
            _tmpConstruction = _stmt.getText(_columnIndexOfConstruction);
          }
          final String _tmpLoadIndex;
          if (_stmt.isNull(_columnIndexOfLoadIndex)) {
            _tmpLoadIndex = null;
          } else {
            _tmpLoadIndex = _stmt.getText(_columnIndexOfLoadIndex);
          }
          final String _tmpSpeedRating;
          if (_stmt.isNull(_columnIndexOfSpeedRating)) {
            _tmpSpeedRating = null;
          } else {
            _tmpSpeedRating = _stmt.getText(_columnIndexOfSpeedRating);
          }
          // Argument order is section width, aspect ratio, diameter, service type, construction,
          // load index, speed rating, matching the order of columns 25 to 31.
          _tmpTireSize = new TireSizeEntity(_tmpSectionWidth,_tmpAspectRatio,_tmpDiameter,_tmpServiceType,_tmpConstruction,_tmpLoadIndex,_tmpSpeedRating);
        }
        // The constructor takes the tire size before the mount date, the reverse of their column
        // order in the table (mount date at 24, size at 25 to 31), so keep this order when either
        // side changes.
        _result = new TireSetEntity(_tmpLocalId,_tmpVehicleId,_tmpServerId,_tmpRecordLocalId,_tmpKmDriven,_tmpMilesDriven,_tmpTireAge,_tmpTotalDaysOnVehicle,_tmpMountedOnVehicle,_tmpNew,_tmpMissingInfo,_tmpNumberOfTires,_tmpNeedsChecking,_tmpBrand,_tmpModel,_tmpTins,_tmpNotes,_tmpWarrantyYears,_tmpWarrantyMiles,_tmpWarrantyKm,_tmpReminderYears,_tmpReminderMiles,_tmpReminderKm,_tmpTireSize,_tmpMountUnmountDate);
      } else {
        // No matching row yields null, which observeByVehicleId passes on as a null emission.
        _result = null;
      }
      return _result;
    } finally {
      // Closing releases the prepared statement on both the found and not-found paths.
      _stmt.close();
    }
  }

  /**
   * Writes through the replacement adapter, so inserting an entity whose `_id` already exists
   * overwrites that row instead of failing.
   */
  @Override
  public Object insert(final TireSetEntity entity, final Continuation<? super Unit> $completion) {
    // The two flags ask Room for a writable connection and run the block inside a transaction; the
    // lambda returns Unit because the suspending method has no result value.
    return DBUtil.performSuspending(database, false, true, _connection -> {
      replacementAdapter.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Updates the single row whose `_id` equals the entity's local id; if no row matches, nothing
   * changes.
   */
  @Override
  public Object update(final TireSetEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(database, false, true, _connection -> {
      updateAdapter.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Deletes each entity in the array by its `_id`, all within one transaction, so either every
   * delete in the call is committed or none is.
   */
  @Override
  public Object delete(final TireSetEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(database, false, true, _connection -> {
      // handleMultiple runs the single-row delete statement once for each element of the array.
      deletionAdapter.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
