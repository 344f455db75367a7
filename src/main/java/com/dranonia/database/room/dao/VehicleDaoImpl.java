/*
 * Maps rows of the vehicle table to VehicleEntity objects and back, through four statement
 * adapters built once in the constructor and two row readers written out field by field. Writes
 * (insert, update, delete and the deleteVehicle and updateVehicle variants) run as suspending
 * calls inside a write transaction, and each one hands the entity to an adapter that binds its
 * fields to positional ? parameters in a fixed column order. Reads either block to return a single
 * count or return Flows that re-run one of the two readers whenever Room reports a change to the
 * vehicle table. The enum and date converters held as fields are shared by every adapter and
 * reader. A change to their int or Long encodings therefore changes both what is written and how
 * rows already stored are read back. Column order in each SQL string, index order in each bind
 * method and argument order in the VehicleEntity constructor are three separate orders that all
 * have to be kept in line.
 */
package com.dranonia.database.room.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.DateConverter;
import com.dranonia.database.room.converters.EnumConverter;
import com.dranonia.database.room.entity.ServiceScheduleIdentifierEntity;
import com.dranonia.database.room.entity.VehicleEntity;
import com.dranonia.database.room.entity.VehiclePriceEntity;
import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.common.type.VehicleCondition;
import com.dranonia.entities.common.type.VehicleSaleType;
import com.dranonia.entities.utils.OperationState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Extends the abstract VehicleDao and implements it on Room's connection-based API. Each operation
 * receives an androidx.sqlite SQLiteConnection from DBUtil or FlowUtil. The readers and the count
 * query in this class prepare a SQLiteStatement on that connection and close it in a finally block
 * before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDaoImpl extends VehicleDao {
  // Database that every read and write goes through. DBUtil uses it to obtain a connection and to
  // open a transaction for writes, and FlowUtil uses it to watch for changes to the vehicle table
  // so that the Flows can run their query again.
  public final RoomDatabase __db;

  // Shared by all three write adapters and both readers to turn OdometerSourceType,
  // OperationState, VehicleCondition and VehicleSaleType into the ints stored in their columns,
  // and to turn those ints back into enums. Its write-side results are held in primitive int
  // locals and bound with no null branch, so those enum columns receive a number on every write
  // this class makes.
  public final EnumConverter enumConverter = new EnumConverter();

  // Shared date codec. On writes, dateToMillis returns a nullable Long, which is bound with
  // bindLong, or as NULL when it is null. On reads, millisToDate rebuilds the Date from the
  // column. The two directions have to agree, or a date written by one adapter reads back as a
  // different value.
  public final DateConverter dateConverter = new DateConverter();

  // Insert adapter whose statement uses OR ABORT. If the new row breaks a table constraint, SQLite
  // fails the statement and undoes that statement's changes; it does not overwrite the existing
  // row.
  public final EntityInsertAdapter<VehicleEntity> __insertAdapterOfVehicleEntity;

  // Insert adapter whose statement uses OR REPLACE; this is the one insert() calls. On a
  // constraint conflict, SQLite removes the existing row and writes the new one in full, so
  // inserting an entity again overwrites every column of the stored vehicle.
  public final EntityInsertAdapter<VehicleEntity> __insertAdapterOfVehicleEntity_1;

  // Delete adapter keyed only on _id. No other entity field has any part in choosing which row is
  // deleted.
  public final EntityDeleteOrUpdateAdapter<VehicleEntity> __deleteAdapterOfVehicleEntity;

  // Update adapter that writes all 76 columns from the entity into the row with the same _id.
  // Fields the caller did not mean to change are overwritten with whatever the entity holds at
  // that moment.
  public final EntityDeleteOrUpdateAdapter<VehicleEntity> __updateAdapterOfVehicleEntity;

  // Builds the four statement adapters once for each DAO instance. In each adapter, createQuery
  // supplies the SQL and bind fills its ? placeholders by position. The order of the columns in
  // the SQL text and the order of the indexes in bind therefore have to stay in step.
  public VehicleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVehicleEntity = new EntityInsertAdapter<VehicleEntity>() {
      @Override
      public String createQuery() {
        // Lists 76 columns and has 76 placeholders. The nth column listed receives parameter n
        // from bind. A new column has to be added at the same position here, in the VALUES list
        // and in bind, and in the same way in the other insert adapter and in the first 76
        // parameters of the update adapter.
        return "INSERT OR ABORT INTO `vehicle` (`_id`,`vin`,`make`,`model`,`year`,`nickname`,`socialSharingDescription`,`odoSource`,`alert_count`,`postalCode`,`repairCostsPostalCode`,`odoMileage`,`nbrRecalls`,`nbrServices`,`submodelSelected`,`recallDataDislayable`,`metric`,`photoState`,`vehicle_state`,`errorMsg`,`lastUpdateTime`,`photo_server_id`,`photo_update_date`,`avgMileagePerYear`,`avgMileageSource`,`lastOdoDate`,`createDate`,`lastOdoMileage`,`myNotes`,`fuel_efficiency`,`electric`,`sortOrder`,`cfx4Life`,`cfx4Life_shop`,`vhr_html`,`vhr_link`,`license_plate`,`hbvEnabled`,`hbvStatus`,`lastOwnershipDate`,`changeOfOwnershipDate`,`isVehicleActive`,`wellMaintainedQualifies`,`wellMaintainedAtRisk`,`wellMaintainedIntervalMiles`,`wellMaintainedIntervalKm`,`wellMaintainedIntervalMonths`,`vehicleOnboardingDialogDisplayDate`,`dashboardStrength`,`majorServiceLabel`,`majorServiceInterval`,`emissionTrackingDisabled`,`safetyTrackingDisabled`,`gasTrackerLastRecordDate`,`gasTrackerFuelEfficiency`,`isFreeVHREligible`,`hasSubmodels`,`isTradeInLeadEligible`,`tradeInLeadToken`,`isNewTiresMissingInfo`,`windowStickerUrl`,`vehicleStatus`,`carFaxlastOdoDate`,`carFaxlastOdoMileage`,`vin_select_pattern`,`submodelEngineBaseId`,`submodelEngineDesignationId`,`submodelId`,`submodelName`,`vinSelectPattern`,`price`,`formatted_price`,`price_odometer`,`condition`,`type_of_sale`,`display_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the statement. Every index from 1 to 76 is set on each call, either
      // to a value or to NULL. Each nullable getter is checked before its value is unboxed, so a
      // null field is written as NULL and does not throw.
      @Override
      public void bind(final SQLiteStatement statement,
          final VehicleEntity entity) {
        // The id is tested before bindLong unboxes it. A null id is written as NULL in _id; it is
        // not skipped.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getVin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getVin());
        }
        if (entity.getMake() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMake());
        }
        if (entity.getModel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getModel());
        }
        // year is a String bound as text. For example, "2019" is stored as that string and is read
        // back with getText, not as an integer.
        if (entity.getYear() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getYear());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNickname());
        }
        if (entity.getSocialSharingDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSocialSharingDescription());
        }
        // odoSource has no null branch. The converter's int is always bound, so this adapter never
        // leaves the column NULL, whatever getLastOdoSource returns.
        final int _tmp = enumConverter.odometerSourceToInt(entity.getLastOdoSource());
        statement.bindLong(8, _tmp);
        // alert_count and the other Integer counts are bound with bindLong, which widens the int.
        // The readers narrow the value back with an int cast.
        if (entity.getAlertCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAlertCount());
        }
        if (entity.getPostalCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPostalCode());
        }
        if (entity.getRepairCostsPostalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRepairCostsPostalCode());
        }
        // The getter for the estimated current odometer feeds the column named odoMileage. Both
        // readers map that column back to the same property.
        if (entity.getEstimatedCurrentOdometer() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getEstimatedCurrentOdometer());
        }
        if (entity.getNumberOfRecallRecords() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getNumberOfRecallRecords());
        }
        if (entity.getNumberOfServiceRecords() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getNumberOfServiceRecords());
        }
        // Nullable Booleans are encoded in two steps. null stays null, true becomes 1 and false
        // becomes 0, and NULL is bound only when the intermediate value is null. The Integer local
        // keeps null distinct from false, and the readers rely on that to rebuild all three
        // states.
        final Integer _tmp_1;
        if (entity.getSubmodelSelected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getSubmodelSelected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getRecallDataDisplayable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getRecallDataDisplayable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getMetric() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getMetric() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        // Both OperationState fields use the same converter. The list query filters on the number
        // stored in vehicle_state, so the mapping in operationStateToInt decides which vehicles
        // getAllVehicleEntities leaves out.
        final int _tmp_4 = enumConverter.operationStateToInt(entity.getPhotoState());
        statement.bindLong(18, _tmp_4);
        final int _tmp_5 = enumConverter.operationStateToInt(entity.getVehicleState());
        statement.bindLong(19, _tmp_5);
        if (entity.getErrorMsg() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getErrorMsg());
        }
        // lastUpdateTime is a raw Long bound directly; it is not a Date passed through the
        // converter. Its value is stored exactly as the entity holds it.
        if (entity.getLastUpdateTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getLastUpdateTime());
        }
        if (entity.getPhotoServerId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getPhotoServerId());
        }
        // The Date is converted first, and NULL is bound only when dateToMillis returns null. The
        // converter alone decides how a missing date is stored.
        final Long _tmp_6 = dateConverter.dateToMillis(entity.getPhotoUpdateDate());
        if (_tmp_6 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_6);
        }
        if (entity.getAvgMileagePerYear() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getAvgMileagePerYear());
        }
        // avgMileageSource uses the same converter as odoSource and, like it, is always bound as a
        // number.
        final int _tmp_7 = enumConverter.odometerSourceToInt(entity.getAvgMileageSource());
        statement.bindLong(25, _tmp_7);
        final Long _tmp_8 = dateConverter.dateToMillis(entity.getLastOdoDate());
        if (_tmp_8 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_8);
        }
        // createDate follows the same rule as the other dates: the converted Long is bound, or
        // NULL when the converter returns null.
        final Long _tmp_9 = dateConverter.dateToMillis(entity.getCreateDate());
        if (_tmp_9 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_9);
        }
        if (entity.getLastOdoMileage() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getLastOdoMileage());
        }
        // The notes come from getNotes but are written to the column named myNotes.
        if (entity.getNotes() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getNotes());
        }
        // getFuelEfficiency returns a Float, which bindDouble widens to double. The widening is
        // exact: 0.1f is stored as 0.10000000149011612, and the readers' float cast turns that
        // back into exactly 0.1f.
        if (entity.getFuelEfficiency() == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, entity.getFuelEfficiency());
        }
        final Integer _tmp_10;
        if (entity.getElectric() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = entity.getElectric() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_10);
        }
        // sortOrder is the first key in the list query's ORDER BY. A null here is stored as NULL,
        // and SQLite places NULL before every number in ascending order.
        if (entity.getSortOrder() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getSortOrder());
        }
        final Integer _tmp_11;
        if (entity.getCfx4Life() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = entity.getCfx4Life() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_11);
        }
        if (entity.getCfx4LifeShop() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getCfx4LifeShop());
        }
        if (entity.getVhrHtml() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getVhrHtml());
        }
        if (entity.getVhrLink() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getVhrLink());
        }
        if (entity.getLicensePlate() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getLicensePlate());
        }
        final Integer _tmp_12;
        if (entity.getHbvEnabled() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = entity.getHbvEnabled() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, _tmp_12);
        }
        if (entity.getHbvStatus() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getHbvStatus());
        }
        final Long _tmp_13 = dateConverter.dateToMillis(entity.getLastOwnershipDate());
        if (_tmp_13 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_13);
        }
        final Long _tmp_14 = dateConverter.dateToMillis(entity.getChangeOfOwnershipDate());
        if (_tmp_14 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_14);
        }
        final Integer _tmp_15;
        if (entity.isVehicleActive() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = entity.isVehicleActive() ? 1 : 0;
        }
        if (_tmp_15 == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmp_15);
        }
        final Integer _tmp_16;
        if (entity.getWellMaintainedQualifies() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = entity.getWellMaintainedQualifies() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, _tmp_16);
        }
        final Integer _tmp_17;
        if (entity.getWellMaintainedAtRisk() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = entity.getWellMaintainedAtRisk() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmp_17);
        }
        // The three maintenance intervals, in miles, kilometres and months, are independent
        // nullable Integers. Any subset of them may be NULL in the stored row.
        if (entity.getWellMaintainedIntervalMiles() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, entity.getWellMaintainedIntervalMiles());
        }
        if (entity.getWellMaintainedIntervalKm() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getWellMaintainedIntervalKm());
        }
        if (entity.getWellMaintainedIntervalMonths() == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, entity.getWellMaintainedIntervalMonths());
        }
        final Long _tmp_18 = dateConverter.dateToMillis(entity.getVehicleOnboardingDialogDisplayDate());
        if (_tmp_18 == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, _tmp_18);
        }
        if (entity.getDashboardStrength() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.getDashboardStrength());
        }
        if (entity.getMajorServiceLabel() == null) {
          statement.bindNull(50);
        } else {
          statement.bindText(50, entity.getMajorServiceLabel());
        }
        if (entity.getMajorServiceInterval() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.getMajorServiceInterval());
        }
        final Integer _tmp_19;
        if (entity.getEmissionTrackingDisabled() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = entity.getEmissionTrackingDisabled() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          statement.bindNull(52);
        } else {
          statement.bindLong(52, _tmp_19);
        }
        final Integer _tmp_20;
        if (entity.getSafetyTrackingDisabled() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = entity.getSafetyTrackingDisabled() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, _tmp_20);
        }
        final Long _tmp_21 = dateConverter.dateToMillis(entity.getGasTrackerLastRecordDate());
        if (_tmp_21 == null) {
          statement.bindNull(54);
        } else {
          statement.bindLong(54, _tmp_21);
        }
        if (entity.getGasTrackerFuelEfficiency() == null) {
          statement.bindNull(55);
        } else {
          statement.bindDouble(55, entity.getGasTrackerFuelEfficiency());
        }
        final Integer _tmp_22;
        if (entity.isFreeVHREligible() == null) {
          _tmp_22 = null;
        } else {
          _tmp_22 = entity.isFreeVHREligible() ? 1 : 0;
        }
        if (_tmp_22 == null) {
          statement.bindNull(56);
        } else {
          statement.bindLong(56, _tmp_22);
        }
        final Integer _tmp_23;
        if (entity.getHasSubmodels() == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = entity.getHasSubmodels() ? 1 : 0;
        }
        if (_tmp_23 == null) {
          statement.bindNull(57);
        } else {
          statement.bindLong(57, _tmp_23);
        }
        final Integer _tmp_24;
        if (entity.isTradeInLeadEligible() == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = entity.isTradeInLeadEligible() ? 1 : 0;
        }
        if (_tmp_24 == null) {
          statement.bindNull(58);
        } else {
          statement.bindLong(58, _tmp_24);
        }
        if (entity.getTradeInLeadToken() == null) {
          statement.bindNull(59);
        } else {
          statement.bindText(59, entity.getTradeInLeadToken());
        }
        final Integer _tmp_25;
        if (entity.isNewTiresMissingInfo() == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = entity.isNewTiresMissingInfo() ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(60);
        } else {
          statement.bindLong(60, _tmp_25);
        }
        if (entity.getWindowStickerUrl() == null) {
          statement.bindNull(61);
        } else {
          statement.bindText(61, entity.getWindowStickerUrl());
        }
        if (entity.getVehicleStatus() == null) {
          statement.bindNull(62);
        } else {
          statement.bindText(62, entity.getVehicleStatus());
        }
        // Positions 63 and 64 hold a second last-odometer date and mileage pair, separate from
        // lastOdoDate and lastOdoMileage at positions 26 and 28. The getter names and the column
        // names differ here, so match them by position.
        final Long _tmp_26 = dateConverter.dateToMillis(entity.getDranoniaLastOdoDate());
        if (_tmp_26 == null) {
          statement.bindNull(63);
        } else {
          statement.bindLong(63, _tmp_26);
        }
        if (entity.getDranoniaLastOdoMileage() == null) {
          statement.bindNull(64);
        } else {
          statement.bindLong(64, entity.getDranoniaLastOdoMileage());
        }
        // Position 65 is the top-level vin_select_pattern column. It is not the embedded
        // identifier's vinSelectPattern at position 70; the two names differ only in spelling
        // style and must not be swapped.
        if (entity.getVinSelectPattern() == null) {
          statement.bindNull(65);
        } else {
          statement.bindText(65, entity.getVinSelectPattern());
        }
        // The service schedule identifier is flattened into columns 66 to 70. A null identifier
        // writes NULL to all five columns; otherwise each of its fields is checked on its own. The
        // readers rebuild the object only if at least one of the five columns is non-NULL. An
        // identifier whose five fields are all null is therefore read back as null, not as an
        // empty object.
        final ServiceScheduleIdentifierEntity _tmpServiceScheduleIdentifier = entity.getServiceScheduleIdentifier();
        if (_tmpServiceScheduleIdentifier != null) {
          if (_tmpServiceScheduleIdentifier.getEngineBaseId() == null) {
            statement.bindNull(66);
          } else {
            statement.bindLong(66, _tmpServiceScheduleIdentifier.getEngineBaseId());
          }
          if (_tmpServiceScheduleIdentifier.getEngineDesignationId() == null) {
            statement.bindNull(67);
          } else {
            statement.bindLong(67, _tmpServiceScheduleIdentifier.getEngineDesignationId());
          }
          if (_tmpServiceScheduleIdentifier.getSubmodelId() == null) {
            statement.bindNull(68);
          } else {
            statement.bindLong(68, _tmpServiceScheduleIdentifier.getSubmodelId());
          }
          if (_tmpServiceScheduleIdentifier.getSubmodelName() == null) {
            statement.bindNull(69);
          } else {
            statement.bindText(69, _tmpServiceScheduleIdentifier.getSubmodelName());
          }
          if (_tmpServiceScheduleIdentifier.getVinSelectPattern() == null) {
            statement.bindNull(70);
          } else {
            statement.bindText(70, _tmpServiceScheduleIdentifier.getVinSelectPattern());
          }
        } else {
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
        }
        // The price object occupies columns 71 to 76. Its price and odometer are bound with
        // bindLong with no null branch, and the two enums always go through the converter. A
        // present price therefore writes numbers at 71, 73, 74 and 75, while a null price writes
        // NULL to all six columns.
        final VehiclePriceEntity _tmpPrice = entity.getPrice();
        if (_tmpPrice != null) {
          statement.bindLong(71, _tmpPrice.getPrice());
          if (_tmpPrice.getFormattedPrice() == null) {
            statement.bindNull(72);
          } else {
            statement.bindText(72, _tmpPrice.getFormattedPrice());
          }
          statement.bindLong(73, _tmpPrice.getOdometer());
          final int _tmp_27 = enumConverter.vehicleConditionToInt(_tmpPrice.getCondition());
          statement.bindLong(74, _tmp_27);
          final int _tmp_28 = enumConverter.vehicleSaleTypeToInt(_tmpPrice.getTypeOfSale());
          statement.bindLong(75, _tmp_28);
          if (_tmpPrice.getDisplayStatus() == null) {
            statement.bindNull(76);
          } else {
            statement.bindText(76, _tmpPrice.getDisplayStatus());
          }
        } else {
          statement.bindNull(71);
          statement.bindNull(72);
          statement.bindNull(73);
          statement.bindNull(74);
          statement.bindNull(75);
          statement.bindNull(76);
        }
      }
    };
    // Uses the same 76 columns and the same bind order as the adapter above; only the conflict
    // clause differs.
    this.__insertAdapterOfVehicleEntity_1 = new EntityInsertAdapter<VehicleEntity>() {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an entity that conflicts with a stored row replaces the whole
        // row, not just the fields set on the entity. For example, if the new entity's nickname is
        // null, the stored nickname becomes NULL.
        return "INSERT OR REPLACE INTO `vehicle` (`_id`,`vin`,`make`,`model`,`year`,`nickname`,`socialSharingDescription`,`odoSource`,`alert_count`,`postalCode`,`repairCostsPostalCode`,`odoMileage`,`nbrRecalls`,`nbrServices`,`submodelSelected`,`recallDataDislayable`,`metric`,`photoState`,`vehicle_state`,`errorMsg`,`lastUpdateTime`,`photo_server_id`,`photo_update_date`,`avgMileagePerYear`,`avgMileageSource`,`lastOdoDate`,`createDate`,`lastOdoMileage`,`myNotes`,`fuel_efficiency`,`electric`,`sortOrder`,`cfx4Life`,`cfx4Life_shop`,`vhr_html`,`vhr_link`,`license_plate`,`hbvEnabled`,`hbvStatus`,`lastOwnershipDate`,`changeOfOwnershipDate`,`isVehicleActive`,`wellMaintainedQualifies`,`wellMaintainedAtRisk`,`wellMaintainedIntervalMiles`,`wellMaintainedIntervalKm`,`wellMaintainedIntervalMonths`,`vehicleOnboardingDialogDisplayDate`,`dashboardStrength`,`majorServiceLabel`,`majorServiceInterval`,`emissionTrackingDisabled`,`safetyTrackingDisabled`,`gasTrackerLastRecordDate`,`gasTrackerFuelEfficiency`,`isFreeVHREligible`,`hasSubmodels`,`isTradeInLeadEligible`,`tradeInLeadToken`,`isNewTiresMissingInfo`,`windowStickerUrl`,`vehicleStatus`,`carFaxlastOdoDate`,`carFaxlastOdoMileage`,`vin_select_pattern`,`submodelEngineBaseId`,`submodelEngineDesignationId`,`submodelId`,`submodelName`,`vinSelectPattern`,`price`,`formatted_price`,`price_odometer`,`condition`,`type_of_sale`,`display_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Mirrors the first adapter's bind, index for index. A change to one has to be made to both,
      // and to positions 1 to 76 of the update adapter, or the statements will put the same field
      // in different columns.
      @Override
      public void bind(final SQLiteStatement statement,
          final VehicleEntity entity) {
        // When the table constrains _id, an id taken from a stored row makes this insert collide
        // with that row, and REPLACE resolves the collision by writing the new values in its
        // place. A null id is bound as NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getVin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getVin());
        }
        if (entity.getMake() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMake());
        }
        if (entity.getModel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getModel());
        }
        if (entity.getYear() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getYear());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNickname());
        }
        if (entity.getSocialSharingDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSocialSharingDescription());
        }
        // The enum is bound as a number on every path; there is no NULL case for odoSource.
        final int _tmp = enumConverter.odometerSourceToInt(entity.getLastOdoSource());
        statement.bindLong(8, _tmp);
        if (entity.getAlertCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAlertCount());
        }
        if (entity.getPostalCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPostalCode());
        }
        if (entity.getRepairCostsPostalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRepairCostsPostalCode());
        }
        if (entity.getEstimatedCurrentOdometer() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getEstimatedCurrentOdometer());
        }
        if (entity.getNumberOfRecallRecords() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getNumberOfRecallRecords());
        }
        if (entity.getNumberOfServiceRecords() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getNumberOfServiceRecords());
        }
        final Integer _tmp_1;
        if (entity.getSubmodelSelected() == null) {
          _tmp_1 = null;
        } else {
          // Boolean.TRUE is stored as 1 and Boolean.FALSE as 0. The readers treat any non-zero
          // value as true, so a stored 2 would also read as true.
          _tmp_1 = entity.getSubmodelSelected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getRecallDataDisplayable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getRecallDataDisplayable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getMetric() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getMetric() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        // photoState and vehicle_state take their ints from operationStateToInt, the same mapping
        // the readers reverse with intToOperationState.
        final int _tmp_4 = enumConverter.operationStateToInt(entity.getPhotoState());
        statement.bindLong(18, _tmp_4);
        final int _tmp_5 = enumConverter.operationStateToInt(entity.getVehicleState());
        statement.bindLong(19, _tmp_5);
        if (entity.getErrorMsg() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getErrorMsg());
        }
        if (entity.getLastUpdateTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getLastUpdateTime());
        }
        if (entity.getPhotoServerId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getPhotoServerId());
        }
        // photo_update_date is NULL only when dateToMillis returns null for the entity's Date.
        final Long _tmp_6 = dateConverter.dateToMillis(entity.getPhotoUpdateDate());
        if (_tmp_6 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_6);
        }
        if (entity.getAvgMileagePerYear() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getAvgMileagePerYear());
        }
        final int _tmp_7 = enumConverter.odometerSourceToInt(entity.getAvgMileageSource());
        statement.bindLong(25, _tmp_7);
        final Long _tmp_8 = dateConverter.dateToMillis(entity.getLastOdoDate());
        if (_tmp_8 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_8);
        }
        final Long _tmp_9 = dateConverter.dateToMillis(entity.getCreateDate());
        if (_tmp_9 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_9);
        }
        if (entity.getLastOdoMileage() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getLastOdoMileage());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getNotes());
        }
        // fuel_efficiency is bound as a double. A null Float is written as NULL, and the readers
        // give back null for it, not 0.
        if (entity.getFuelEfficiency() == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, entity.getFuelEfficiency());
        }
        final Integer _tmp_10;
        if (entity.getElectric() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = entity.getElectric() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_10);
        }
        // sortOrder is written as it is. Two vehicles may share a value, and then the list query
        // falls back to _id order between them.
        if (entity.getSortOrder() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getSortOrder());
        }
        final Integer _tmp_11;
        if (entity.getCfx4Life() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = entity.getCfx4Life() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_11);
        }
        if (entity.getCfx4LifeShop() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getCfx4LifeShop());
        }
        if (entity.getVhrHtml() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getVhrHtml());
        }
        if (entity.getVhrLink() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getVhrLink());
        }
        if (entity.getLicensePlate() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getLicensePlate());
        }
        final Integer _tmp_12;
        if (entity.getHbvEnabled() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = entity.getHbvEnabled() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, _tmp_12);
        }
        if (entity.getHbvStatus() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getHbvStatus());
        }
        final Long _tmp_13 = dateConverter.dateToMillis(entity.getLastOwnershipDate());
        if (_tmp_13 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_13);
        }
        final Long _tmp_14 = dateConverter.dateToMillis(entity.getChangeOfOwnershipDate());
        if (_tmp_14 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_14);
        }
        final Integer _tmp_15;
        if (entity.isVehicleActive() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = entity.isVehicleActive() ? 1 : 0;
        }
        if (_tmp_15 == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmp_15);
        }
        final Integer _tmp_16;
        if (entity.getWellMaintainedQualifies() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = entity.getWellMaintainedQualifies() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, _tmp_16);
        }
        final Integer _tmp_17;
        if (entity.getWellMaintainedAtRisk() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = entity.getWellMaintainedAtRisk() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmp_17);
        }
        if (entity.getWellMaintainedIntervalMiles() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, entity.getWellMaintainedIntervalMiles());
        }
        if (entity.getWellMaintainedIntervalKm() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getWellMaintainedIntervalKm());
        }
        if (entity.getWellMaintainedIntervalMonths() == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, entity.getWellMaintainedIntervalMonths());
        }
        final Long _tmp_18 = dateConverter.dateToMillis(entity.getVehicleOnboardingDialogDisplayDate());
        if (_tmp_18 == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, _tmp_18);
        }
        if (entity.getDashboardStrength() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.getDashboardStrength());
        }
        if (entity.getMajorServiceLabel() == null) {
          statement.bindNull(50);
        } else {
          statement.bindText(50, entity.getMajorServiceLabel());
        }
        if (entity.getMajorServiceInterval() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.getMajorServiceInterval());
        }
        final Integer _tmp_19;
        if (entity.getEmissionTrackingDisabled() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = entity.getEmissionTrackingDisabled() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          statement.bindNull(52);
        } else {
          statement.bindLong(52, _tmp_19);
        }
        final Integer _tmp_20;
        if (entity.getSafetyTrackingDisabled() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = entity.getSafetyTrackingDisabled() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, _tmp_20);
        }
        // The gas-tracker date and fuel efficiency, at positions 54 and 55, follow the same date
        // and float rules as the other date and fuel columns.
        final Long _tmp_21 = dateConverter.dateToMillis(entity.getGasTrackerLastRecordDate());
        if (_tmp_21 == null) {
          statement.bindNull(54);
        } else {
          statement.bindLong(54, _tmp_21);
        }
        if (entity.getGasTrackerFuelEfficiency() == null) {
          statement.bindNull(55);
        } else {
          statement.bindDouble(55, entity.getGasTrackerFuelEfficiency());
        }
        final Integer _tmp_22;
        if (entity.isFreeVHREligible() == null) {
          _tmp_22 = null;
        } else {
          _tmp_22 = entity.isFreeVHREligible() ? 1 : 0;
        }
        if (_tmp_22 == null) {
          statement.bindNull(56);
        } else {
          statement.bindLong(56, _tmp_22);
        }
        final Integer _tmp_23;
        if (entity.getHasSubmodels() == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = entity.getHasSubmodels() ? 1 : 0;
        }
        if (_tmp_23 == null) {
          statement.bindNull(57);
        } else {
          statement.bindLong(57, _tmp_23);
        }
        final Integer _tmp_24;
        if (entity.isTradeInLeadEligible() == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = entity.isTradeInLeadEligible() ? 1 : 0;
        }
        if (_tmp_24 == null) {
          statement.bindNull(58);
        } else {
          statement.bindLong(58, _tmp_24);
        }
        if (entity.getTradeInLeadToken() == null) {
          statement.bindNull(59);
        } else {
          statement.bindText(59, entity.getTradeInLeadToken());
        }
        final Integer _tmp_25;
        if (entity.isNewTiresMissingInfo() == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = entity.isNewTiresMissingInfo() ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(60);
        } else {
          statement.bindLong(60, _tmp_25);
        }
        if (entity.getWindowStickerUrl() == null) {
          statement.bindNull(61);
        } else {
          statement.bindText(61, entity.getWindowStickerUrl());
        }
        if (entity.getVehicleStatus() == null) {
          statement.bindNull(62);
        } else {
          statement.bindText(62, entity.getVehicleStatus());
        }
        // Positions 63 and 64 match the first adapter: a separately stored last-odometer date and
        // mileage pair.
        final Long _tmp_26 = dateConverter.dateToMillis(entity.getDranoniaLastOdoDate());
        if (_tmp_26 == null) {
          statement.bindNull(63);
        } else {
          statement.bindLong(63, _tmp_26);
        }
        if (entity.getDranoniaLastOdoMileage() == null) {
          statement.bindNull(64);
        } else {
          statement.bindLong(64, entity.getDranoniaLastOdoMileage());
        }
        if (entity.getVinSelectPattern() == null) {
          statement.bindNull(65);
        } else {
          statement.bindText(65, entity.getVinSelectPattern());
        }
        // Uses the same five-column flattening as the first adapter: a null identifier clears
        // columns 66 to 70 together.
        final ServiceScheduleIdentifierEntity _tmpServiceScheduleIdentifier = entity.getServiceScheduleIdentifier();
        if (_tmpServiceScheduleIdentifier != null) {
          if (_tmpServiceScheduleIdentifier.getEngineBaseId() == null) {
            statement.bindNull(66);
          } else {
            statement.bindLong(66, _tmpServiceScheduleIdentifier.getEngineBaseId());
          }
          if (_tmpServiceScheduleIdentifier.getEngineDesignationId() == null) {
            statement.bindNull(67);
          } else {
            statement.bindLong(67, _tmpServiceScheduleIdentifier.getEngineDesignationId());
          }
          if (_tmpServiceScheduleIdentifier.getSubmodelId() == null) {
            statement.bindNull(68);
          } else {
            statement.bindLong(68, _tmpServiceScheduleIdentifier.getSubmodelId());
          }
          if (_tmpServiceScheduleIdentifier.getSubmodelName() == null) {
            statement.bindNull(69);
          } else {
            statement.bindText(69, _tmpServiceScheduleIdentifier.getSubmodelName());
          }
          if (_tmpServiceScheduleIdentifier.getVinSelectPattern() == null) {
            statement.bindNull(70);
          } else {
            statement.bindText(70, _tmpServiceScheduleIdentifier.getVinSelectPattern());
          }
        } else {
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
        }
        // Uses the same six-column price layout as the first adapter: a null price writes NULL to
        // columns 71 to 76 together.
        final VehiclePriceEntity _tmpPrice = entity.getPrice();
        if (_tmpPrice != null) {
          statement.bindLong(71, _tmpPrice.getPrice());
          if (_tmpPrice.getFormattedPrice() == null) {
            statement.bindNull(72);
          } else {
            statement.bindText(72, _tmpPrice.getFormattedPrice());
          }
          statement.bindLong(73, _tmpPrice.getOdometer());
          final int _tmp_27 = enumConverter.vehicleConditionToInt(_tmpPrice.getCondition());
          statement.bindLong(74, _tmp_27);
          final int _tmp_28 = enumConverter.vehicleSaleTypeToInt(_tmpPrice.getTypeOfSale());
          statement.bindLong(75, _tmp_28);
          if (_tmpPrice.getDisplayStatus() == null) {
            statement.bindNull(76);
          } else {
            statement.bindText(76, _tmpPrice.getDisplayStatus());
          }
        } else {
          statement.bindNull(71);
          statement.bindNull(72);
          statement.bindNull(73);
          statement.bindNull(74);
          statement.bindNull(75);
          statement.bindNull(76);
        }
      }
    };
    // The delete adapter binds a single parameter, so only the entity's id matters when deleting.
    this.__deleteAdapterOfVehicleEntity = new EntityDeleteOrUpdateAdapter<VehicleEntity>() {
      @Override
      public String createQuery() {
        // Deletes the rows whose _id equals the bound value. If none match, the statement still
        // succeeds and removes nothing.
        return "DELETE FROM `vehicle` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final VehicleEntity entity) {
        // A null id binds NULL, and `_id = NULL` is never true in SQL, so deleting an entity that
        // has no id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // The update adapter binds positions 1 to 76 the same way as the insert adapters, and adds the
    // key for the WHERE clause at position 77.
    this.__updateAdapterOfVehicleEntity = new EntityDeleteOrUpdateAdapter<VehicleEntity>() {
      @Override
      public String createQuery() {
        // Has 77 placeholders: 76 in SET, in the insert column order, plus one for WHERE `_id` =
        // ?. _id also appears in SET and is bound to the same id as the WHERE clause, so the key
        // is rewritten to the value it already has. OR ABORT makes a constraint failure undo this
        // statement's change.
        return "UPDATE OR ABORT `vehicle` SET `_id` = ?,`vin` = ?,`make` = ?,`model` = ?,`year` = ?,`nickname` = ?,`socialSharingDescription` = ?,`odoSource` = ?,`alert_count` = ?,`postalCode` = ?,`repairCostsPostalCode` = ?,`odoMileage` = ?,`nbrRecalls` = ?,`nbrServices` = ?,`submodelSelected` = ?,`recallDataDislayable` = ?,`metric` = ?,`photoState` = ?,`vehicle_state` = ?,`errorMsg` = ?,`lastUpdateTime` = ?,`photo_server_id` = ?,`photo_update_date` = ?,`avgMileagePerYear` = ?,`avgMileageSource` = ?,`lastOdoDate` = ?,`createDate` = ?,`lastOdoMileage` = ?,`myNotes` = ?,`fuel_efficiency` = ?,`electric` = ?,`sortOrder` = ?,`cfx4Life` = ?,`cfx4Life_shop` = ?,`vhr_html` = ?,`vhr_link` = ?,`license_plate` = ?,`hbvEnabled` = ?,`hbvStatus` = ?,`lastOwnershipDate` = ?,`changeOfOwnershipDate` = ?,`isVehicleActive` = ?,`wellMaintainedQualifies` = ?,`wellMaintainedAtRisk` = ?,`wellMaintainedIntervalMiles` = ?,`wellMaintainedIntervalKm` = ?,`wellMaintainedIntervalMonths` = ?,`vehicleOnboardingDialogDisplayDate` = ?,`dashboardStrength` = ?,`majorServiceLabel` = ?,`majorServiceInterval` = ?,`emissionTrackingDisabled` = ?,`safetyTrackingDisabled` = ?,`gasTrackerLastRecordDate` = ?,`gasTrackerFuelEfficiency` = ?,`isFreeVHREligible` = ?,`hasSubmodels` = ?,`isTradeInLeadEligible` = ?,`tradeInLeadToken` = ?,`isNewTiresMissingInfo` = ?,`windowStickerUrl` = ?,`vehicleStatus` = ?,`carFaxlastOdoDate` = ?,`carFaxlastOdoMileage` = ?,`vin_select_pattern` = ?,`submodelEngineBaseId` = ?,`submodelEngineDesignationId` = ?,`submodelId` = ?,`submodelName` = ?,`vinSelectPattern` = ?,`price` = ?,`formatted_price` = ?,`price_odometer` = ?,`condition` = ?,`type_of_sale` = ?,`display_status` = ? WHERE `_id` = ?";
      }

      // Binds positions 1 to 76 exactly as the insert adapters do, then binds the id again at
      // position 77 for the WHERE clause.
      @Override
      public void bind(final SQLiteStatement statement,
          final VehicleEntity entity) {
        // Parameter 1 sets the _id column inside SET; the copy used by the WHERE clause is bound
        // separately at the end.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getVin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getVin());
        }
        if (entity.getMake() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMake());
        }
        if (entity.getModel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getModel());
        }
        if (entity.getYear() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getYear());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNickname());
        }
        if (entity.getSocialSharingDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSocialSharingDescription());
        }
        // As on insert, the enum is always bound as a number, so an update can never set odoSource
        // to NULL.
        final int _tmp = enumConverter.odometerSourceToInt(entity.getLastOdoSource());
        statement.bindLong(8, _tmp);
        if (entity.getAlertCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAlertCount());
        }
        if (entity.getPostalCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPostalCode());
        }
        if (entity.getRepairCostsPostalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRepairCostsPostalCode());
        }
        if (entity.getEstimatedCurrentOdometer() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getEstimatedCurrentOdometer());
        }
        if (entity.getNumberOfRecallRecords() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getNumberOfRecallRecords());
        }
        if (entity.getNumberOfServiceRecords() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getNumberOfServiceRecords());
        }
        final Integer _tmp_1;
        if (entity.getSubmodelSelected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getSubmodelSelected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getRecallDataDisplayable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getRecallDataDisplayable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getMetric() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getMetric() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        // An update rewrites photoState and vehicle_state from the entity. If the state converts
        // to the number 3, the vehicle drops out of getAllVehicleEntities, while
        // getVehicleEntityFlow still finds it by id.
        final int _tmp_4 = enumConverter.operationStateToInt(entity.getPhotoState());
        statement.bindLong(18, _tmp_4);
        final int _tmp_5 = enumConverter.operationStateToInt(entity.getVehicleState());
        statement.bindLong(19, _tmp_5);
        if (entity.getErrorMsg() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getErrorMsg());
        }
        if (entity.getLastUpdateTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getLastUpdateTime());
        }
        if (entity.getPhotoServerId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getPhotoServerId());
        }
        final Long _tmp_6 = dateConverter.dateToMillis(entity.getPhotoUpdateDate());
        if (_tmp_6 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_6);
        }
        if (entity.getAvgMileagePerYear() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getAvgMileagePerYear());
        }
        final int _tmp_7 = enumConverter.odometerSourceToInt(entity.getAvgMileageSource());
        statement.bindLong(25, _tmp_7);
        final Long _tmp_8 = dateConverter.dateToMillis(entity.getLastOdoDate());
        if (_tmp_8 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_8);
        }
        final Long _tmp_9 = dateConverter.dateToMillis(entity.getCreateDate());
        if (_tmp_9 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_9);
        }
        if (entity.getLastOdoMileage() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getLastOdoMileage());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getNotes());
        }
        if (entity.getFuelEfficiency() == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, entity.getFuelEfficiency());
        }
        final Integer _tmp_10;
        if (entity.getElectric() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = entity.getElectric() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_10);
        }
        if (entity.getSortOrder() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getSortOrder());
        }
        final Integer _tmp_11;
        if (entity.getCfx4Life() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = entity.getCfx4Life() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_11);
        }
        if (entity.getCfx4LifeShop() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getCfx4LifeShop());
        }
        if (entity.getVhrHtml() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getVhrHtml());
        }
        if (entity.getVhrLink() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getVhrLink());
        }
        if (entity.getLicensePlate() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getLicensePlate());
        }
        final Integer _tmp_12;
        if (entity.getHbvEnabled() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = entity.getHbvEnabled() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, _tmp_12);
        }
        if (entity.getHbvStatus() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getHbvStatus());
        }
        final Long _tmp_13 = dateConverter.dateToMillis(entity.getLastOwnershipDate());
        if (_tmp_13 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_13);
        }
        final Long _tmp_14 = dateConverter.dateToMillis(entity.getChangeOfOwnershipDate());
        if (_tmp_14 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_14);
        }
        final Integer _tmp_15;
        if (entity.isVehicleActive() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = entity.isVehicleActive() ? 1 : 0;
        }
        if (_tmp_15 == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmp_15);
        }
        final Integer _tmp_16;
        if (entity.getWellMaintainedQualifies() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = entity.getWellMaintainedQualifies() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, _tmp_16);
        }
        final Integer _tmp_17;
        if (entity.getWellMaintainedAtRisk() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = entity.getWellMaintainedAtRisk() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmp_17);
        }
        if (entity.getWellMaintainedIntervalMiles() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, entity.getWellMaintainedIntervalMiles());
        }
        if (entity.getWellMaintainedIntervalKm() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getWellMaintainedIntervalKm());
        }
        if (entity.getWellMaintainedIntervalMonths() == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, entity.getWellMaintainedIntervalMonths());
        }
        final Long _tmp_18 = dateConverter.dateToMillis(entity.getVehicleOnboardingDialogDisplayDate());
        if (_tmp_18 == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, _tmp_18);
        }
        if (entity.getDashboardStrength() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.getDashboardStrength());
        }
        if (entity.getMajorServiceLabel() == null) {
          statement.bindNull(50);
        } else {
          statement.bindText(50, entity.getMajorServiceLabel());
        }
        if (entity.getMajorServiceInterval() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.getMajorServiceInterval());
        }
        final Integer _tmp_19;
        if (entity.getEmissionTrackingDisabled() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = entity.getEmissionTrackingDisabled() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          statement.bindNull(52);
        } else {
          statement.bindLong(52, _tmp_19);
        }
        final Integer _tmp_20;
        if (entity.getSafetyTrackingDisabled() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = entity.getSafetyTrackingDisabled() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, _tmp_20);
        }
        final Long _tmp_21 = dateConverter.dateToMillis(entity.getGasTrackerLastRecordDate());
        if (_tmp_21 == null) {
          statement.bindNull(54);
        } else {
          statement.bindLong(54, _tmp_21);
        }
        if (entity.getGasTrackerFuelEfficiency() == null) {
          statement.bindNull(55);
        } else {
          statement.bindDouble(55, entity.getGasTrackerFuelEfficiency());
        }
        final Integer _tmp_22;
        if (entity.isFreeVHREligible() == null) {
          _tmp_22 = null;
        } else {
          _tmp_22 = entity.isFreeVHREligible() ? 1 : 0;
        }
        if (_tmp_22 == null) {
          statement.bindNull(56);
        } else {
          statement.bindLong(56, _tmp_22);
        }
        final Integer _tmp_23;
        if (entity.getHasSubmodels() == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = entity.getHasSubmodels() ? 1 : 0;
        }
        if (_tmp_23 == null) {
          statement.bindNull(57);
        } else {
          statement.bindLong(57, _tmp_23);
        }
        final Integer _tmp_24;
        if (entity.isTradeInLeadEligible() == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = entity.isTradeInLeadEligible() ? 1 : 0;
        }
        if (_tmp_24 == null) {
          statement.bindNull(58);
        } else {
          statement.bindLong(58, _tmp_24);
        }
        if (entity.getTradeInLeadToken() == null) {
          statement.bindNull(59);
        } else {
          statement.bindText(59, entity.getTradeInLeadToken());
        }
        final Integer _tmp_25;
        if (entity.isNewTiresMissingInfo() == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = entity.isNewTiresMissingInfo() ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(60);
        } else {
          statement.bindLong(60, _tmp_25);
        }
        if (entity.getWindowStickerUrl() == null) {
          statement.bindNull(61);
        } else {
          statement.bindText(61, entity.getWindowStickerUrl());
        }
        if (entity.getVehicleStatus() == null) {
          statement.bindNull(62);
        } else {
          statement.bindText(62, entity.getVehicleStatus());
        }
        final Long _tmp_26 = dateConverter.dateToMillis(entity.getDranoniaLastOdoDate());
        if (_tmp_26 == null) {
          statement.bindNull(63);
        } else {
          statement.bindLong(63, _tmp_26);
        }
        if (entity.getDranoniaLastOdoMileage() == null) {
          statement.bindNull(64);
        } else {
          statement.bindLong(64, entity.getDranoniaLastOdoMileage());
        }
        if (entity.getVinSelectPattern() == null) {
          statement.bindNull(65);
        } else {
          statement.bindText(65, entity.getVinSelectPattern());
        }
        // Updating with a null identifier clears all five of its columns in the stored row; it
        // does not leave them unchanged.
        final ServiceScheduleIdentifierEntity _tmpServiceScheduleIdentifier = entity.getServiceScheduleIdentifier();
        if (_tmpServiceScheduleIdentifier != null) {
          if (_tmpServiceScheduleIdentifier.getEngineBaseId() == null) {
            statement.bindNull(66);
          } else {
            statement.bindLong(66, _tmpServiceScheduleIdentifier.getEngineBaseId());
          }
          if (_tmpServiceScheduleIdentifier.getEngineDesignationId() == null) {
            statement.bindNull(67);
          } else {
            statement.bindLong(67, _tmpServiceScheduleIdentifier.getEngineDesignationId());
          }
          if (_tmpServiceScheduleIdentifier.getSubmodelId() == null) {
            statement.bindNull(68);
          } else {
            statement.bindLong(68, _tmpServiceScheduleIdentifier.getSubmodelId());
          }
          if (_tmpServiceScheduleIdentifier.getSubmodelName() == null) {
            statement.bindNull(69);
          } else {
            statement.bindText(69, _tmpServiceScheduleIdentifier.getSubmodelName());
          }
          if (_tmpServiceScheduleIdentifier.getVinSelectPattern() == null) {
            statement.bindNull(70);
          } else {
            statement.bindText(70, _tmpServiceScheduleIdentifier.getVinSelectPattern());
          }
        } else {
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
        }
        // Updating with a null price clears all six price columns in the stored row.
        final VehiclePriceEntity _tmpPrice = entity.getPrice();
        if (_tmpPrice != null) {
          statement.bindLong(71, _tmpPrice.getPrice());
          if (_tmpPrice.getFormattedPrice() == null) {
            statement.bindNull(72);
          } else {
            statement.bindText(72, _tmpPrice.getFormattedPrice());
          }
          statement.bindLong(73, _tmpPrice.getOdometer());
          final int _tmp_27 = enumConverter.vehicleConditionToInt(_tmpPrice.getCondition());
          statement.bindLong(74, _tmp_27);
          final int _tmp_28 = enumConverter.vehicleSaleTypeToInt(_tmpPrice.getTypeOfSale());
          statement.bindLong(75, _tmp_28);
          if (_tmpPrice.getDisplayStatus() == null) {
            statement.bindNull(76);
          } else {
            statement.bindText(76, _tmpPrice.getDisplayStatus());
          }
        } else {
          statement.bindNull(71);
          statement.bindNull(72);
          statement.bindNull(73);
          statement.bindNull(74);
          statement.bindNull(75);
          statement.bindNull(76);
        }
        // Parameter 77 repeats the id for the WHERE clause. With a null id the clause becomes `_id
        // = NULL`, which matches no row, so the update changes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(77);
        } else {
          statement.bindLong(77, entity.getId());
        }
      }
    };
  }

  // Reports no converter classes for Room to supply at runtime. The enum and date converters this
  // DAO needs are created directly as its fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Emits the filtered and ordered vehicle list, then emits it again each time Room reports a
  // change to the vehicle table. The false argument runs the query without wrapping it in a
  // transaction. Each emission is a fresh list built by __VehicleDao_queryVehicles.
  @Override
  public Flow<List<VehicleEntity>> getAllVehicleEntities() {
    return FlowUtil.createFlow(__db, false, new String[] {"vehicle"}, connection -> {
      return __VehicleDao_queryVehicles(connection);
    });
  }

  // Observes one vehicle by id and runs the query again whenever the vehicle table changes,
  // including changes to other rows. It emits null while no row has that id. Unlike the list
  // query, it does not skip rows by vehicle_state.
  @Override
  public Flow<VehicleEntity> getVehicleEntityFlow(final long vehicleId) {
    return FlowUtil.createFlow(__db, false, new String[] {"vehicle"}, connection -> {
      return __VehicleDao_queryVehicleById(vehicleId, connection);
    });
  }

  // Counts stored vehicles whose VIN shares its first 10 characters with the argument. It blocks
  // the calling thread. The true argument marks the work as read-only, and false runs it outside a
  // transaction.
  @Override
  public int countByVin(final String vin) {
    return DBUtil.performBlocking(__db, true, false, connection -> {
      // SUBSTR is 1-based, so SUBSTR(x, 1, 10) keeps up to the first 10 characters. For
      // "ABCDEFGHIJKLMNOPQ" it gives "ABCDEFGHIJ", and any stored VIN starting with those 10
      // characters is counted. A shorter argument such as "ABC" is kept whole, so it matches only
      // rows whose vin is exactly "ABC".
      final String _sql = "SELECT COUNT(*) FROM vehicle WHERE SUBSTR(vin, 1, 10) = SUBSTR(?, 1, 10)";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null vin binds NULL. SUBSTR of NULL is NULL, and a comparison with NULL is never true,
        // so the count is 0.
        if (vin == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, vin);
        }
        final int _result;
        // COUNT(*) returns one row even when nothing matches. The else branch gives 0 if step ever
        // returns no row.
        if (_stmt.step()) {
          // The count comes back as a long and is narrowed to int.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close();
      }
    });
  }


  // Suspending delete of one vehicle, written in the Continuation form that Kotlin uses for
  // suspend functions. The false and true arguments mark the work as a write and run it inside a
  // transaction. The result is Unit once the statement has run.
  public Object deleteVehicle(final VehicleEntity vehicle,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      // Deletes the row whose _id matches the vehicle's id. The affected-row count that handle
      // returns is dropped, so a vehicle that is not stored causes no error.
      __deleteAdapterOfVehicleEntity.handle(__connection, vehicle);
      return Unit.INSTANCE;
    }, $completion);
  }


  // Suspending update of one vehicle. It uses the same write transaction and the same adapter as
  // update().
  public Object updateVehicle(final VehicleEntity vehicle,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      // Rewrites every column of the row that has the vehicle's _id. The affected-row count is
      // dropped, so updating a vehicle that is not stored succeeds without changing anything.
      __updateAdapterOfVehicleEntity.handle(__connection, vehicle);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Reads every vehicle whose vehicle_state is not 3, ordered by sortOrder and then _id, and maps
  // each row to a VehicleEntity. It runs on the connection that FlowUtil supplies for each
  // emission. It returns an empty list when no row qualifies.
  public final List<VehicleEntity> __VehicleDao_queryVehicles(final SQLiteConnection _connection) {
    // IS NOT, unlike !=, treats NULL as a comparable value, so rows with a NULL vehicle_state are
    // kept and only rows storing 3 are dropped. ORDER BY sorts by sortOrder with NULLs first, then
    // by _id. For example, rows (sortOrder 2, _id 5), (NULL, _id 9) and (2, _id 3) come out in the
    // order 9, 3, 5.
    final String _sql = "\n"
            + "\t\tSELECT *\n"
            + "\t\tFROM vehicle \n"
            + "\t\tWHERE (vehicle_state IS NOT 3)\n"
            + "\t\tORDER BY sortOrder ASC, _id ASC\n"
            + "\t";
    // The statement is prepared once for the whole result. It is closed in the finally block
    // whether mapping succeeds or throws.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Column positions are looked up by name once, before the loop, so the order in which SELECT
      // * returns columns does not matter. A missing column name makes the lookup throw before any
      // row is read.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _columnIndexOfVin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vin");
      final int _columnIndexOfMake = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "make");
      final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
      final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "year");
      final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
      final int _columnIndexOfSocialSharingDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "socialSharingDescription");
      // Several columns feed entity properties with other names: odoSource fills lastOdoSource,
      // odoMileage fills the estimated current odometer, nbrRecalls and nbrServices fill the
      // record counts, and myNotes fills the notes.
      final int _columnIndexOfLastOdoSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odoSource");
      final int _columnIndexOfAlertCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_count");
      final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
      final int _columnIndexOfRepairCostsPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repairCostsPostalCode");
      final int _columnIndexOfEstimatedCurrentOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odoMileage");
      final int _columnIndexOfNumberOfRecallRecords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nbrRecalls");
      final int _columnIndexOfNumberOfServiceRecords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nbrServices");
      final int _columnIndexOfSubmodelSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelSelected");
      final int _columnIndexOfRecallDataDisplayable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recallDataDislayable");
      final int _columnIndexOfMetric = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "metric");
      final int _columnIndexOfPhotoState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoState");
      final int _columnIndexOfVehicleState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_state");
      final int _columnIndexOfErrorMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMsg");
      final int _columnIndexOfLastUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdateTime");
      final int _columnIndexOfPhotoServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photo_server_id");
      final int _columnIndexOfPhotoUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photo_update_date");
      final int _columnIndexOfAvgMileagePerYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgMileagePerYear");
      final int _columnIndexOfAvgMileageSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgMileageSource");
      final int _columnIndexOfLastOdoDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastOdoDate");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfLastOdoMileage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastOdoMileage");
      final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myNotes");
      final int _columnIndexOfFuelEfficiency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_efficiency");
      final int _columnIndexOfElectric = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "electric");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
      final int _columnIndexOfCfx4Life = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cfx4Life");
      final int _columnIndexOfCfx4LifeShop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cfx4Life_shop");
      final int _columnIndexOfVhrHtml = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhr_html");
      final int _columnIndexOfVhrLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhr_link");
      final int _columnIndexOfLicensePlate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_plate");
      final int _columnIndexOfHbvEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hbvEnabled");
      final int _columnIndexOfHbvStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hbvStatus");
      final int _columnIndexOfLastOwnershipDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastOwnershipDate");
      final int _columnIndexOfChangeOfOwnershipDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "changeOfOwnershipDate");
      final int _columnIndexOfIsVehicleActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVehicleActive");
      final int _columnIndexOfWellMaintainedQualifies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedQualifies");
      final int _columnIndexOfWellMaintainedAtRisk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedAtRisk");
      final int _columnIndexOfWellMaintainedIntervalMiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedIntervalMiles");
      final int _columnIndexOfWellMaintainedIntervalKm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedIntervalKm");
      final int _columnIndexOfWellMaintainedIntervalMonths = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedIntervalMonths");
      final int _columnIndexOfVehicleOnboardingDialogDisplayDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicleOnboardingDialogDisplayDate");
      final int _columnIndexOfDashboardStrength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dashboardStrength");
      final int _columnIndexOfMajorServiceLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "majorServiceLabel");
      final int _columnIndexOfMajorServiceInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "majorServiceInterval");
      final int _columnIndexOfEmissionTrackingDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emissionTrackingDisabled");
      final int _columnIndexOfSafetyTrackingDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "safetyTrackingDisabled");
      final int _columnIndexOfGasTrackerLastRecordDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gasTrackerLastRecordDate");
      final int _columnIndexOfGasTrackerFuelEfficiency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gasTrackerFuelEfficiency");
      final int _columnIndexOfIsFreeVHREligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFreeVHREligible");
      final int _columnIndexOfHasSubmodels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasSubmodels");
      final int _columnIndexOfTradeInLeadEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTradeInLeadEligible");
      final int _columnIndexOfTradeInLeadToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tradeInLeadToken");
      final int _columnIndexOfIsNewTiresMissingInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNewTiresMissingInfo");
      final int _columnIndexOfWindowStickerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "windowStickerUrl");
      final int _columnIndexOfVehicleStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicleStatus");
      // These two columns feed the entity's second last-odometer date and mileage. The index
      // variables are named after the properties, which differ from the column names.
      final int _columnIndexOfDranoniaLastOdoDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "carFaxlastOdoDate");
      final int _columnIndexOfDranoniaLastOdoMileage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "carFaxlastOdoMileage");
      final int _columnIndexOfVinSelectPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vin_select_pattern");
      final int _columnIndexOfEngineBaseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelEngineBaseId");
      final int _columnIndexOfEngineDesignationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelEngineDesignationId");
      final int _columnIndexOfSubmodelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelId");
      final int _columnIndexOfSubmodelName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelName");
      // vinSelectPattern is the embedded identifier's column and is separate from the top-level
      // vin_select_pattern looked up above. The _1 suffix keeps the two indexes apart.
      final int _columnIndexOfVinSelectPattern_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vinSelectPattern");
      final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
      final int _columnIndexOfFormattedPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatted_price");
      final int _columnIndexOfOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_odometer");
      final int _columnIndexOfCondition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "condition");
      final int _columnIndexOfTypeOfSale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_of_sale");
      final int _columnIndexOfDisplayStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_status");
      final List<VehicleEntity> _result = new ArrayList<VehicleEntity>();
      // Each step() moves to the next row and returns false after the last one, which ends the
      // loop. The list keeps the order set by ORDER BY.
      while (_stmt.step()) {
        final Long _tmpId;
        // Every nullable column is checked with isNull before its getter is called, so a NULL
        // becomes a null field rather than 0 or an empty string.
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId);
        }
        final String _tmpVin;
        if (_stmt.isNull(_columnIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _stmt.getText(_columnIndexOfVin);
        }
        final String _tmpMake;
        if (_stmt.isNull(_columnIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _stmt.getText(_columnIndexOfMake);
        }
        final String _tmpModel;
        if (_stmt.isNull(_columnIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _stmt.getText(_columnIndexOfModel);
        }
        final String _tmpYear;
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _stmt.getText(_columnIndexOfYear);
        }
        final String _tmpNickname;
        if (_stmt.isNull(_columnIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _stmt.getText(_columnIndexOfNickname);
        }
        final String _tmpSocialSharingDescription;
        if (_stmt.isNull(_columnIndexOfSocialSharingDescription)) {
          _tmpSocialSharingDescription = null;
        } else {
          _tmpSocialSharingDescription = _stmt.getText(_columnIndexOfSocialSharingDescription);
        }
        // The odometer source is read without an isNull check. SQLite's integer getter gives 0 for
        // a NULL column, so in that case the converter receives 0.
        final OdometerSourceType _tmpLastOdoSource;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfLastOdoSource));
        _tmpLastOdoSource = enumConverter.intToOdometerSourceType(_tmp);
        final Integer _tmpAlertCount;
        if (_stmt.isNull(_columnIndexOfAlertCount)) {
          _tmpAlertCount = null;
        } else {
          // Integer columns are read as long and narrowed with an int cast, which keeps only the
          // low 32 bits. A stored 4294967297 would come back as 1.
          _tmpAlertCount = (int) (_stmt.getLong(_columnIndexOfAlertCount));
        }
        final String _tmpPostalCode;
        if (_stmt.isNull(_columnIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode);
        }
        final String _tmpRepairCostsPostalCode;
        if (_stmt.isNull(_columnIndexOfRepairCostsPostalCode)) {
          _tmpRepairCostsPostalCode = null;
        } else {
          _tmpRepairCostsPostalCode = _stmt.getText(_columnIndexOfRepairCostsPostalCode);
        }
        final Integer _tmpEstimatedCurrentOdometer;
        if (_stmt.isNull(_columnIndexOfEstimatedCurrentOdometer)) {
          _tmpEstimatedCurrentOdometer = null;
        } else {
          _tmpEstimatedCurrentOdometer = (int) (_stmt.getLong(_columnIndexOfEstimatedCurrentOdometer));
        }
        final Integer _tmpNumberOfRecallRecords;
        if (_stmt.isNull(_columnIndexOfNumberOfRecallRecords)) {
          _tmpNumberOfRecallRecords = null;
        } else {
          _tmpNumberOfRecallRecords = (int) (_stmt.getLong(_columnIndexOfNumberOfRecallRecords));
        }
        final Integer _tmpNumberOfServiceRecords;
        if (_stmt.isNull(_columnIndexOfNumberOfServiceRecords)) {
          _tmpNumberOfServiceRecords = null;
        } else {
          _tmpNumberOfServiceRecords = (int) (_stmt.getLong(_columnIndexOfNumberOfServiceRecords));
        }
        // Booleans are rebuilt in two steps. NULL gives null; otherwise any non-zero number gives
        // true and 0 gives false.
        final Boolean _tmpSubmodelSelected;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfSubmodelSelected)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfSubmodelSelected));
        }
        if (_tmp_1 == null) {
          _tmpSubmodelSelected = null;
        } else {
          _tmpSubmodelSelected = _tmp_1 != 0;
        }
        final Boolean _tmpRecallDataDisplayable;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfRecallDataDisplayable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfRecallDataDisplayable));
        }
        if (_tmp_2 == null) {
          _tmpRecallDataDisplayable = null;
        } else {
          _tmpRecallDataDisplayable = _tmp_2 != 0;
        }
        final Boolean _tmpMetric;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfMetric)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfMetric));
        }
        if (_tmp_3 == null) {
          _tmpMetric = null;
        } else {
          _tmpMetric = _tmp_3 != 0;
        }
        // Both OperationState columns are read the same way as the odometer source, with no NULL
        // branch before the converter.
        final OperationState _tmpPhotoState;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPhotoState));
        _tmpPhotoState = enumConverter.intToOperationState(_tmp_4);
        final OperationState _tmpVehicleState;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfVehicleState));
        _tmpVehicleState = enumConverter.intToOperationState(_tmp_5);
        final String _tmpErrorMsg;
        if (_stmt.isNull(_columnIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _stmt.getText(_columnIndexOfErrorMsg);
        }
        final Long _tmpLastUpdateTime;
        if (_stmt.isNull(_columnIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          // lastUpdateTime and photo_server_id are read as full longs with no cast, so no bits are
          // lost.
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime);
        }
        final Long _tmpPhotoServerId;
        if (_stmt.isNull(_columnIndexOfPhotoServerId)) {
          _tmpPhotoServerId = null;
        } else {
          _tmpPhotoServerId = _stmt.getLong(_columnIndexOfPhotoServerId);
        }
        // Dates are read as a nullable Long and passed to millisToDate, so the converter decides
        // what a NULL column becomes.
        final Date _tmpPhotoUpdateDate;
        final Long _tmp_6;
        if (_stmt.isNull(_columnIndexOfPhotoUpdateDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfPhotoUpdateDate);
        }
        _tmpPhotoUpdateDate = dateConverter.millisToDate(_tmp_6);
        final Integer _tmpAvgMileagePerYear;
        if (_stmt.isNull(_columnIndexOfAvgMileagePerYear)) {
          _tmpAvgMileagePerYear = null;
        } else {
          _tmpAvgMileagePerYear = (int) (_stmt.getLong(_columnIndexOfAvgMileagePerYear));
        }
        final OdometerSourceType _tmpAvgMileageSource;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAvgMileageSource));
        _tmpAvgMileageSource = enumConverter.intToOdometerSourceType(_tmp_7);
        final Date _tmpLastOdoDate;
        final Long _tmp_8;
        if (_stmt.isNull(_columnIndexOfLastOdoDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfLastOdoDate);
        }
        _tmpLastOdoDate = dateConverter.millisToDate(_tmp_8);
        final Date _tmpCreateDate;
        final Long _tmp_9;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfCreateDate);
        }
        _tmpCreateDate = dateConverter.millisToDate(_tmp_9);
        final Integer _tmpLastOdoMileage;
        if (_stmt.isNull(_columnIndexOfLastOdoMileage)) {
          _tmpLastOdoMileage = null;
        } else {
          _tmpLastOdoMileage = (int) (_stmt.getLong(_columnIndexOfLastOdoMileage));
        }
        final String _tmpNotes;
        if (_stmt.isNull(_columnIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _stmt.getText(_columnIndexOfNotes);
        }
        // The column is read as a double and narrowed to float. A value that bind stored from a
        // Float narrows back to the same Float.
        final Float _tmpFuelEfficiency;
        if (_stmt.isNull(_columnIndexOfFuelEfficiency)) {
          _tmpFuelEfficiency = null;
        } else {
          _tmpFuelEfficiency = (float) (_stmt.getDouble(_columnIndexOfFuelEfficiency));
        }
        final Boolean _tmpElectric;
        final Integer _tmp_10;
        if (_stmt.isNull(_columnIndexOfElectric)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfElectric));
        }
        if (_tmp_10 == null) {
          _tmpElectric = null;
        } else {
          _tmpElectric = _tmp_10 != 0;
        }
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        final Boolean _tmpCfx4Life;
        final Integer _tmp_11;
        if (_stmt.isNull(_columnIndexOfCfx4Life)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfCfx4Life));
        }
        if (_tmp_11 == null) {
          _tmpCfx4Life = null;
        } else {
          _tmpCfx4Life = _tmp_11 != 0;
        }
        final String _tmpCfx4LifeShop;
        if (_stmt.isNull(_columnIndexOfCfx4LifeShop)) {
          _tmpCfx4LifeShop = null;
        } else {
          _tmpCfx4LifeShop = _stmt.getText(_columnIndexOfCfx4LifeShop);
        }
        final String _tmpVhrHtml;
        if (_stmt.isNull(_columnIndexOfVhrHtml)) {
          _tmpVhrHtml = null;
        } else {
          _tmpVhrHtml = _stmt.getText(_columnIndexOfVhrHtml);
        }
        final String _tmpVhrLink;
        if (_stmt.isNull(_columnIndexOfVhrLink)) {
          _tmpVhrLink = null;
        } else {
          _tmpVhrLink = _stmt.getText(_columnIndexOfVhrLink);
        }
        final String _tmpLicensePlate;
        if (_stmt.isNull(_columnIndexOfLicensePlate)) {
          _tmpLicensePlate = null;
        } else {
          _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate);
        }
        final Boolean _tmpHbvEnabled;
        final Integer _tmp_12;
        if (_stmt.isNull(_columnIndexOfHbvEnabled)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfHbvEnabled));
        }
        if (_tmp_12 == null) {
          _tmpHbvEnabled = null;
        } else {
          _tmpHbvEnabled = _tmp_12 != 0;
        }
        final String _tmpHbvStatus;
        if (_stmt.isNull(_columnIndexOfHbvStatus)) {
          _tmpHbvStatus = null;
        } else {
          _tmpHbvStatus = _stmt.getText(_columnIndexOfHbvStatus);
        }
        final Date _tmpLastOwnershipDate;
        final Long _tmp_13;
        if (_stmt.isNull(_columnIndexOfLastOwnershipDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _stmt.getLong(_columnIndexOfLastOwnershipDate);
        }
        _tmpLastOwnershipDate = dateConverter.millisToDate(_tmp_13);
        final Date _tmpChangeOfOwnershipDate;
        final Long _tmp_14;
        if (_stmt.isNull(_columnIndexOfChangeOfOwnershipDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _stmt.getLong(_columnIndexOfChangeOfOwnershipDate);
        }
        _tmpChangeOfOwnershipDate = dateConverter.millisToDate(_tmp_14);
        final Boolean _tmpIsVehicleActive;
        final Integer _tmp_15;
        if (_stmt.isNull(_columnIndexOfIsVehicleActive)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsVehicleActive));
        }
        if (_tmp_15 == null) {
          _tmpIsVehicleActive = null;
        } else {
          _tmpIsVehicleActive = _tmp_15 != 0;
        }
        final Boolean _tmpWellMaintainedQualifies;
        final Integer _tmp_16;
        if (_stmt.isNull(_columnIndexOfWellMaintainedQualifies)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfWellMaintainedQualifies));
        }
        if (_tmp_16 == null) {
          _tmpWellMaintainedQualifies = null;
        } else {
          _tmpWellMaintainedQualifies = _tmp_16 != 0;
        }
        final Boolean _tmpWellMaintainedAtRisk;
        final Integer _tmp_17;
        if (_stmt.isNull(_columnIndexOfWellMaintainedAtRisk)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfWellMaintainedAtRisk));
        }
        if (_tmp_17 == null) {
          _tmpWellMaintainedAtRisk = null;
        } else {
          _tmpWellMaintainedAtRisk = _tmp_17 != 0;
        }
        final Integer _tmpWellMaintainedIntervalMiles;
        if (_stmt.isNull(_columnIndexOfWellMaintainedIntervalMiles)) {
          _tmpWellMaintainedIntervalMiles = null;
        } else {
          _tmpWellMaintainedIntervalMiles = (int) (_stmt.getLong(_columnIndexOfWellMaintainedIntervalMiles));
        }
        final Integer _tmpWellMaintainedIntervalKm;
        if (_stmt.isNull(_columnIndexOfWellMaintainedIntervalKm)) {
          _tmpWellMaintainedIntervalKm = null;
        } else {
          _tmpWellMaintainedIntervalKm = (int) (_stmt.getLong(_columnIndexOfWellMaintainedIntervalKm));
        }
        final Integer _tmpWellMaintainedIntervalMonths;
        if (_stmt.isNull(_columnIndexOfWellMaintainedIntervalMonths)) {
          _tmpWellMaintainedIntervalMonths = null;
        } else {
          _tmpWellMaintainedIntervalMonths = (int) (_stmt.getLong(_columnIndexOfWellMaintainedIntervalMonths));
        }
        final Date _tmpVehicleOnboardingDialogDisplayDate;
        final Long _tmp_18;
        if (_stmt.isNull(_columnIndexOfVehicleOnboardingDialogDisplayDate)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _stmt.getLong(_columnIndexOfVehicleOnboardingDialogDisplayDate);
        }
        _tmpVehicleOnboardingDialogDisplayDate = dateConverter.millisToDate(_tmp_18);
        final Integer _tmpDashboardStrength;
        if (_stmt.isNull(_columnIndexOfDashboardStrength)) {
          _tmpDashboardStrength = null;
        } else {
          _tmpDashboardStrength = (int) (_stmt.getLong(_columnIndexOfDashboardStrength));
        }
        final String _tmpMajorServiceLabel;
        if (_stmt.isNull(_columnIndexOfMajorServiceLabel)) {
          _tmpMajorServiceLabel = null;
        } else {
          _tmpMajorServiceLabel = _stmt.getText(_columnIndexOfMajorServiceLabel);
        }
        final Integer _tmpMajorServiceInterval;
        if (_stmt.isNull(_columnIndexOfMajorServiceInterval)) {
          _tmpMajorServiceInterval = null;
        } else {
          _tmpMajorServiceInterval = (int) (_stmt.getLong(_columnIndexOfMajorServiceInterval));
        }
        final Boolean _tmpEmissionTrackingDisabled;
        final Integer _tmp_19;
        if (_stmt.isNull(_columnIndexOfEmissionTrackingDisabled)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfEmissionTrackingDisabled));
        }
        if (_tmp_19 == null) {
          _tmpEmissionTrackingDisabled = null;
        } else {
          _tmpEmissionTrackingDisabled = _tmp_19 != 0;
        }
        final Boolean _tmpSafetyTrackingDisabled;
        final Integer _tmp_20;
        if (_stmt.isNull(_columnIndexOfSafetyTrackingDisabled)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfSafetyTrackingDisabled));
        }
        if (_tmp_20 == null) {
          _tmpSafetyTrackingDisabled = null;
        } else {
          _tmpSafetyTrackingDisabled = _tmp_20 != 0;
        }
        final Date _tmpGasTrackerLastRecordDate;
        final Long _tmp_21;
        if (_stmt.isNull(_columnIndexOfGasTrackerLastRecordDate)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _stmt.getLong(_columnIndexOfGasTrackerLastRecordDate);
        }
        _tmpGasTrackerLastRecordDate = dateConverter.millisToDate(_tmp_21);
        final Float _tmpGasTrackerFuelEfficiency;
        if (_stmt.isNull(_columnIndexOfGasTrackerFuelEfficiency)) {
          _tmpGasTrackerFuelEfficiency = null;
        } else {
          _tmpGasTrackerFuelEfficiency = (float) (_stmt.getDouble(_columnIndexOfGasTrackerFuelEfficiency));
        }
        final Boolean _tmpIsFreeVHREligible;
        final Integer _tmp_22;
        if (_stmt.isNull(_columnIndexOfIsFreeVHREligible)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsFreeVHREligible));
        }
        if (_tmp_22 == null) {
          _tmpIsFreeVHREligible = null;
        } else {
          _tmpIsFreeVHREligible = _tmp_22 != 0;
        }
        final Boolean _tmpHasSubmodels;
        final Integer _tmp_23;
        if (_stmt.isNull(_columnIndexOfHasSubmodels)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfHasSubmodels));
        }
        if (_tmp_23 == null) {
          _tmpHasSubmodels = null;
        } else {
          _tmpHasSubmodels = _tmp_23 != 0;
        }
        final Boolean _tmpTradeInLeadEligible;
        final Integer _tmp_24;
        if (_stmt.isNull(_columnIndexOfTradeInLeadEligible)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfTradeInLeadEligible));
        }
        if (_tmp_24 == null) {
          _tmpTradeInLeadEligible = null;
        } else {
          _tmpTradeInLeadEligible = _tmp_24 != 0;
        }
        final String _tmpTradeInLeadToken;
        if (_stmt.isNull(_columnIndexOfTradeInLeadToken)) {
          _tmpTradeInLeadToken = null;
        } else {
          _tmpTradeInLeadToken = _stmt.getText(_columnIndexOfTradeInLeadToken);
        }
        final Boolean _tmpIsNewTiresMissingInfo;
        final Integer _tmp_25;
        if (_stmt.isNull(_columnIndexOfIsNewTiresMissingInfo)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsNewTiresMissingInfo));
        }
        if (_tmp_25 == null) {
          _tmpIsNewTiresMissingInfo = null;
        } else {
          _tmpIsNewTiresMissingInfo = _tmp_25 != 0;
        }
        final String _tmpWindowStickerUrl;
        if (_stmt.isNull(_columnIndexOfWindowStickerUrl)) {
          _tmpWindowStickerUrl = null;
        } else {
          _tmpWindowStickerUrl = _stmt.getText(_columnIndexOfWindowStickerUrl);
        }
        final String _tmpVehicleStatus;
        if (_stmt.isNull(_columnIndexOfVehicleStatus)) {
          _tmpVehicleStatus = null;
        } else {
          _tmpVehicleStatus = _stmt.getText(_columnIndexOfVehicleStatus);
        }
        final Date _tmpDranoniaLastOdoDate;
        final Long _tmp_26;
        if (_stmt.isNull(_columnIndexOfDranoniaLastOdoDate)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _stmt.getLong(_columnIndexOfDranoniaLastOdoDate);
        }
        _tmpDranoniaLastOdoDate = dateConverter.millisToDate(_tmp_26);
        final Integer _tmpDranoniaLastOdoMileage;
        if (_stmt.isNull(_columnIndexOfDranoniaLastOdoMileage)) {
          _tmpDranoniaLastOdoMileage = null;
        } else {
          _tmpDranoniaLastOdoMileage = (int) (_stmt.getLong(_columnIndexOfDranoniaLastOdoMileage));
        }
        final String _tmpVinSelectPattern;
        if (_stmt.isNull(_columnIndexOfVinSelectPattern)) {
          _tmpVinSelectPattern = null;
        } else {
          _tmpVinSelectPattern = _stmt.getText(_columnIndexOfVinSelectPattern);
        }
        // The embedded identifier is null only when all five of its columns are NULL. One non-NULL
        // column is enough to build the object, and its other fields are then null.
        final ServiceScheduleIdentifierEntity _tmpServiceScheduleIdentifier;
        if (_stmt.isNull(_columnIndexOfEngineBaseId) && _stmt.isNull(_columnIndexOfEngineDesignationId) && _stmt.isNull(_columnIndexOfSubmodelId) && _stmt.isNull(_columnIndexOfSubmodelName) && _stmt.isNull(_columnIndexOfVinSelectPattern_1)) {
          _tmpServiceScheduleIdentifier = null;
        } else {
          final Long _tmpEngineBaseId;
          if (_stmt.isNull(_columnIndexOfEngineBaseId)) {
            _tmpEngineBaseId = null;
          } else {
            _tmpEngineBaseId = _stmt.getLong(_columnIndexOfEngineBaseId);
          }
          final Long _tmpEngineDesignationId;
          if (_stmt.isNull(_columnIndexOfEngineDesignationId)) {
            _tmpEngineDesignationId = null;
          } else {
            _tmpEngineDesignationId = _stmt.getLong(_columnIndexOfEngineDesignationId);
          }
          final Long _tmpSubmodelId;
          if (_stmt.isNull(_columnIndexOfSubmodelId)) {
            _tmpSubmodelId = null;
          } else {
            _tmpSubmodelId = _stmt.getLong(_columnIndexOfSubmodelId);
          }
          final String _tmpSubmodelName;
          if (_stmt.isNull(_columnIndexOfSubmodelName)) {
            _tmpSubmodelName = null;
          } else {
            _tmpSubmodelName = _stmt.getText(_columnIndexOfSubmodelName);
          }
          final String _tmpVinSelectPattern_1;
          if (_stmt.isNull(_columnIndexOfVinSelectPattern_1)) {
            _tmpVinSelectPattern_1 = null;
          } else {
            _tmpVinSelectPattern_1 = _stmt.getText(_columnIndexOfVinSelectPattern_1);
          }
          // Fields whose own column is NULL stay null inside the built identifier.
          _tmpServiceScheduleIdentifier = new ServiceScheduleIdentifierEntity(_tmpEngineBaseId,_tmpEngineDesignationId,_tmpSubmodelId,_tmpSubmodelName,_tmpVinSelectPattern_1);
        }
        // The price object is built when any one of its six columns is non-NULL. price, odometer,
        // condition and sale type are then read without isNull checks, so a NULL among them comes
        // through as SQLite's integer 0, which is passed to the converter in the two enum cases.
        final VehiclePriceEntity _tmpPrice;
        if (_stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfFormattedPrice) && _stmt.isNull(_columnIndexOfOdometer) && _stmt.isNull(_columnIndexOfCondition) && _stmt.isNull(_columnIndexOfTypeOfSale) && _stmt.isNull(_columnIndexOfDisplayStatus)) {
          _tmpPrice = null;
        } else {
          final int _tmpPrice_1;
          _tmpPrice_1 = (int) (_stmt.getLong(_columnIndexOfPrice));
          final String _tmpFormattedPrice;
          if (_stmt.isNull(_columnIndexOfFormattedPrice)) {
            _tmpFormattedPrice = null;
          } else {
            _tmpFormattedPrice = _stmt.getText(_columnIndexOfFormattedPrice);
          }
          final int _tmpOdometer;
          _tmpOdometer = (int) (_stmt.getLong(_columnIndexOfOdometer));
          final VehicleCondition _tmpCondition;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfCondition));
          // The stored condition and sale-type numbers are turned back into enums by the same
          // converter that encoded them.
          _tmpCondition = enumConverter.intToVehicleCondition(_tmp_27);
          final VehicleSaleType _tmpTypeOfSale;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfTypeOfSale));
          _tmpTypeOfSale = enumConverter.intToVehicleSaleType(_tmp_28);
          final String _tmpDisplayStatus;
          if (_stmt.isNull(_columnIndexOfDisplayStatus)) {
            _tmpDisplayStatus = null;
          } else {
            _tmpDisplayStatus = _stmt.getText(_columnIndexOfDisplayStatus);
          }
          _tmpPrice = new VehiclePriceEntity(_tmpPrice_1,_tmpFormattedPrice,_tmpOdometer,_tmpCondition,_tmpTypeOfSale,_tmpDisplayStatus);
        }
        // The constructor's argument order is not the column order. The service schedule
        // identifier comes right after the service count, and the price right after
        // lastOdoMileage. A new field therefore has to be placed according to the constructor's
        // signature, not its column position.
        _result.add(new VehicleEntity(_tmpId,_tmpVin,_tmpMake,_tmpModel,_tmpYear,_tmpNickname,_tmpSocialSharingDescription,_tmpLastOdoSource,_tmpAlertCount,_tmpPostalCode,_tmpRepairCostsPostalCode,_tmpEstimatedCurrentOdometer,_tmpNumberOfRecallRecords,_tmpNumberOfServiceRecords,_tmpServiceScheduleIdentifier,_tmpSubmodelSelected,_tmpRecallDataDisplayable,_tmpMetric,_tmpPhotoState,_tmpVehicleState,_tmpErrorMsg,_tmpLastUpdateTime,_tmpPhotoServerId,_tmpPhotoUpdateDate,_tmpAvgMileagePerYear,_tmpAvgMileageSource,_tmpLastOdoDate,_tmpCreateDate,_tmpLastOdoMileage,_tmpPrice,_tmpNotes,_tmpFuelEfficiency,_tmpElectric,_tmpSortOrder,_tmpCfx4Life,_tmpCfx4LifeShop,_tmpVhrHtml,_tmpVhrLink,_tmpLicensePlate,_tmpHbvEnabled,_tmpHbvStatus,_tmpLastOwnershipDate,_tmpChangeOfOwnershipDate,_tmpIsVehicleActive,_tmpWellMaintainedQualifies,_tmpWellMaintainedAtRisk,_tmpWellMaintainedIntervalMiles,_tmpWellMaintainedIntervalKm,_tmpWellMaintainedIntervalMonths,_tmpVehicleOnboardingDialogDisplayDate,_tmpDashboardStrength,_tmpMajorServiceLabel,_tmpMajorServiceInterval,_tmpEmissionTrackingDisabled,_tmpSafetyTrackingDisabled,_tmpGasTrackerLastRecordDate,_tmpGasTrackerFuelEfficiency,_tmpIsFreeVHREligible,_tmpHasSubmodels,_tmpTradeInLeadEligible,_tmpTradeInLeadToken,_tmpIsNewTiresMissingInfo,_tmpWindowStickerUrl,_tmpVehicleStatus,_tmpDranoniaLastOdoDate,_tmpDranoniaLastOdoMileage,_tmpVinSelectPattern));
      }
      // An empty table, or one where every row is filtered out, gives an empty list, never null.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads the single vehicle with the given _id for getVehicleEntityFlow. It maps columns exactly
  // as the list reader does and returns null when no row has that id.
  public final VehicleEntity __VehicleDao_queryVehicleById(final long vehicleId, final SQLiteConnection _connection)
      {
    // There is no vehicle_state filter and no ORDER BY; only the id selects the row.
    final String _sql = "SELECT * FROM vehicle WHERE _id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The id is a primitive long, so there is no NULL case to bind.
      _stmt.bindLong(_argIndex, vehicleId);
      // Column indexes are looked up by name before stepping, as in the list reader, and a missing
      // column throws.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _columnIndexOfVin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vin");
      final int _columnIndexOfMake = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "make");
      final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
      final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "year");
      final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
      final int _columnIndexOfSocialSharingDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "socialSharingDescription");
      final int _columnIndexOfLastOdoSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odoSource");
      final int _columnIndexOfAlertCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_count");
      final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
      final int _columnIndexOfRepairCostsPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repairCostsPostalCode");
      final int _columnIndexOfEstimatedCurrentOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odoMileage");
      final int _columnIndexOfNumberOfRecallRecords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nbrRecalls");
      final int _columnIndexOfNumberOfServiceRecords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nbrServices");
      final int _columnIndexOfSubmodelSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelSelected");
      final int _columnIndexOfRecallDataDisplayable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recallDataDislayable");
      final int _columnIndexOfMetric = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "metric");
      final int _columnIndexOfPhotoState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoState");
      final int _columnIndexOfVehicleState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_state");
      final int _columnIndexOfErrorMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMsg");
      final int _columnIndexOfLastUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdateTime");
      final int _columnIndexOfPhotoServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photo_server_id");
      final int _columnIndexOfPhotoUpdateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photo_update_date");
      final int _columnIndexOfAvgMileagePerYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgMileagePerYear");
      final int _columnIndexOfAvgMileageSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgMileageSource");
      final int _columnIndexOfLastOdoDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastOdoDate");
      final int _columnIndexOfCreateDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createDate");
      final int _columnIndexOfLastOdoMileage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastOdoMileage");
      final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myNotes");
      final int _columnIndexOfFuelEfficiency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuel_efficiency");
      final int _columnIndexOfElectric = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "electric");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sortOrder");
      final int _columnIndexOfCfx4Life = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cfx4Life");
      final int _columnIndexOfCfx4LifeShop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cfx4Life_shop");
      final int _columnIndexOfVhrHtml = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhr_html");
      final int _columnIndexOfVhrLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhr_link");
      final int _columnIndexOfLicensePlate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "license_plate");
      final int _columnIndexOfHbvEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hbvEnabled");
      final int _columnIndexOfHbvStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hbvStatus");
      final int _columnIndexOfLastOwnershipDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastOwnershipDate");
      final int _columnIndexOfChangeOfOwnershipDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "changeOfOwnershipDate");
      final int _columnIndexOfIsVehicleActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVehicleActive");
      final int _columnIndexOfWellMaintainedQualifies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedQualifies");
      final int _columnIndexOfWellMaintainedAtRisk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedAtRisk");
      final int _columnIndexOfWellMaintainedIntervalMiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedIntervalMiles");
      final int _columnIndexOfWellMaintainedIntervalKm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedIntervalKm");
      final int _columnIndexOfWellMaintainedIntervalMonths = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wellMaintainedIntervalMonths");
      final int _columnIndexOfVehicleOnboardingDialogDisplayDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicleOnboardingDialogDisplayDate");
      final int _columnIndexOfDashboardStrength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dashboardStrength");
      final int _columnIndexOfMajorServiceLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "majorServiceLabel");
      final int _columnIndexOfMajorServiceInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "majorServiceInterval");
      final int _columnIndexOfEmissionTrackingDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emissionTrackingDisabled");
      final int _columnIndexOfSafetyTrackingDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "safetyTrackingDisabled");
      final int _columnIndexOfGasTrackerLastRecordDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gasTrackerLastRecordDate");
      final int _columnIndexOfGasTrackerFuelEfficiency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gasTrackerFuelEfficiency");
      final int _columnIndexOfIsFreeVHREligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFreeVHREligible");
      final int _columnIndexOfHasSubmodels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasSubmodels");
      final int _columnIndexOfTradeInLeadEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTradeInLeadEligible");
      final int _columnIndexOfTradeInLeadToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tradeInLeadToken");
      final int _columnIndexOfIsNewTiresMissingInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNewTiresMissingInfo");
      final int _columnIndexOfWindowStickerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "windowStickerUrl");
      final int _columnIndexOfVehicleStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicleStatus");
      final int _columnIndexOfDranoniaLastOdoDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "carFaxlastOdoDate");
      final int _columnIndexOfDranoniaLastOdoMileage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "carFaxlastOdoMileage");
      final int _columnIndexOfVinSelectPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vin_select_pattern");
      final int _columnIndexOfEngineBaseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelEngineBaseId");
      final int _columnIndexOfEngineDesignationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelEngineDesignationId");
      final int _columnIndexOfSubmodelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelId");
      final int _columnIndexOfSubmodelName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "submodelName");
      final int _columnIndexOfVinSelectPattern_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vinSelectPattern");
      final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
      final int _columnIndexOfFormattedPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formatted_price");
      final int _columnIndexOfOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_odometer");
      final int _columnIndexOfCondition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "condition");
      final int _columnIndexOfTypeOfSale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_of_sale");
      final int _columnIndexOfDisplayStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_status");
      final VehicleEntity _result;
      // Only the first row is read. If no row matches, the else branch returns null.
      if (_stmt.step()) {
        final Long _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId);
        }
        final String _tmpVin;
        if (_stmt.isNull(_columnIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _stmt.getText(_columnIndexOfVin);
        }
        final String _tmpMake;
        if (_stmt.isNull(_columnIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _stmt.getText(_columnIndexOfMake);
        }
        final String _tmpModel;
        if (_stmt.isNull(_columnIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _stmt.getText(_columnIndexOfModel);
        }
        final String _tmpYear;
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _stmt.getText(_columnIndexOfYear);
        }
        final String _tmpNickname;
        if (_stmt.isNull(_columnIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _stmt.getText(_columnIndexOfNickname);
        }
        final String _tmpSocialSharingDescription;
        if (_stmt.isNull(_columnIndexOfSocialSharingDescription)) {
          _tmpSocialSharingDescription = null;
        } else {
          _tmpSocialSharingDescription = _stmt.getText(_columnIndexOfSocialSharingDescription);
        }
        final OdometerSourceType _tmpLastOdoSource;
        final int _tmp;
        // odoSource and avgMileageSource are decoded through intToOdometerSourceType with no NULL
        // branch, matching the way they are always written as numbers.
        _tmp = (int) (_stmt.getLong(_columnIndexOfLastOdoSource));
        _tmpLastOdoSource = enumConverter.intToOdometerSourceType(_tmp);
        final Integer _tmpAlertCount;
        if (_stmt.isNull(_columnIndexOfAlertCount)) {
          _tmpAlertCount = null;
        } else {
          _tmpAlertCount = (int) (_stmt.getLong(_columnIndexOfAlertCount));
        }
        final String _tmpPostalCode;
        if (_stmt.isNull(_columnIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode);
        }
        final String _tmpRepairCostsPostalCode;
        if (_stmt.isNull(_columnIndexOfRepairCostsPostalCode)) {
          _tmpRepairCostsPostalCode = null;
        } else {
          _tmpRepairCostsPostalCode = _stmt.getText(_columnIndexOfRepairCostsPostalCode);
        }
        final Integer _tmpEstimatedCurrentOdometer;
        if (_stmt.isNull(_columnIndexOfEstimatedCurrentOdometer)) {
          _tmpEstimatedCurrentOdometer = null;
        } else {
          _tmpEstimatedCurrentOdometer = (int) (_stmt.getLong(_columnIndexOfEstimatedCurrentOdometer));
        }
        final Integer _tmpNumberOfRecallRecords;
        if (_stmt.isNull(_columnIndexOfNumberOfRecallRecords)) {
          _tmpNumberOfRecallRecords = null;
        } else {
          _tmpNumberOfRecallRecords = (int) (_stmt.getLong(_columnIndexOfNumberOfRecallRecords));
        }
        final Integer _tmpNumberOfServiceRecords;
        if (_stmt.isNull(_columnIndexOfNumberOfServiceRecords)) {
          _tmpNumberOfServiceRecords = null;
        } else {
          _tmpNumberOfServiceRecords = (int) (_stmt.getLong(_columnIndexOfNumberOfServiceRecords));
        }
        final Boolean _tmpSubmodelSelected;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfSubmodelSelected)) {
          _tmp_1 = null;
        } else {
          // A stored 0 reads as Boolean.FALSE and a stored NULL as null, so the entity can tell a
          // flag that was never set from one that was cleared.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfSubmodelSelected));
        }
        if (_tmp_1 == null) {
          _tmpSubmodelSelected = null;
        } else {
          _tmpSubmodelSelected = _tmp_1 != 0;
        }
        final Boolean _tmpRecallDataDisplayable;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfRecallDataDisplayable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfRecallDataDisplayable));
        }
        if (_tmp_2 == null) {
          _tmpRecallDataDisplayable = null;
        } else {
          _tmpRecallDataDisplayable = _tmp_2 != 0;
        }
        final Boolean _tmpMetric;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfMetric)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfMetric));
        }
        if (_tmp_3 == null) {
          _tmpMetric = null;
        } else {
          _tmpMetric = _tmp_3 != 0;
        }
        final OperationState _tmpPhotoState;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPhotoState));
        _tmpPhotoState = enumConverter.intToOperationState(_tmp_4);
        final OperationState _tmpVehicleState;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfVehicleState));
        _tmpVehicleState = enumConverter.intToOperationState(_tmp_5);
        final String _tmpErrorMsg;
        if (_stmt.isNull(_columnIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _stmt.getText(_columnIndexOfErrorMsg);
        }
        final Long _tmpLastUpdateTime;
        if (_stmt.isNull(_columnIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime);
        }
        final Long _tmpPhotoServerId;
        if (_stmt.isNull(_columnIndexOfPhotoServerId)) {
          _tmpPhotoServerId = null;
        } else {
          _tmpPhotoServerId = _stmt.getLong(_columnIndexOfPhotoServerId);
        }
        final Date _tmpPhotoUpdateDate;
        final Long _tmp_6;
        if (_stmt.isNull(_columnIndexOfPhotoUpdateDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfPhotoUpdateDate);
        }
        // photo_update_date and the other date columns go through millisToDate even when they are
        // NULL, as a null Long.
        _tmpPhotoUpdateDate = dateConverter.millisToDate(_tmp_6);
        final Integer _tmpAvgMileagePerYear;
        if (_stmt.isNull(_columnIndexOfAvgMileagePerYear)) {
          _tmpAvgMileagePerYear = null;
        } else {
          _tmpAvgMileagePerYear = (int) (_stmt.getLong(_columnIndexOfAvgMileagePerYear));
        }
        final OdometerSourceType _tmpAvgMileageSource;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAvgMileageSource));
        _tmpAvgMileageSource = enumConverter.intToOdometerSourceType(_tmp_7);
        final Date _tmpLastOdoDate;
        final Long _tmp_8;
        if (_stmt.isNull(_columnIndexOfLastOdoDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfLastOdoDate);
        }
        _tmpLastOdoDate = dateConverter.millisToDate(_tmp_8);
        final Date _tmpCreateDate;
        final Long _tmp_9;
        if (_stmt.isNull(_columnIndexOfCreateDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfCreateDate);
        }
        _tmpCreateDate = dateConverter.millisToDate(_tmp_9);
        final Integer _tmpLastOdoMileage;
        if (_stmt.isNull(_columnIndexOfLastOdoMileage)) {
          _tmpLastOdoMileage = null;
        } else {
          _tmpLastOdoMileage = (int) (_stmt.getLong(_columnIndexOfLastOdoMileage));
        }
        final String _tmpNotes;
        if (_stmt.isNull(_columnIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _stmt.getText(_columnIndexOfNotes);
        }
        final Float _tmpFuelEfficiency;
        if (_stmt.isNull(_columnIndexOfFuelEfficiency)) {
          _tmpFuelEfficiency = null;
        } else {
          // Both float fields round-trip exactly when this class wrote them, because the stored
          // double came from widening a Float.
          _tmpFuelEfficiency = (float) (_stmt.getDouble(_columnIndexOfFuelEfficiency));
        }
        final Boolean _tmpElectric;
        final Integer _tmp_10;
        if (_stmt.isNull(_columnIndexOfElectric)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfElectric));
        }
        if (_tmp_10 == null) {
          _tmpElectric = null;
        } else {
          _tmpElectric = _tmp_10 != 0;
        }
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        final Boolean _tmpCfx4Life;
        final Integer _tmp_11;
        if (_stmt.isNull(_columnIndexOfCfx4Life)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfCfx4Life));
        }
        if (_tmp_11 == null) {
          _tmpCfx4Life = null;
        } else {
          _tmpCfx4Life = _tmp_11 != 0;
        }
        final String _tmpCfx4LifeShop;
        if (_stmt.isNull(_columnIndexOfCfx4LifeShop)) {
          _tmpCfx4LifeShop = null;
        } else {
          _tmpCfx4LifeShop = _stmt.getText(_columnIndexOfCfx4LifeShop);
        }
        final String _tmpVhrHtml;
        if (_stmt.isNull(_columnIndexOfVhrHtml)) {
          _tmpVhrHtml = null;
        } else {
          _tmpVhrHtml = _stmt.getText(_columnIndexOfVhrHtml);
        }
        final String _tmpVhrLink;
        if (_stmt.isNull(_columnIndexOfVhrLink)) {
          _tmpVhrLink = null;
        } else {
          _tmpVhrLink = _stmt.getText(_columnIndexOfVhrLink);
        }
        final String _tmpLicensePlate;
        if (_stmt.isNull(_columnIndexOfLicensePlate)) {
          _tmpLicensePlate = null;
        } else {
          _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate);
        }
        final Boolean _tmpHbvEnabled;
        final Integer _tmp_12;
        if (_stmt.isNull(_columnIndexOfHbvEnabled)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfHbvEnabled));
        }
        if (_tmp_12 == null) {
          _tmpHbvEnabled = null;
        } else {
          _tmpHbvEnabled = _tmp_12 != 0;
        }
        final String _tmpHbvStatus;
        if (_stmt.isNull(_columnIndexOfHbvStatus)) {
          _tmpHbvStatus = null;
        } else {
          _tmpHbvStatus = _stmt.getText(_columnIndexOfHbvStatus);
        }
        final Date _tmpLastOwnershipDate;
        final Long _tmp_13;
        if (_stmt.isNull(_columnIndexOfLastOwnershipDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _stmt.getLong(_columnIndexOfLastOwnershipDate);
        }
        _tmpLastOwnershipDate = dateConverter.millisToDate(_tmp_13);
        final Date _tmpChangeOfOwnershipDate;
        final Long _tmp_14;
        if (_stmt.isNull(_columnIndexOfChangeOfOwnershipDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _stmt.getLong(_columnIndexOfChangeOfOwnershipDate);
        }
        _tmpChangeOfOwnershipDate = dateConverter.millisToDate(_tmp_14);
        final Boolean _tmpIsVehicleActive;
        final Integer _tmp_15;
        if (_stmt.isNull(_columnIndexOfIsVehicleActive)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsVehicleActive));
        }
        if (_tmp_15 == null) {
          _tmpIsVehicleActive = null;
        } else {
          _tmpIsVehicleActive = _tmp_15 != 0;
        }
        final Boolean _tmpWellMaintainedQualifies;
        final Integer _tmp_16;
        if (_stmt.isNull(_columnIndexOfWellMaintainedQualifies)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfWellMaintainedQualifies));
        }
        if (_tmp_16 == null) {
          _tmpWellMaintainedQualifies = null;
        } else {
          _tmpWellMaintainedQualifies = _tmp_16 != 0;
        }
        final Boolean _tmpWellMaintainedAtRisk;
        final Integer _tmp_17;
        if (_stmt.isNull(_columnIndexOfWellMaintainedAtRisk)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfWellMaintainedAtRisk));
        }
        if (_tmp_17 == null) {
          _tmpWellMaintainedAtRisk = null;
        } else {
          _tmpWellMaintainedAtRisk = _tmp_17 != 0;
        }
        final Integer _tmpWellMaintainedIntervalMiles;
        if (_stmt.isNull(_columnIndexOfWellMaintainedIntervalMiles)) {
          _tmpWellMaintainedIntervalMiles = null;
        } else {
          _tmpWellMaintainedIntervalMiles = (int) (_stmt.getLong(_columnIndexOfWellMaintainedIntervalMiles));
        }
        final Integer _tmpWellMaintainedIntervalKm;
        if (_stmt.isNull(_columnIndexOfWellMaintainedIntervalKm)) {
          _tmpWellMaintainedIntervalKm = null;
        } else {
          _tmpWellMaintainedIntervalKm = (int) (_stmt.getLong(_columnIndexOfWellMaintainedIntervalKm));
        }
        final Integer _tmpWellMaintainedIntervalMonths;
        if (_stmt.isNull(_columnIndexOfWellMaintainedIntervalMonths)) {
          _tmpWellMaintainedIntervalMonths = null;
        } else {
          _tmpWellMaintainedIntervalMonths = (int) (_stmt.getLong(_columnIndexOfWellMaintainedIntervalMonths));
        }
        final Date _tmpVehicleOnboardingDialogDisplayDate;
        final Long _tmp_18;
        if (_stmt.isNull(_columnIndexOfVehicleOnboardingDialogDisplayDate)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _stmt.getLong(_columnIndexOfVehicleOnboardingDialogDisplayDate);
        }
        _tmpVehicleOnboardingDialogDisplayDate = dateConverter.millisToDate(_tmp_18);
        final Integer _tmpDashboardStrength;
        if (_stmt.isNull(_columnIndexOfDashboardStrength)) {
          _tmpDashboardStrength = null;
        } else {
          _tmpDashboardStrength = (int) (_stmt.getLong(_columnIndexOfDashboardStrength));
        }
        final String _tmpMajorServiceLabel;
        if (_stmt.isNull(_columnIndexOfMajorServiceLabel)) {
          _tmpMajorServiceLabel = null;
        } else {
          _tmpMajorServiceLabel = _stmt.getText(_columnIndexOfMajorServiceLabel);
        }
        final Integer _tmpMajorServiceInterval;
        if (_stmt.isNull(_columnIndexOfMajorServiceInterval)) {
          _tmpMajorServiceInterval = null;
        } else {
          _tmpMajorServiceInterval = (int) (_stmt.getLong(_columnIndexOfMajorServiceInterval));
        }
        final Boolean _tmpEmissionTrackingDisabled;
        final Integer _tmp_19;
        if (_stmt.isNull(_columnIndexOfEmissionTrackingDisabled)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfEmissionTrackingDisabled));
        }
        if (_tmp_19 == null) {
          _tmpEmissionTrackingDisabled = null;
        } else {
          _tmpEmissionTrackingDisabled = _tmp_19 != 0;
        }
        final Boolean _tmpSafetyTrackingDisabled;
        final Integer _tmp_20;
        if (_stmt.isNull(_columnIndexOfSafetyTrackingDisabled)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfSafetyTrackingDisabled));
        }
        if (_tmp_20 == null) {
          _tmpSafetyTrackingDisabled = null;
        } else {
          _tmpSafetyTrackingDisabled = _tmp_20 != 0;
        }
        final Date _tmpGasTrackerLastRecordDate;
        final Long _tmp_21;
        if (_stmt.isNull(_columnIndexOfGasTrackerLastRecordDate)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _stmt.getLong(_columnIndexOfGasTrackerLastRecordDate);
        }
        _tmpGasTrackerLastRecordDate = dateConverter.millisToDate(_tmp_21);
        final Float _tmpGasTrackerFuelEfficiency;
        if (_stmt.isNull(_columnIndexOfGasTrackerFuelEfficiency)) {
          _tmpGasTrackerFuelEfficiency = null;
        } else {
          _tmpGasTrackerFuelEfficiency = (float) (_stmt.getDouble(_columnIndexOfGasTrackerFuelEfficiency));
        }
        final Boolean _tmpIsFreeVHREligible;
        final Integer _tmp_22;
        if (_stmt.isNull(_columnIndexOfIsFreeVHREligible)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsFreeVHREligible));
        }
        if (_tmp_22 == null) {
          _tmpIsFreeVHREligible = null;
        } else {
          _tmpIsFreeVHREligible = _tmp_22 != 0;
        }
        final Boolean _tmpHasSubmodels;
        final Integer _tmp_23;
        if (_stmt.isNull(_columnIndexOfHasSubmodels)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfHasSubmodels));
        }
        if (_tmp_23 == null) {
          _tmpHasSubmodels = null;
        } else {
          _tmpHasSubmodels = _tmp_23 != 0;
        }
        final Boolean _tmpTradeInLeadEligible;
        final Integer _tmp_24;
        if (_stmt.isNull(_columnIndexOfTradeInLeadEligible)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfTradeInLeadEligible));
        }
        if (_tmp_24 == null) {
          _tmpTradeInLeadEligible = null;
        } else {
          _tmpTradeInLeadEligible = _tmp_24 != 0;
        }
        final String _tmpTradeInLeadToken;
        if (_stmt.isNull(_columnIndexOfTradeInLeadToken)) {
          _tmpTradeInLeadToken = null;
        } else {
          _tmpTradeInLeadToken = _stmt.getText(_columnIndexOfTradeInLeadToken);
        }
        final Boolean _tmpIsNewTiresMissingInfo;
        final Integer _tmp_25;
        if (_stmt.isNull(_columnIndexOfIsNewTiresMissingInfo)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsNewTiresMissingInfo));
        }
        if (_tmp_25 == null) {
          _tmpIsNewTiresMissingInfo = null;
        } else {
          _tmpIsNewTiresMissingInfo = _tmp_25 != 0;
        }
        final String _tmpWindowStickerUrl;
        if (_stmt.isNull(_columnIndexOfWindowStickerUrl)) {
          _tmpWindowStickerUrl = null;
        } else {
          _tmpWindowStickerUrl = _stmt.getText(_columnIndexOfWindowStickerUrl);
        }
        final String _tmpVehicleStatus;
        if (_stmt.isNull(_columnIndexOfVehicleStatus)) {
          _tmpVehicleStatus = null;
        } else {
          _tmpVehicleStatus = _stmt.getText(_columnIndexOfVehicleStatus);
        }
        final Date _tmpDranoniaLastOdoDate;
        final Long _tmp_26;
        if (_stmt.isNull(_columnIndexOfDranoniaLastOdoDate)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _stmt.getLong(_columnIndexOfDranoniaLastOdoDate);
        }
        _tmpDranoniaLastOdoDate = dateConverter.millisToDate(_tmp_26);
        final Integer _tmpDranoniaLastOdoMileage;
        if (_stmt.isNull(_columnIndexOfDranoniaLastOdoMileage)) {
          _tmpDranoniaLastOdoMileage = null;
        } else {
          _tmpDranoniaLastOdoMileage = (int) (_stmt.getLong(_columnIndexOfDranoniaLastOdoMileage));
        }
        final String _tmpVinSelectPattern;
        if (_stmt.isNull(_columnIndexOfVinSelectPattern)) {
          _tmpVinSelectPattern = null;
        } else {
          _tmpVinSelectPattern = _stmt.getText(_columnIndexOfVinSelectPattern);
        }
        final ServiceScheduleIdentifierEntity _tmpServiceScheduleIdentifier;
        // The same all-five-NULL rule as in the list reader decides whether the identifier is
        // null.
        if (_stmt.isNull(_columnIndexOfEngineBaseId) && _stmt.isNull(_columnIndexOfEngineDesignationId) && _stmt.isNull(_columnIndexOfSubmodelId) && _stmt.isNull(_columnIndexOfSubmodelName) && _stmt.isNull(_columnIndexOfVinSelectPattern_1)) {
          _tmpServiceScheduleIdentifier = null;
        } else {
          final Long _tmpEngineBaseId;
          if (_stmt.isNull(_columnIndexOfEngineBaseId)) {
            _tmpEngineBaseId = null;
          } else {
            _tmpEngineBaseId = _stmt.getLong(_columnIndexOfEngineBaseId);
          }
          final Long _tmpEngineDesignationId;
          if (_stmt.isNull(_columnIndexOfEngineDesignationId)) {
            _tmpEngineDesignationId = null;
          } else {
            _tmpEngineDesignationId = _stmt.getLong(_columnIndexOfEngineDesignationId);
          }
          final Long _tmpSubmodelId;
          if (_stmt.isNull(_columnIndexOfSubmodelId)) {
            _tmpSubmodelId = null;
          } else {
            _tmpSubmodelId = _stmt.getLong(_columnIndexOfSubmodelId);
          }
          final String _tmpSubmodelName;
          if (_stmt.isNull(_columnIndexOfSubmodelName)) {
            _tmpSubmodelName = null;
          } else {
            _tmpSubmodelName = _stmt.getText(_columnIndexOfSubmodelName);
          }
          final String _tmpVinSelectPattern_1;
          if (_stmt.isNull(_columnIndexOfVinSelectPattern_1)) {
            _tmpVinSelectPattern_1 = null;
          } else {
            _tmpVinSelectPattern_1 = _stmt.getText(_columnIndexOfVinSelectPattern_1);
          }
          _tmpServiceScheduleIdentifier = new ServiceScheduleIdentifierEntity(_tmpEngineBaseId,_tmpEngineDesignationId,_tmpSubmodelId,_tmpSubmodelName,_tmpVinSelectPattern_1);
        }
        final VehiclePriceEntity _tmpPrice;
        // The same any-of-six rule as in the list reader decides whether the price object exists.
        if (_stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfFormattedPrice) && _stmt.isNull(_columnIndexOfOdometer) && _stmt.isNull(_columnIndexOfCondition) && _stmt.isNull(_columnIndexOfTypeOfSale) && _stmt.isNull(_columnIndexOfDisplayStatus)) {
          _tmpPrice = null;
        } else {
          final int _tmpPrice_1;
          _tmpPrice_1 = (int) (_stmt.getLong(_columnIndexOfPrice));
          final String _tmpFormattedPrice;
          if (_stmt.isNull(_columnIndexOfFormattedPrice)) {
            _tmpFormattedPrice = null;
          } else {
            _tmpFormattedPrice = _stmt.getText(_columnIndexOfFormattedPrice);
          }
          final int _tmpOdometer;
          _tmpOdometer = (int) (_stmt.getLong(_columnIndexOfOdometer));
          final VehicleCondition _tmpCondition;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfCondition));
          _tmpCondition = enumConverter.intToVehicleCondition(_tmp_27);
          final VehicleSaleType _tmpTypeOfSale;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfTypeOfSale));
          _tmpTypeOfSale = enumConverter.intToVehicleSaleType(_tmp_28);
          final String _tmpDisplayStatus;
          if (_stmt.isNull(_columnIndexOfDisplayStatus)) {
            _tmpDisplayStatus = null;
          } else {
            _tmpDisplayStatus = _stmt.getText(_columnIndexOfDisplayStatus);
          }
          _tmpPrice = new VehiclePriceEntity(_tmpPrice_1,_tmpFormattedPrice,_tmpOdometer,_tmpCondition,_tmpTypeOfSale,_tmpDisplayStatus);
        }
        // The entity is built with the same argument order as in the list reader.
        _result = new VehicleEntity(_tmpId,_tmpVin,_tmpMake,_tmpModel,_tmpYear,_tmpNickname,_tmpSocialSharingDescription,_tmpLastOdoSource,_tmpAlertCount,_tmpPostalCode,_tmpRepairCostsPostalCode,_tmpEstimatedCurrentOdometer,_tmpNumberOfRecallRecords,_tmpNumberOfServiceRecords,_tmpServiceScheduleIdentifier,_tmpSubmodelSelected,_tmpRecallDataDisplayable,_tmpMetric,_tmpPhotoState,_tmpVehicleState,_tmpErrorMsg,_tmpLastUpdateTime,_tmpPhotoServerId,_tmpPhotoUpdateDate,_tmpAvgMileagePerYear,_tmpAvgMileageSource,_tmpLastOdoDate,_tmpCreateDate,_tmpLastOdoMileage,_tmpPrice,_tmpNotes,_tmpFuelEfficiency,_tmpElectric,_tmpSortOrder,_tmpCfx4Life,_tmpCfx4LifeShop,_tmpVhrHtml,_tmpVhrLink,_tmpLicensePlate,_tmpHbvEnabled,_tmpHbvStatus,_tmpLastOwnershipDate,_tmpChangeOfOwnershipDate,_tmpIsVehicleActive,_tmpWellMaintainedQualifies,_tmpWellMaintainedAtRisk,_tmpWellMaintainedIntervalMiles,_tmpWellMaintainedIntervalKm,_tmpWellMaintainedIntervalMonths,_tmpVehicleOnboardingDialogDisplayDate,_tmpDashboardStrength,_tmpMajorServiceLabel,_tmpMajorServiceInterval,_tmpEmissionTrackingDisabled,_tmpSafetyTrackingDisabled,_tmpGasTrackerLastRecordDate,_tmpGasTrackerFuelEfficiency,_tmpIsFreeVHREligible,_tmpHasSubmodels,_tmpTradeInLeadEligible,_tmpTradeInLeadToken,_tmpIsNewTiresMissingInfo,_tmpWindowStickerUrl,_tmpVehicleStatus,_tmpDranoniaLastOdoDate,_tmpDranoniaLastOdoMileage,_tmpVinSelectPattern);
      } else {
        // No row matched, so null is returned and the Flow emits null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the statement on both the found and not-found paths, and also
      // if mapping throws.
      _stmt.close();
    }
  }

  // Suspending insert through the OR REPLACE adapter, run as a write inside a transaction. A
  // conflicting stored row is replaced whole instead of raising an error.
  @Override
  public Object insert(final VehicleEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // The adapter prepares the REPLACE statement, binds the entity's 76 values and runs it once.
      __insertAdapterOfVehicleEntity_1.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Suspending update through the full-row update adapter. The row is chosen by the entity's id,
  // and the affected-row count is not returned.
  @Override
  public Object update(final VehicleEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handle binds all 77 parameters and runs the UPDATE once inside the transaction opened by
      // performSuspending.
      __updateAdapterOfVehicleEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Suspending delete of any number of vehicles in one transaction. Either every delete in the
  // batch is kept or, if one throws, the transaction is rolled back. An empty array runs no
  // delete.
  @Override
  public Object delete(final VehicleEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // handleMultiple binds and runs the one-parameter delete once for each entity. Entities with
      // a null id delete nothing.
      __deleteAdapterOfVehicleEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
