/*
 * Maps VehicleRecordEntity objects to and from rows of the SQLite table record, working through a
 * RoomDatabase. The constructor builds four statement adapters: insert-or-abort,
 * insert-or-replace, delete by _id, and update by _id. Each one binds either all 45 column values
 * of an entity, or just its _id, to positional parameters. Reads go through public load methods
 * that take an open SQLiteConnection; findLatestOwnRecord runs one inside a suspending read, and
 * the observe methods wrap one in a Flow tied to the record table. Two converter fields, one for
 * record types and one for dates, are shared by every adapter and load, so writes and reads
 * convert the same way.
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

import com.dranonia.database.room.converters.DateConverter;
import com.dranonia.database.room.converters.EnumConverter;
import com.dranonia.database.room.entity.UserRecordSourceEntity;
import com.dranonia.database.room.entity.VehicleRecordEntity;
import com.dranonia.database.room.entity.VehicleRecordReviewEntity;
import com.dranonia.entities.common.type.VehicleRecordType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract queries of VehicleRecordDao. The annotation only silences unchecked,
 * deprecation and removal warnings for API use inside this class; it changes no behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class VehicleRecordDaoImpl extends VehicleRecordDao {
  // Database passed to the constructor. It is the target of the suspending read in
  // findLatestOwnRecord, and every Flow built here watches its record table for changes.
  public final RoomDatabase __db;

  // Adapter whose statement uses OR ABORT. If an insert hits a constraint conflict, the statement
  // fails with an error and the existing row is left unchanged.
  public final EntityInsertAdapter<VehicleRecordEntity> __insertAdapterOfVehicleRecordEntity;

  // Adapter whose statement uses OR REPLACE. On a constraint conflict, SQLite removes the
  // conflicting row and inserts this one, so every column takes the entity's values, including
  // NULLs for a missing source or review.
  public final EntityInsertAdapter<VehicleRecordEntity> __replaceAdapterOfVehicleRecordEntity;

  // Maps VehicleRecordType to the integer stored in record_type and back again. The insert,
  // replace and update binders use one direction, and all four loads use the other, so both
  // directions must stay consistent or types will not read back as written.
  public final EnumConverter __vehicleRecordTypeConverter = new EnumConverter();

  // Deletes by _id alone; vehicle_id and the other columns play no part in choosing the row.
  public final EntityDeleteOrUpdateAdapter<VehicleRecordEntity> __deleteAdapterOfVehicleRecordEntity;

  // Rewrites all 45 columns of the row whose _id equals the entity's local id. If no row has that
  // _id, the statement changes nothing, and OR ABORT makes a constraint conflict fail the
  // statement.
  public final EntityDeleteOrUpdateAdapter<VehicleRecordEntity> __updateAdapterOfVehicleRecordEntity;

  // Converts Date values to the Long bound in the date, load_date, review_date and
  // review_last_updated columns, and back on read. A null Long from dateToMillis is stored as
  // NULL.
  public final DateConverter __dateConverter = new DateConverter();

  // Keeps the database and builds all four adapters at once. In each adapter, the column order in
  // createQuery and the index order in bind must stay in step, because parameters are positional.
  public VehicleRecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds a full entity into the insert-or-abort statement. Its bind method is index-for-index
    // the same as the replace and update binders.
    this.__insertAdapterOfVehicleRecordEntity = new EntityInsertAdapter<VehicleRecordEntity>() {
      @Override
      public String createQuery() {
        // Lists 45 columns and 45 placeholders; bind fills index n with the nth column here. For
        // example, index 4 is record_type, 27 is record_source_id and 39 is review_id, so adding a
        // column means changing both this text and bind.
        return "INSERT OR ABORT INTO `record` (`_id`,`record_id`,`user_record_id`,`record_type`,`date`,`displayed`,`comp_code`,`vehicle_id`,`odometer`,`details`,`source`,`recall_details`,`open_recalls`,`state`,`comments`,`load_date`,`eligible_for_review`,`vhdbid`,`reviewToken`,`active_shop`,`shop_logo_url`,`vhdb_record_id`,`md5`,`receipt_no`,`serviceProvider`,`suggestedShopId`,`record_source_id`,`shop_name`,`shop_city`,`shop_state`,`shop_address_1`,`shop_address_2`,`shop_compcode`,`shop_latitude`,`shop_longitude`,`shop_phone_number`,`shop_web_address`,`shop_zip_code`,`review_id`,`review_rating`,`review_title`,`review_comments`,`review_date`,`review_last_updated`,`review_compCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every index from 1 to 45 is bound on every path, including the two branches that write all
      // NULLs for a missing record source or review, so no parameter is left out.
      @Override
      public void bind(final SQLiteStatement statement,
          final VehicleRecordEntity entity) {
        // Nullable Long ids are bound as their value or as NULL. The same pattern repeats for
        // record_id, user_record_id, vehicle_id and the other Long fields.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRecordId());
        }
        if (entity.getUserRecordId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserRecordId());
        }
        // The type is bound with no null check, as the int the converter returns, so this adapter
        // never writes NULL into record_type.
        statement.bindLong(4, __vehicleRecordTypeConverter.vehicleRecordTypeToInt(entity.getType()));
        // The entity's Date goes through the converter first; only the converted Long is
        // null-checked, so a null converter result is stored as NULL.
        final Long _tmp = __dateConverter.dateToMillis(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // A nullable Boolean becomes 1 for true, 0 for false, or NULL when unset. For example,
        // displayed = TRUE binds 1 at index 6. The loads reverse this with value != 0.
        final Integer _tmp_1;
        if (entity.getDisplayed() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getDisplayed() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        // Nullable strings are bound as text or as NULL. The loads check isNull before getText, so
        // a NULL column and a text value stay distinct when read back.
        if (entity.getCompCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCompCode());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getVehicleId());
        }
        // The Integer odometer is widened to long for bindLong; a null odometer binds NULL at
        // index 9.
        if (entity.getOdometer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOdometer());
        }
        if (entity.getDetails() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDetails());
        }
        if (entity.getSource() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSource());
        }
        if (entity.getRecallDetails() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRecallDetails());
        }
        if (entity.getOpenRecalls() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getOpenRecalls());
        }
        if (entity.getState() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getState());
        }
        if (entity.getComments() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getComments());
        }
        // load_date goes through the same Date-to-Long conversion as date, landing at index 16.
        final Long _tmp_2 = __dateConverter.dateToMillis(entity.getLoadDate());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getEligibleForReview() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getEligibleForReview() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        if (entity.getVhdbId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getVhdbId());
        }
        if (entity.getReviewToken() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getReviewToken());
        }
        // active_shop follows the same three-way Boolean mapping, so index 20 holds 1, 0 or NULL.
        final Integer _tmp_4;
        if (entity.getActiveShop() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getActiveShop() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        if (entity.getShopLogoUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getShopLogoUrl());
        }
        if (entity.getVhdbRecordId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getVhdbRecordId());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getMd5());
        }
        // receipt_no is an Integer widened to long here; on read, it is narrowed back to int.
        if (entity.getReceiptNo() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getReceiptNo());
        }
        if (entity.getServiceProvider() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getServiceProvider());
        }
        if (entity.getSuggestedShopId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSuggestedShopId());
        }
        // The embedded source is fetched once. When present, it fills columns 27 to 38 from its
        // own getters, so those shop columns belong to the source object, not to the record's own
        // fields.
        final UserRecordSourceEntity _tmpRecordSource = entity.getRecordSource();
        if (_tmpRecordSource != null) {
          // The source id is bound as a plain long with no null check, so any row written with a
          // source has a non-null record_source_id.
          statement.bindLong(27, _tmpRecordSource.getId());
          if (_tmpRecordSource.getCompanyName() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpRecordSource.getCompanyName());
          }
          if (_tmpRecordSource.getCity() == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, _tmpRecordSource.getCity());
          }
          if (_tmpRecordSource.getState() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpRecordSource.getState());
          }
          if (_tmpRecordSource.getAddress1() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpRecordSource.getAddress1());
          }
          if (_tmpRecordSource.getAddress2() == null) {
            statement.bindNull(32);
          } else {
            statement.bindText(32, _tmpRecordSource.getAddress2());
          }
          if (_tmpRecordSource.getCompCode() == null) {
            statement.bindNull(33);
          } else {
            statement.bindText(33, _tmpRecordSource.getCompCode());
          }
          // Latitude and longitude are Integers widened to long. Whatever scale their values use
          // is stored unchanged.
          if (_tmpRecordSource.getLatitude() == null) {
            statement.bindNull(34);
          } else {
            statement.bindLong(34, _tmpRecordSource.getLatitude());
          }
          if (_tmpRecordSource.getLongitude() == null) {
            statement.bindNull(35);
          } else {
            statement.bindLong(35, _tmpRecordSource.getLongitude());
          }
          if (_tmpRecordSource.getPhoneNumber() == null) {
            statement.bindNull(36);
          } else {
            statement.bindText(36, _tmpRecordSource.getPhoneNumber());
          }
          if (_tmpRecordSource.getWebAddress() == null) {
            statement.bindNull(37);
          } else {
            statement.bindText(37, _tmpRecordSource.getWebAddress());
          }
          if (_tmpRecordSource.getZipCode() == null) {
            statement.bindNull(38);
          } else {
            statement.bindText(38, _tmpRecordSource.getZipCode());
          }
        } else {
          // With no source, all twelve source columns become NULL. The loads read back exactly
          // that all-NULL state as a null source, so the round trip holds.
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
        }
        // The embedded review fills columns 39 to 45 in the same way, and when it is null, all
        // seven become NULL.
        final VehicleRecordReviewEntity _tmpReview = entity.getReview();
        if (_tmpReview != null) {
          if (_tmpReview.getId() == null) {
            statement.bindNull(39);
          } else {
            statement.bindText(39, _tmpReview.getId());
          }
          // The rating is a primitive int, so whenever a review exists, review_rating is bound to
          // a number and is never NULL.
          statement.bindLong(40, _tmpReview.getRating());
          if (_tmpReview.getTitle() == null) {
            statement.bindNull(41);
          } else {
            statement.bindText(41, _tmpReview.getTitle());
          }
          if (_tmpReview.getComments() == null) {
            statement.bindNull(42);
          } else {
            statement.bindText(42, _tmpReview.getComments());
          }
          // The review's two Dates use the shared converter, at indexes 43 and 44.
          final Long _tmp_5 = __dateConverter.dateToMillis(_tmpReview.getReviewDate());
          if (_tmp_5 == null) {
            statement.bindNull(43);
          } else {
            statement.bindLong(43, _tmp_5);
          }
          final Long _tmp_6 = __dateConverter.dateToMillis(_tmpReview.getLastUpdated());
          if (_tmp_6 == null) {
            statement.bindNull(44);
          } else {
            statement.bindLong(44, _tmp_6);
          }
          if (_tmpReview.getCompCode() == null) {
            statement.bindNull(45);
          } else {
            statement.bindText(45, _tmpReview.getCompCode());
          }
        } else {
          // Without a review, all seven review columns are NULL, which the loads turn back into a
          // null review.
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
        }
      }
    };
    // Same 45-column binding as the insert adapter; only the conflict clause in the statement
    // differs.
    this.__replaceAdapterOfVehicleRecordEntity = new EntityInsertAdapter<VehicleRecordEntity>() {
      @Override
      public String createQuery() {
        // Must list the same columns in the same order as the insert statement, because the bind
        // below uses identical indexes.
        return "INSERT OR REPLACE INTO `record` (`_id`,`record_id`,`user_record_id`,`record_type`,`date`,`displayed`,`comp_code`,`vehicle_id`,`odometer`,`details`,`source`,`recall_details`,`open_recalls`,`state`,`comments`,`load_date`,`eligible_for_review`,`vhdbid`,`reviewToken`,`active_shop`,`shop_logo_url`,`vhdb_record_id`,`md5`,`receipt_no`,`serviceProvider`,`suggestedShopId`,`record_source_id`,`shop_name`,`shop_city`,`shop_state`,`shop_address_1`,`shop_address_2`,`shop_compcode`,`shop_latitude`,`shop_longitude`,`shop_phone_number`,`shop_web_address`,`shop_zip_code`,`review_id`,`review_rating`,`review_title`,`review_comments`,`review_date`,`review_last_updated`,`review_compCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Mirrors the insert binder index for index. A change to the column layout must be made
      // here, in the insert binder and in the update binder alike.
      @Override
      public void bind(final SQLiteStatement statement,
          final VehicleRecordEntity entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRecordId());
        }
        if (entity.getUserRecordId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserRecordId());
        }
        // As on insert, the type is always bound as an integer from the converter, at index 4.
        statement.bindLong(4, __vehicleRecordTypeConverter.vehicleRecordTypeToInt(entity.getType()));
        final Long _tmp = __dateConverter.dateToMillis(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getDisplayed() == null) {
          _tmp_1 = null;
        } else {
          // Example: Boolean.FALSE for displayed binds 0 at index 6, and a null value skips to
          // bindNull(6).
          _tmp_1 = entity.getDisplayed() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.getCompCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCompCode());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getVehicleId());
        }
        if (entity.getOdometer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOdometer());
        }
        if (entity.getDetails() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDetails());
        }
        if (entity.getSource() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSource());
        }
        if (entity.getRecallDetails() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRecallDetails());
        }
        if (entity.getOpenRecalls() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getOpenRecalls());
        }
        if (entity.getState() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getState());
        }
        if (entity.getComments() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getComments());
        }
        // A null load date, or a null converter result, writes NULL at index 16.
        final Long _tmp_2 = __dateConverter.dateToMillis(entity.getLoadDate());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getEligibleForReview() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getEligibleForReview() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        if (entity.getVhdbId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getVhdbId());
        }
        if (entity.getReviewToken() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getReviewToken());
        }
        final Integer _tmp_4;
        if (entity.getActiveShop() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getActiveShop() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        if (entity.getShopLogoUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getShopLogoUrl());
        }
        if (entity.getVhdbRecordId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getVhdbRecordId());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getMd5());
        }
        if (entity.getReceiptNo() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getReceiptNo());
        }
        if (entity.getServiceProvider() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getServiceProvider());
        }
        if (entity.getSuggestedShopId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSuggestedShopId());
        }
        // When the source is present, its id lands at 27 and its eleven other fields at 28 to 38.
        final UserRecordSourceEntity _tmpRecordSource = entity.getRecordSource();
        if (_tmpRecordSource != null) {
          statement.bindLong(27, _tmpRecordSource.getId());
          if (_tmpRecordSource.getCompanyName() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpRecordSource.getCompanyName());
          }
          if (_tmpRecordSource.getCity() == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, _tmpRecordSource.getCity());
          }
          if (_tmpRecordSource.getState() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpRecordSource.getState());
          }
          if (_tmpRecordSource.getAddress1() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpRecordSource.getAddress1());
          }
          if (_tmpRecordSource.getAddress2() == null) {
            statement.bindNull(32);
          } else {
            statement.bindText(32, _tmpRecordSource.getAddress2());
          }
          if (_tmpRecordSource.getCompCode() == null) {
            statement.bindNull(33);
          } else {
            statement.bindText(33, _tmpRecordSource.getCompCode());
          }
          if (_tmpRecordSource.getLatitude() == null) {
            statement.bindNull(34);
          } else {
            statement.bindLong(34, _tmpRecordSource.getLatitude());
          }
          if (_tmpRecordSource.getLongitude() == null) {
            statement.bindNull(35);
          } else {
            statement.bindLong(35, _tmpRecordSource.getLongitude());
          }
          if (_tmpRecordSource.getPhoneNumber() == null) {
            statement.bindNull(36);
          } else {
            statement.bindText(36, _tmpRecordSource.getPhoneNumber());
          }
          if (_tmpRecordSource.getWebAddress() == null) {
            statement.bindNull(37);
          } else {
            statement.bindText(37, _tmpRecordSource.getWebAddress());
          }
          if (_tmpRecordSource.getZipCode() == null) {
            statement.bindNull(38);
          } else {
            statement.bindText(38, _tmpRecordSource.getZipCode());
          }
        } else {
          // A missing source clears columns 27 to 38, so a replace also wipes any earlier shop
          // data in the row it overwrites.
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
        }
        // Review fields go to 39 to 45; the rating is bound directly from the primitive int.
        final VehicleRecordReviewEntity _tmpReview = entity.getReview();
        if (_tmpReview != null) {
          if (_tmpReview.getId() == null) {
            statement.bindNull(39);
          } else {
            statement.bindText(39, _tmpReview.getId());
          }
          statement.bindLong(40, _tmpReview.getRating());
          if (_tmpReview.getTitle() == null) {
            statement.bindNull(41);
          } else {
            statement.bindText(41, _tmpReview.getTitle());
          }
          if (_tmpReview.getComments() == null) {
            statement.bindNull(42);
          } else {
            statement.bindText(42, _tmpReview.getComments());
          }
          final Long _tmp_5 = __dateConverter.dateToMillis(_tmpReview.getReviewDate());
          if (_tmp_5 == null) {
            statement.bindNull(43);
          } else {
            statement.bindLong(43, _tmp_5);
          }
          final Long _tmp_6 = __dateConverter.dateToMillis(_tmpReview.getLastUpdated());
          if (_tmp_6 == null) {
            statement.bindNull(44);
          } else {
            statement.bindLong(44, _tmp_6);
          }
          if (_tmpReview.getCompCode() == null) {
            statement.bindNull(45);
          } else {
            statement.bindText(45, _tmpReview.getCompCode());
          }
        } else {
          // A missing review clears columns 39 to 45 in the replaced row.
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
        }
      }
    };
    // Binds just the entity's local id into the single parameter of the DELETE.
    this.__deleteAdapterOfVehicleRecordEntity = new EntityDeleteOrUpdateAdapter<VehicleRecordEntity>() {
      @Override
      public String createQuery() {
        // Only the _id value selects the row; any other field of the passed entity is ignored.
        return "DELETE FROM `record` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final VehicleRecordEntity entity) {
        // A null local id binds NULL, and since _id = NULL is never true in SQL, no row is
        // deleted.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
      }
    };
    // Binds 46 parameters: the 45 SET values in insert order, plus the key for WHERE.
    this.__updateAdapterOfVehicleRecordEntity = new EntityDeleteOrUpdateAdapter<VehicleRecordEntity>() {
      @Override
      public String createQuery() {
        // SETs all 45 columns, _id included, then matches on _id. Because bind uses the same local
        // id at index 1 and index 46, an update leaves the row's _id unchanged.
        return "UPDATE OR ABORT `record` SET `_id` = ?,`record_id` = ?,`user_record_id` = ?,`record_type` = ?,`date` = ?,`displayed` = ?,`comp_code` = ?,`vehicle_id` = ?,`odometer` = ?,`details` = ?,`source` = ?,`recall_details` = ?,`open_recalls` = ?,`state` = ?,`comments` = ?,`load_date` = ?,`eligible_for_review` = ?,`vhdbid` = ?,`reviewToken` = ?,`active_shop` = ?,`shop_logo_url` = ?,`vhdb_record_id` = ?,`md5` = ?,`receipt_no` = ?,`serviceProvider` = ?,`suggestedShopId` = ?,`record_source_id` = ?,`shop_name` = ?,`shop_city` = ?,`shop_state` = ?,`shop_address_1` = ?,`shop_address_2` = ?,`shop_compcode` = ?,`shop_latitude` = ?,`shop_longitude` = ?,`shop_phone_number` = ?,`shop_web_address` = ?,`shop_zip_code` = ?,`review_id` = ?,`review_rating` = ?,`review_title` = ?,`review_comments` = ?,`review_date` = ?,`review_last_updated` = ?,`review_compCode` = ? WHERE `_id` = ?";
      }

      // Indexes 1 to 45 follow the SET list in the same order as the insert binder, so every
      // column, including shop and review columns, is overwritten.
      @Override
      public void bind(final SQLiteStatement statement,
          final VehicleRecordEntity entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRecordId());
        }
        if (entity.getUserRecordId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserRecordId());
        }
        // Record type at index 4 again comes straight from the converter, never NULL.
        statement.bindLong(4, __vehicleRecordTypeConverter.vehicleRecordTypeToInt(entity.getType()));
        final Long _tmp = __dateConverter.dateToMillis(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getDisplayed() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getDisplayed() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.getCompCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCompCode());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getVehicleId());
        }
        if (entity.getOdometer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOdometer());
        }
        if (entity.getDetails() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDetails());
        }
        if (entity.getSource() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSource());
        }
        if (entity.getRecallDetails() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRecallDetails());
        }
        if (entity.getOpenRecalls() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getOpenRecalls());
        }
        if (entity.getState() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getState());
        }
        if (entity.getComments() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getComments());
        }
        final Long _tmp_2 = __dateConverter.dateToMillis(entity.getLoadDate());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getEligibleForReview() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getEligibleForReview() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        if (entity.getVhdbId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getVhdbId());
        }
        if (entity.getReviewToken() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getReviewToken());
        }
        final Integer _tmp_4;
        if (entity.getActiveShop() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getActiveShop() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        if (entity.getShopLogoUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getShopLogoUrl());
        }
        if (entity.getVhdbRecordId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getVhdbRecordId());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getMd5());
        }
        if (entity.getReceiptNo() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getReceiptNo());
        }
        if (entity.getServiceProvider() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getServiceProvider());
        }
        if (entity.getSuggestedShopId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSuggestedShopId());
        }
        // Source columns 27 to 38 are filled only when the entity carries a source.
        final UserRecordSourceEntity _tmpRecordSource = entity.getRecordSource();
        if (_tmpRecordSource != null) {
          statement.bindLong(27, _tmpRecordSource.getId());
          if (_tmpRecordSource.getCompanyName() == null) {
            statement.bindNull(28);
          } else {
            statement.bindText(28, _tmpRecordSource.getCompanyName());
          }
          if (_tmpRecordSource.getCity() == null) {
            statement.bindNull(29);
          } else {
            statement.bindText(29, _tmpRecordSource.getCity());
          }
          if (_tmpRecordSource.getState() == null) {
            statement.bindNull(30);
          } else {
            statement.bindText(30, _tmpRecordSource.getState());
          }
          if (_tmpRecordSource.getAddress1() == null) {
            statement.bindNull(31);
          } else {
            statement.bindText(31, _tmpRecordSource.getAddress1());
          }
          if (_tmpRecordSource.getAddress2() == null) {
            statement.bindNull(32);
          } else {
            statement.bindText(32, _tmpRecordSource.getAddress2());
          }
          if (_tmpRecordSource.getCompCode() == null) {
            statement.bindNull(33);
          } else {
            statement.bindText(33, _tmpRecordSource.getCompCode());
          }
          if (_tmpRecordSource.getLatitude() == null) {
            statement.bindNull(34);
          } else {
            statement.bindLong(34, _tmpRecordSource.getLatitude());
          }
          if (_tmpRecordSource.getLongitude() == null) {
            statement.bindNull(35);
          } else {
            statement.bindLong(35, _tmpRecordSource.getLongitude());
          }
          if (_tmpRecordSource.getPhoneNumber() == null) {
            statement.bindNull(36);
          } else {
            statement.bindText(36, _tmpRecordSource.getPhoneNumber());
          }
          if (_tmpRecordSource.getWebAddress() == null) {
            statement.bindNull(37);
          } else {
            statement.bindText(37, _tmpRecordSource.getWebAddress());
          }
          if (_tmpRecordSource.getZipCode() == null) {
            statement.bindNull(38);
          } else {
            statement.bindText(38, _tmpRecordSource.getZipCode());
          }
        } else {
          // With no source, the update sets all twelve shop columns to NULL rather than keeping
          // their old values.
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
        }
        // Review columns 39 to 45 follow the same present-or-all-NULL rule.
        final VehicleRecordReviewEntity _tmpReview = entity.getReview();
        if (_tmpReview != null) {
          if (_tmpReview.getId() == null) {
            statement.bindNull(39);
          } else {
            statement.bindText(39, _tmpReview.getId());
          }
          statement.bindLong(40, _tmpReview.getRating());
          if (_tmpReview.getTitle() == null) {
            statement.bindNull(41);
          } else {
            statement.bindText(41, _tmpReview.getTitle());
          }
          if (_tmpReview.getComments() == null) {
            statement.bindNull(42);
          } else {
            statement.bindText(42, _tmpReview.getComments());
          }
          final Long _tmp_5 = __dateConverter.dateToMillis(_tmpReview.getReviewDate());
          if (_tmp_5 == null) {
            statement.bindNull(43);
          } else {
            statement.bindLong(43, _tmp_5);
          }
          final Long _tmp_6 = __dateConverter.dateToMillis(_tmpReview.getLastUpdated());
          if (_tmp_6 == null) {
            statement.bindNull(44);
          } else {
            statement.bindLong(44, _tmp_6);
          }
          if (_tmpReview.getCompCode() == null) {
            statement.bindNull(45);
          } else {
            statement.bindText(45, _tmpReview.getCompCode());
          }
        } else {
          // A missing review likewise clears the review columns in the updated row.
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
        }
        // The WHERE clause key follows the 45 column values.
        if (entity.getLocalId() == null) {
          // With a null local id, the WHERE compares _id to NULL, matches no row, and the update
          // changes nothing.
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getLocalId());
        }
      }
    };
  }

  // Returns an empty list: both converters used here are created as fields of this class, so none
  // has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs loadLatestOwnRecord once, on a connection lent by DBUtil.performSuspending. The Object
  // return follows Kotlin's suspend convention, carrying either the result or a suspension marker.
  @Override
  public Object findLatestOwnRecord(final long vehicleId, final VehicleRecordType type,
      final Continuation<? super VehicleRecordEntity> $completion) {
    // The true and false arguments ask for a read-only connection without a surrounding
    // transaction; the lambda just forwards the parameters and that connection.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return VehicleRecordDaoImpl.this.loadLatestOwnRecord(vehicleId, type, _connection);
    }, $completion);
  }

  // Returns a Flow that runs loadEligibleRecordForReview when collected and again after the record
  // table changes. It emits null when no row qualifies.
  @Override
  public Flow<VehicleRecordEntity> observeEligibleRecordForReview(final long vehicleId,
      final VehicleRecordType type) {
    // false means each run is not wrapped in a transaction; "record" is the only table whose
    // changes cause a re-run.
    return FlowUtil.createFlow(__db, false, new String[] {"record"}, (_connection) -> {
      return VehicleRecordDaoImpl.this.loadEligibleRecordForReview(vehicleId, type, _connection);
    });
  }

  // Flow over a single row chosen by vehicle and local id; it re-runs on changes to record and
  // emits null once that row no longer matches.
  @Override
  public Flow<VehicleRecordEntity> observeRecordById(final long vehicleId, final long localId) {
    // Tied to the record table only, with no transaction, like the other observe methods.
    return FlowUtil.createFlow(__db, false, new String[] {"record"}, (_connection) -> {
      return VehicleRecordDaoImpl.this.loadRecordById(vehicleId, localId, _connection);
    });
  }

  // Builds the SQL text once, sized to the types list, then returns a Flow that re-runs
  // loadRecordsByTypes with that text whenever record changes.
  @Override
  public Flow<List<VehicleRecordEntity>> observeRecordsByTypes(final long vehicleId,
      final List<? extends VehicleRecordType> types) {
    // The newline and tab pieces are only whitespace inside the query text; SQLite ignores them.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\tSELECT * ");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\tFROM record");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\tWHERE (");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\t\tvehicle_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // The != -2 test also drops rows whose user_record_id is NULL, because comparing NULL yields
    // NULL, not true.
    _stringBuilder.append("\t\t\t\tAND user_record_id != -2");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\t)");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t\t\tAND record_type IN (");
    // One placeholder per requested record type.
    final int _inputSize = types.size();
    // Example: three types produce three comma-separated placeholders, so the query takes four
    // parameters: the vehicle id at 1 and the types at 2, 3 and 4, as bound in loadRecordsByTypes.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // Rows are sorted by record_id in ascending order, and SQLite places NULL record_id values
    // before all others.
    _stringBuilder.append("\t\tORDER BY record_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("\t");
    // The finished string is captured by the lambda, so the placeholder count is fixed when the
    // Flow is created. The list bound on each run must still have that many items.
    final String _sql = _stringBuilder.toString();
    // Each emission passes the same SQL, vehicle id and types list to loadRecordsByTypes on the
    // connection the Flow supplies.
    return FlowUtil.createFlow(__db, false, new String[] {"record"}, (_connection) -> {
      return VehicleRecordDaoImpl.this.loadRecordsByTypes(_sql, vehicleId, types, _connection);
    });
  }

  // Returns the newest row of the given type for a vehicle whose user_record_id is exactly 0, or
  // null if there is none. The caller owns the connection; this method only prepares and closes
  // its own statement.
  public final VehicleRecordEntity loadLatestOwnRecord(final long vehicleId,
      final VehicleRecordType type, final SQLiteConnection _connection) {
    // Every selected row has the same record_type, so the first ORDER BY key never separates rows,
    // and the choice falls to date, then odometer, both descending. Example: two rows with the
    // same date and odometers 12000 and 15000 return the 15000 one; a NULL date sorts below any
    // real date.
    final String _sql = "\n"
            + "\t\tSELECT * \n"
            + "\t\tFROM record\n"
            + "\t\tWHERE (\n"
            + "\t\t\t\tvehicle_id = ? \n"
            + "\t\t\t\tAND user_record_id = 0\n"
            + "\t\t\t)\n"
            + "\t\t\tAND record_type = ?\n"
            + "\t\tORDER BY record_type DESC,date DESC,odometer DESC\n"
            + "\t\tLIMIT 1\n"
            + "\t";
    // Preparing the statement can throw for bad SQL. It happens before the try, so there is
    // nothing to close yet if it fails.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // The vehicle id goes to parameter 1 and the type's integer to parameter 2, in the order the
      // placeholders appear in WHERE.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, vehicleId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, __vehicleRecordTypeConverter.vehicleRecordTypeToInt(type));
      // Column positions are looked up by name once, before stepping, so reading does not depend
      // on the table's column order. A renamed or missing column makes getColumnIndexOrThrow throw
      // instead of reading wrong data.
      final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
      final int _cursorIndexOfUserRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_record_id");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_type");
      final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _cursorIndexOfDisplayed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayed");
      final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
      final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
      final int _cursorIndexOfOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odometer");
      final int _cursorIndexOfDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "details");
      final int _cursorIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
      final int _cursorIndexOfRecallDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recall_details");
      final int _cursorIndexOfOpenRecalls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "open_recalls");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
      final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
      final int _cursorIndexOfLoadDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "load_date");
      final int _cursorIndexOfEligibleForReview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eligible_for_review");
      final int _cursorIndexOfVhdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdbid");
      final int _cursorIndexOfReviewToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewToken");
      final int _cursorIndexOfActiveShop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active_shop");
      final int _cursorIndexOfShopLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_logo_url");
      final int _cursorIndexOfVhdbRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdb_record_id");
      final int _cursorIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
      final int _cursorIndexOfReceiptNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receipt_no");
      final int _cursorIndexOfServiceProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceProvider");
      final int _cursorIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
      final int _cursorIndexOfRecordSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_source_id");
      final int _cursorIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_name");
      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_city");
      final int _cursorIndexOfState_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_state");
      final int _cursorIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_address_1");
      final int _cursorIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_address_2");
      final int _cursorIndexOfCompCode_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_compcode");
      final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_latitude");
      final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_longitude");
      final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_phone_number");
      final int _cursorIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_web_address");
      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_zip_code");
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_id");
      final int _cursorIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_rating");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_title");
      final int _cursorIndexOfComments_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_comments");
      final int _cursorIndexOfReviewDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_date");
      final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_last_updated");
      final int _cursorIndexOfCompCode_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_compCode");
      final VehicleRecordEntity _result;
      // LIMIT 1 allows at most one row, so a single step is enough. A false step means no match,
      // and the method returns null.
      if (_stmt.step()) {
        final Long _tmpLocalId;
        if (_stmt.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _stmt.getLong(_cursorIndexOfLocalId);
        }
        final Long _tmpRecordId;
        if (_stmt.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _stmt.getLong(_cursorIndexOfRecordId);
        }
        final Long _tmpUserRecordId;
        if (_stmt.isNull(_cursorIndexOfUserRecordId)) {
          _tmpUserRecordId = null;
        } else {
          _tmpUserRecordId = _stmt.getLong(_cursorIndexOfUserRecordId);
        }
        final VehicleRecordType _tmpType;
        final int _tmp;
        // record_type is read without a null check, as the write adapters always store a number
        // there. The long is narrowed to int before the converter maps it back to a type.
        _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
        _tmpType = __vehicleRecordTypeConverter.intToVehicleRecordType(_tmp);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_stmt.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfDate);
        }
        // The possibly null Long is handed to the converter, which decides what Date, if any,
        // comes back for NULL.
        _tmpDate = __dateConverter.millisToDate(_tmp_1);
        final Boolean _tmpDisplayed;
        final Integer _tmp_2;
        if (_stmt.isNull(_cursorIndexOfDisplayed)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDisplayed));
        }
        if (_tmp_2 == null) {
          _tmpDisplayed = null;
        } else {
          // Any non-zero stored value reads as true: 1 and 5 both give true, 0 gives false, and
          // NULL gives null.
          _tmpDisplayed = _tmp_2 != 0;
        }
        final String _tmpCompCode;
        if (_stmt.isNull(_cursorIndexOfCompCode)) {
          _tmpCompCode = null;
        } else {
          _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
        }
        final Long _tmpVehicleId;
        if (_stmt.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _stmt.getLong(_cursorIndexOfVehicleId);
        }
        final Integer _tmpOdometer;
        if (_stmt.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          // The stored long is narrowed to int, so an odometer value must fit in the int range to
          // read back unchanged.
          _tmpOdometer = (int) (_stmt.getLong(_cursorIndexOfOdometer));
        }
        final String _tmpDetails;
        if (_stmt.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _stmt.getText(_cursorIndexOfDetails);
        }
        final String _tmpSource;
        if (_stmt.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _stmt.getText(_cursorIndexOfSource);
        }
        final String _tmpRecallDetails;
        if (_stmt.isNull(_cursorIndexOfRecallDetails)) {
          _tmpRecallDetails = null;
        } else {
          _tmpRecallDetails = _stmt.getText(_cursorIndexOfRecallDetails);
        }
        final String _tmpOpenRecalls;
        if (_stmt.isNull(_cursorIndexOfOpenRecalls)) {
          _tmpOpenRecalls = null;
        } else {
          _tmpOpenRecalls = _stmt.getText(_cursorIndexOfOpenRecalls);
        }
        final String _tmpState;
        if (_stmt.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _stmt.getText(_cursorIndexOfState);
        }
        final String _tmpComments;
        if (_stmt.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _stmt.getText(_cursorIndexOfComments);
        }
        final Date _tmpLoadDate;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfLoadDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfLoadDate);
        }
        _tmpLoadDate = __dateConverter.millisToDate(_tmp_3);
        final Boolean _tmpEligibleForReview;
        final Integer _tmp_4;
        if (_stmt.isNull(_cursorIndexOfEligibleForReview)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfEligibleForReview));
        }
        if (_tmp_4 == null) {
          _tmpEligibleForReview = null;
        } else {
          _tmpEligibleForReview = _tmp_4 != 0;
        }
        final String _tmpVhdbId;
        if (_stmt.isNull(_cursorIndexOfVhdbId)) {
          _tmpVhdbId = null;
        } else {
          _tmpVhdbId = _stmt.getText(_cursorIndexOfVhdbId);
        }
        final String _tmpReviewToken;
        if (_stmt.isNull(_cursorIndexOfReviewToken)) {
          _tmpReviewToken = null;
        } else {
          _tmpReviewToken = _stmt.getText(_cursorIndexOfReviewToken);
        }
        final Boolean _tmpActiveShop;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfActiveShop)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfActiveShop));
        }
        if (_tmp_5 == null) {
          _tmpActiveShop = null;
        } else {
          _tmpActiveShop = _tmp_5 != 0;
        }
        final String _tmpShopLogoUrl;
        if (_stmt.isNull(_cursorIndexOfShopLogoUrl)) {
          _tmpShopLogoUrl = null;
        } else {
          _tmpShopLogoUrl = _stmt.getText(_cursorIndexOfShopLogoUrl);
        }
        final Long _tmpVhdbRecordId;
        if (_stmt.isNull(_cursorIndexOfVhdbRecordId)) {
          _tmpVhdbRecordId = null;
        } else {
          _tmpVhdbRecordId = _stmt.getLong(_cursorIndexOfVhdbRecordId);
        }
        final String _tmpMd5;
        if (_stmt.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _stmt.getText(_cursorIndexOfMd5);
        }
        final Integer _tmpReceiptNo;
        if (_stmt.isNull(_cursorIndexOfReceiptNo)) {
          _tmpReceiptNo = null;
        } else {
          // receipt_no is narrowed to int the same way as odometer, with the same range rule.
          _tmpReceiptNo = (int) (_stmt.getLong(_cursorIndexOfReceiptNo));
        }
        final String _tmpServiceProvider;
        if (_stmt.isNull(_cursorIndexOfServiceProvider)) {
          _tmpServiceProvider = null;
        } else {
          _tmpServiceProvider = _stmt.getText(_cursorIndexOfServiceProvider);
        }
        final Long _tmpSuggestedShopId;
        if (_stmt.isNull(_cursorIndexOfSuggestedShopId)) {
          _tmpSuggestedShopId = null;
        } else {
          _tmpSuggestedShopId = _stmt.getLong(_cursorIndexOfSuggestedShopId);
        }
        // The embedded record source is null only when all of its columns are null.
        final UserRecordSourceEntity _tmpRecordSource;
        if (_stmt.isNull(_cursorIndexOfRecordSourceId) && _stmt.isNull(_cursorIndexOfCompanyName) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfState_1) && _stmt.isNull(_cursorIndexOfAddress1) && _stmt.isNull(_cursorIndexOfAddress2) && _stmt.isNull(_cursorIndexOfCompCode_1) && _stmt.isNull(_cursorIndexOfLatitude) && _stmt.isNull(_cursorIndexOfLongitude) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfWebAddress) && _stmt.isNull(_cursorIndexOfZipCode)) {
          _tmpRecordSource = null;
        } else {
          final long _tmpId;
          // The source id is read as a primitive long with no null check, matching the long that
          // the UserRecordSourceEntity constructor takes here.
          _tmpId = _stmt.getLong(_cursorIndexOfRecordSourceId);
          final String _tmpCompanyName;
          if (_stmt.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName);
          }
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          final String _tmpState_1;
          if (_stmt.isNull(_cursorIndexOfState_1)) {
            _tmpState_1 = null;
          } else {
            _tmpState_1 = _stmt.getText(_cursorIndexOfState_1);
          }
          final String _tmpAddress1;
          if (_stmt.isNull(_cursorIndexOfAddress1)) {
            _tmpAddress1 = null;
          } else {
            _tmpAddress1 = _stmt.getText(_cursorIndexOfAddress1);
          }
          final String _tmpAddress2;
          if (_stmt.isNull(_cursorIndexOfAddress2)) {
            _tmpAddress2 = null;
          } else {
            _tmpAddress2 = _stmt.getText(_cursorIndexOfAddress2);
          }
          final String _tmpCompCode_1;
          if (_stmt.isNull(_cursorIndexOfCompCode_1)) {
            _tmpCompCode_1 = null;
          } else {
            _tmpCompCode_1 = _stmt.getText(_cursorIndexOfCompCode_1);
          }
          final Integer _tmpLatitude;
          if (_stmt.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            // Latitude and longitude are narrowed from the stored long to Integer; values outside
            // the int range would not survive.
            _tmpLatitude = (int) (_stmt.getLong(_cursorIndexOfLatitude));
          }
          final Integer _tmpLongitude;
          if (_stmt.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (int) (_stmt.getLong(_cursorIndexOfLongitude));
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          final String _tmpWebAddress;
          if (_stmt.isNull(_cursorIndexOfWebAddress)) {
            _tmpWebAddress = null;
          } else {
            _tmpWebAddress = _stmt.getText(_cursorIndexOfWebAddress);
          }
          final String _tmpZipCode;
          if (_stmt.isNull(_cursorIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _stmt.getText(_cursorIndexOfZipCode);
          }
          // All twelve arguments are positional and must follow UserRecordSourceEntity's parameter
          // order, which here matches the column order 27 to 38.
          _tmpRecordSource = new UserRecordSourceEntity(_tmpId,_tmpCompanyName,_tmpCity,_tmpState_1,_tmpAddress1,_tmpAddress2,_tmpCompCode_1,_tmpLatitude,_tmpLongitude,_tmpPhoneNumber,_tmpWebAddress,_tmpZipCode);
        }
        final VehicleRecordReviewEntity _tmpReview;
        // Same rule as for the source: a review object is built once any of its seven columns is
        // non-null. For example, a row with only review_title set still yields a review, with the
        // other fields null.
        if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfRating) && _stmt.isNull(_cursorIndexOfTitle) && _stmt.isNull(_cursorIndexOfComments_1) && _stmt.isNull(_cursorIndexOfReviewDate) && _stmt.isNull(_cursorIndexOfLastUpdated) && _stmt.isNull(_cursorIndexOfCompCode_2)) {
          _tmpReview = null;
        } else {
          final String _tmpId_1;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _stmt.getText(_cursorIndexOfId);
          }
          final int _tmpRating;
          // The rating is read as a plain int with no null check, matching the primitive rating
          // the review constructor takes.
          _tmpRating = (int) (_stmt.getLong(_cursorIndexOfRating));
          final String _tmpTitle;
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
          }
          final String _tmpComments_1;
          if (_stmt.isNull(_cursorIndexOfComments_1)) {
            _tmpComments_1 = null;
          } else {
            _tmpComments_1 = _stmt.getText(_cursorIndexOfComments_1);
          }
          final Date _tmpReviewDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfReviewDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfReviewDate);
          }
          // Both review dates go through the shared converter, each possibly starting from a null
          // Long.
          _tmpReviewDate = __dateConverter.millisToDate(_tmp_6);
          final Date _tmpLastUpdated;
          final Long _tmp_7;
          if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfLastUpdated);
          }
          _tmpLastUpdated = __dateConverter.millisToDate(_tmp_7);
          final String _tmpCompCode_2;
          if (_stmt.isNull(_cursorIndexOfCompCode_2)) {
            _tmpCompCode_2 = null;
          } else {
            _tmpCompCode_2 = _stmt.getText(_cursorIndexOfCompCode_2);
          }
          // Seven positional arguments, in the constructor's order: id, rating, title, comments,
          // review date, last updated, comp code.
          _tmpReview = new VehicleRecordReviewEntity(_tmpId_1,_tmpRating,_tmpTitle,_tmpComments_1,_tmpReviewDate,_tmpLastUpdated,_tmpCompCode_2);
        }
        // VehicleRecordEntity takes 28 positional arguments, in an order that differs from the
        // columns. The source sits between state and comments, and the review between
        // eligibleForReview and vhdbId, so the list must follow the constructor, not the table.
        _result = new VehicleRecordEntity(_tmpLocalId,_tmpRecordId,_tmpUserRecordId,_tmpType,_tmpDate,_tmpDisplayed,_tmpCompCode,_tmpVehicleId,_tmpOdometer,_tmpDetails,_tmpSource,_tmpRecallDetails,_tmpOpenRecalls,_tmpState,_tmpRecordSource,_tmpComments,_tmpLoadDate,_tmpEligibleForReview,_tmpReview,_tmpVhdbId,_tmpReviewToken,_tmpActiveShop,_tmpShopLogoUrl,_tmpVhdbRecordId,_tmpMd5,_tmpReceiptNo,_tmpServiceProvider,_tmpSuggestedShopId);
      } else {
        // An empty result gives null rather than an exception; the suspending caller receives that
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally frees the prepared statement whether the read returns or throws; the
      // connection stays open for the caller.
      _stmt.close();
    }
  }

  // Returns the newest review-eligible row of a type for a vehicle, or null. It differs from
  // loadLatestOwnRecord only in how it filters user_record_id and in the eligible_for_review test.
  public final VehicleRecordEntity loadEligibleRecordForReview(final long vehicleId,
      final VehicleRecordType type, final SQLiteConnection _connection) {
    // eligible_for_review = 1 matches only rows storing exactly 1, which is what the binders write
    // for TRUE. Rows holding 0 or NULL are skipped. Rows with user_record_id -2 or NULL are
    // excluded by the != test.
    final String _sql = "\n"
            + "\t\tSELECT *\n"
            + "\t\tFROM record\n"
            + "\t\tWHERE (\n"
            + "\t\t\t\tvehicle_id = ? \n"
            + "\t\t\t\tAND user_record_id != -2\n"
            + "\t\t\t)\n"
            + "\t\t\tAND record_type = ?\n"
            + "\t\t\tAND eligible_for_review = 1\n"
            + "\t\tORDER BY record_type DESC,date DESC,odometer DESC\n"
            + "\t\tLIMIT 1\n"
            + "\t";
    // Prepared on the Flow's connection for each run, and closed in finally before the run's
    // result is emitted.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Parameter 1 is the vehicle id.
      _stmt.bindLong(_argIndex, vehicleId);
      _argIndex = 2;
      // Parameter 2 is the record type's integer, converted by the same converter the write
      // adapters use, so the comparison finds rows they stored.
      _stmt.bindLong(_argIndex, __vehicleRecordTypeConverter.vehicleRecordTypeToInt(type));
      // The same by-name index lookup as the other loads, so all four read a row identically.
      final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
      final int _cursorIndexOfUserRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_record_id");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_type");
      final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _cursorIndexOfDisplayed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayed");
      final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
      final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
      final int _cursorIndexOfOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odometer");
      final int _cursorIndexOfDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "details");
      final int _cursorIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
      final int _cursorIndexOfRecallDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recall_details");
      final int _cursorIndexOfOpenRecalls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "open_recalls");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
      final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
      final int _cursorIndexOfLoadDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "load_date");
      final int _cursorIndexOfEligibleForReview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eligible_for_review");
      final int _cursorIndexOfVhdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdbid");
      final int _cursorIndexOfReviewToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewToken");
      final int _cursorIndexOfActiveShop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active_shop");
      final int _cursorIndexOfShopLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_logo_url");
      final int _cursorIndexOfVhdbRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdb_record_id");
      final int _cursorIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
      final int _cursorIndexOfReceiptNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receipt_no");
      final int _cursorIndexOfServiceProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceProvider");
      final int _cursorIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
      final int _cursorIndexOfRecordSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_source_id");
      final int _cursorIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_name");
      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_city");
      final int _cursorIndexOfState_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_state");
      final int _cursorIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_address_1");
      final int _cursorIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_address_2");
      final int _cursorIndexOfCompCode_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_compcode");
      final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_latitude");
      final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_longitude");
      final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_phone_number");
      final int _cursorIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_web_address");
      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_zip_code");
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_id");
      final int _cursorIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_rating");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_title");
      final int _cursorIndexOfComments_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_comments");
      final int _cursorIndexOfReviewDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_date");
      final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_last_updated");
      final int _cursorIndexOfCompCode_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_compCode");
      final VehicleRecordEntity _result;
      // At most one row comes back because of LIMIT 1. Which row it is depends on date and then
      // odometer, since the type is fixed.
      if (_stmt.step()) {
        final Long _tmpLocalId;
        if (_stmt.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _stmt.getLong(_cursorIndexOfLocalId);
        }
        final Long _tmpRecordId;
        if (_stmt.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _stmt.getLong(_cursorIndexOfRecordId);
        }
        final Long _tmpUserRecordId;
        if (_stmt.isNull(_cursorIndexOfUserRecordId)) {
          _tmpUserRecordId = null;
        } else {
          _tmpUserRecordId = _stmt.getLong(_cursorIndexOfUserRecordId);
        }
        final VehicleRecordType _tmpType;
        final int _tmp;
        // The type column is narrowed and converted without a null check, as in every load here.
        _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
        _tmpType = __vehicleRecordTypeConverter.intToVehicleRecordType(_tmp);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_stmt.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.millisToDate(_tmp_1);
        final Boolean _tmpDisplayed;
        final Integer _tmp_2;
        if (_stmt.isNull(_cursorIndexOfDisplayed)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDisplayed));
        }
        if (_tmp_2 == null) {
          _tmpDisplayed = null;
        } else {
          // Example: a stored displayed value of 0 gives false, while NULL leaves the Boolean null
          // rather than false.
          _tmpDisplayed = _tmp_2 != 0;
        }
        final String _tmpCompCode;
        if (_stmt.isNull(_cursorIndexOfCompCode)) {
          _tmpCompCode = null;
        } else {
          _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
        }
        final Long _tmpVehicleId;
        if (_stmt.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _stmt.getLong(_cursorIndexOfVehicleId);
        }
        final Integer _tmpOdometer;
        if (_stmt.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          _tmpOdometer = (int) (_stmt.getLong(_cursorIndexOfOdometer));
        }
        final String _tmpDetails;
        if (_stmt.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _stmt.getText(_cursorIndexOfDetails);
        }
        final String _tmpSource;
        if (_stmt.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _stmt.getText(_cursorIndexOfSource);
        }
        final String _tmpRecallDetails;
        if (_stmt.isNull(_cursorIndexOfRecallDetails)) {
          _tmpRecallDetails = null;
        } else {
          _tmpRecallDetails = _stmt.getText(_cursorIndexOfRecallDetails);
        }
        final String _tmpOpenRecalls;
        if (_stmt.isNull(_cursorIndexOfOpenRecalls)) {
          _tmpOpenRecalls = null;
        } else {
          _tmpOpenRecalls = _stmt.getText(_cursorIndexOfOpenRecalls);
        }
        final String _tmpState;
        if (_stmt.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _stmt.getText(_cursorIndexOfState);
        }
        final String _tmpComments;
        if (_stmt.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _stmt.getText(_cursorIndexOfComments);
        }
        final Date _tmpLoadDate;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfLoadDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfLoadDate);
        }
        _tmpLoadDate = __dateConverter.millisToDate(_tmp_3);
        final Boolean _tmpEligibleForReview;
        final Integer _tmp_4;
        if (_stmt.isNull(_cursorIndexOfEligibleForReview)) {
          _tmp_4 = null;
        } else {
          // Every row reaching this point matched eligible_for_review = 1, so this field reads
          // back as true here.
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfEligibleForReview));
        }
        if (_tmp_4 == null) {
          _tmpEligibleForReview = null;
        } else {
          _tmpEligibleForReview = _tmp_4 != 0;
        }
        final String _tmpVhdbId;
        if (_stmt.isNull(_cursorIndexOfVhdbId)) {
          _tmpVhdbId = null;
        } else {
          _tmpVhdbId = _stmt.getText(_cursorIndexOfVhdbId);
        }
        final String _tmpReviewToken;
        if (_stmt.isNull(_cursorIndexOfReviewToken)) {
          _tmpReviewToken = null;
        } else {
          _tmpReviewToken = _stmt.getText(_cursorIndexOfReviewToken);
        }
        final Boolean _tmpActiveShop;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfActiveShop)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfActiveShop));
        }
        if (_tmp_5 == null) {
          _tmpActiveShop = null;
        } else {
          _tmpActiveShop = _tmp_5 != 0;
        }
        final String _tmpShopLogoUrl;
        if (_stmt.isNull(_cursorIndexOfShopLogoUrl)) {
          _tmpShopLogoUrl = null;
        } else {
          _tmpShopLogoUrl = _stmt.getText(_cursorIndexOfShopLogoUrl);
        }
        final Long _tmpVhdbRecordId;
        if (_stmt.isNull(_cursorIndexOfVhdbRecordId)) {
          _tmpVhdbRecordId = null;
        } else {
          _tmpVhdbRecordId = _stmt.getLong(_cursorIndexOfVhdbRecordId);
        }
        final String _tmpMd5;
        if (_stmt.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _stmt.getText(_cursorIndexOfMd5);
        }
        final Integer _tmpReceiptNo;
        if (_stmt.isNull(_cursorIndexOfReceiptNo)) {
          _tmpReceiptNo = null;
        } else {
          _tmpReceiptNo = (int) (_stmt.getLong(_cursorIndexOfReceiptNo));
        }
        final String _tmpServiceProvider;
        if (_stmt.isNull(_cursorIndexOfServiceProvider)) {
          _tmpServiceProvider = null;
        } else {
          _tmpServiceProvider = _stmt.getText(_cursorIndexOfServiceProvider);
        }
        final Long _tmpSuggestedShopId;
        if (_stmt.isNull(_cursorIndexOfSuggestedShopId)) {
          _tmpSuggestedShopId = null;
        } else {
          _tmpSuggestedShopId = _stmt.getLong(_cursorIndexOfSuggestedShopId);
        }
        final UserRecordSourceEntity _tmpRecordSource;
        // The all-NULL test on these twelve columns decides whether the entity carries a source at
        // all.
        if (_stmt.isNull(_cursorIndexOfRecordSourceId) && _stmt.isNull(_cursorIndexOfCompanyName) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfState_1) && _stmt.isNull(_cursorIndexOfAddress1) && _stmt.isNull(_cursorIndexOfAddress2) && _stmt.isNull(_cursorIndexOfCompCode_1) && _stmt.isNull(_cursorIndexOfLatitude) && _stmt.isNull(_cursorIndexOfLongitude) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfWebAddress) && _stmt.isNull(_cursorIndexOfZipCode)) {
          _tmpRecordSource = null;
        } else {
          final long _tmpId;
          // The id is read as a long even when the test above passed because some other source
          // column was set.
          _tmpId = _stmt.getLong(_cursorIndexOfRecordSourceId);
          final String _tmpCompanyName;
          if (_stmt.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName);
          }
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          final String _tmpState_1;
          if (_stmt.isNull(_cursorIndexOfState_1)) {
            _tmpState_1 = null;
          } else {
            _tmpState_1 = _stmt.getText(_cursorIndexOfState_1);
          }
          final String _tmpAddress1;
          if (_stmt.isNull(_cursorIndexOfAddress1)) {
            _tmpAddress1 = null;
          } else {
            _tmpAddress1 = _stmt.getText(_cursorIndexOfAddress1);
          }
          final String _tmpAddress2;
          if (_stmt.isNull(_cursorIndexOfAddress2)) {
            _tmpAddress2 = null;
          } else {
            _tmpAddress2 = _stmt.getText(_cursorIndexOfAddress2);
          }
          final String _tmpCompCode_1;
          if (_stmt.isNull(_cursorIndexOfCompCode_1)) {
            _tmpCompCode_1 = null;
          } else {
            _tmpCompCode_1 = _stmt.getText(_cursorIndexOfCompCode_1);
          }
          final Integer _tmpLatitude;
          if (_stmt.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (int) (_stmt.getLong(_cursorIndexOfLatitude));
          }
          final Integer _tmpLongitude;
          if (_stmt.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (int) (_stmt.getLong(_cursorIndexOfLongitude));
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          final String _tmpWebAddress;
          if (_stmt.isNull(_cursorIndexOfWebAddress)) {
            _tmpWebAddress = null;
          } else {
            _tmpWebAddress = _stmt.getText(_cursorIndexOfWebAddress);
          }
          final String _tmpZipCode;
          if (_stmt.isNull(_cursorIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _stmt.getText(_cursorIndexOfZipCode);
          }
          // Built with the same positional order as in the other loads; a change to the source's
          // fields must be made in all four.
          _tmpRecordSource = new UserRecordSourceEntity(_tmpId,_tmpCompanyName,_tmpCity,_tmpState_1,_tmpAddress1,_tmpAddress2,_tmpCompCode_1,_tmpLatitude,_tmpLongitude,_tmpPhoneNumber,_tmpWebAddress,_tmpZipCode);
        }
        final VehicleRecordReviewEntity _tmpReview;
        // The review is null only when all seven review columns are NULL.
        if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfRating) && _stmt.isNull(_cursorIndexOfTitle) && _stmt.isNull(_cursorIndexOfComments_1) && _stmt.isNull(_cursorIndexOfReviewDate) && _stmt.isNull(_cursorIndexOfLastUpdated) && _stmt.isNull(_cursorIndexOfCompCode_2)) {
          _tmpReview = null;
        } else {
          final String _tmpId_1;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _stmt.getText(_cursorIndexOfId);
          }
          final int _tmpRating;
          _tmpRating = (int) (_stmt.getLong(_cursorIndexOfRating));
          final String _tmpTitle;
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
          }
          final String _tmpComments_1;
          if (_stmt.isNull(_cursorIndexOfComments_1)) {
            _tmpComments_1 = null;
          } else {
            _tmpComments_1 = _stmt.getText(_cursorIndexOfComments_1);
          }
          final Date _tmpReviewDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfReviewDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfReviewDate);
          }
          _tmpReviewDate = __dateConverter.millisToDate(_tmp_6);
          final Date _tmpLastUpdated;
          final Long _tmp_7;
          if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfLastUpdated);
          }
          _tmpLastUpdated = __dateConverter.millisToDate(_tmp_7);
          final String _tmpCompCode_2;
          if (_stmt.isNull(_cursorIndexOfCompCode_2)) {
            _tmpCompCode_2 = null;
          } else {
            _tmpCompCode_2 = _stmt.getText(_cursorIndexOfCompCode_2);
          }
          _tmpReview = new VehicleRecordReviewEntity(_tmpId_1,_tmpRating,_tmpTitle,_tmpComments_1,_tmpReviewDate,_tmpLastUpdated,_tmpCompCode_2);
        }
        // Assembles the entity from the 28 values in constructor order, with the embedded source
        // and review placed among the scalar fields.
        _result = new VehicleRecordEntity(_tmpLocalId,_tmpRecordId,_tmpUserRecordId,_tmpType,_tmpDate,_tmpDisplayed,_tmpCompCode,_tmpVehicleId,_tmpOdometer,_tmpDetails,_tmpSource,_tmpRecallDetails,_tmpOpenRecalls,_tmpState,_tmpRecordSource,_tmpComments,_tmpLoadDate,_tmpEligibleForReview,_tmpReview,_tmpVhdbId,_tmpReviewToken,_tmpActiveShop,_tmpShopLogoUrl,_tmpVhdbRecordId,_tmpMd5,_tmpReceiptNo,_tmpServiceProvider,_tmpSuggestedShopId);
      } else {
        // No eligible row means the Flow emits null for this run.
        _result = null;
      }
      return _result;
    } finally {
      // The statement is closed even if a column read or converter throws.
      _stmt.close();
    }
  }

  // Matches both vehicle id and _id, so a local id that belongs to another vehicle yields null.
  // There is no LIMIT; only the first row step() produces is read.
  public final VehicleRecordEntity loadRecordById(final long vehicleId, final long localId,
      final SQLiteConnection _connection) {
    // Both conditions must hold; there is no ORDER BY, as at most the first row is used.
    final String _sql = "\n"
            + "\t\tSELECT *\n"
            + "\t\tFROM record\n"
            + "\t\tWHERE (\n"
            + "\t\t\tvehicle_id = ? \n"
            + "\t\t\tAND _id=?\n"
            + "\t\t)\n"
            + "\t";
    // A fresh statement is prepared on each Flow run and closed before returning.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, vehicleId);
      _argIndex = 2;
      // Parameter 1 is the vehicle id and parameter 2 the local id, in WHERE order.
      _stmt.bindLong(_argIndex, localId);
      // Index lookups fail fast with an exception if the table's columns no longer match these
      // names.
      final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
      final int _cursorIndexOfUserRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_record_id");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_type");
      final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _cursorIndexOfDisplayed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayed");
      final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
      final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
      final int _cursorIndexOfOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odometer");
      final int _cursorIndexOfDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "details");
      final int _cursorIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
      final int _cursorIndexOfRecallDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recall_details");
      final int _cursorIndexOfOpenRecalls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "open_recalls");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
      final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
      final int _cursorIndexOfLoadDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "load_date");
      final int _cursorIndexOfEligibleForReview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eligible_for_review");
      final int _cursorIndexOfVhdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdbid");
      final int _cursorIndexOfReviewToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewToken");
      final int _cursorIndexOfActiveShop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active_shop");
      final int _cursorIndexOfShopLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_logo_url");
      final int _cursorIndexOfVhdbRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdb_record_id");
      final int _cursorIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
      final int _cursorIndexOfReceiptNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receipt_no");
      final int _cursorIndexOfServiceProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceProvider");
      final int _cursorIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
      final int _cursorIndexOfRecordSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_source_id");
      final int _cursorIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_name");
      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_city");
      final int _cursorIndexOfState_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_state");
      final int _cursorIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_address_1");
      final int _cursorIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_address_2");
      final int _cursorIndexOfCompCode_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_compcode");
      final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_latitude");
      final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_longitude");
      final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_phone_number");
      final int _cursorIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_web_address");
      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_zip_code");
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_id");
      final int _cursorIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_rating");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_title");
      final int _cursorIndexOfComments_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_comments");
      final int _cursorIndexOfReviewDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_date");
      final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_last_updated");
      final int _cursorIndexOfCompCode_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_compCode");
      final VehicleRecordEntity _result;
      // A single step reads one row; a false step gives null, which the Flow emits as "no such
      // record for this vehicle".
      if (_stmt.step()) {
        final Long _tmpLocalId;
        if (_stmt.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _stmt.getLong(_cursorIndexOfLocalId);
        }
        final Long _tmpRecordId;
        if (_stmt.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _stmt.getLong(_cursorIndexOfRecordId);
        }
        final Long _tmpUserRecordId;
        if (_stmt.isNull(_cursorIndexOfUserRecordId)) {
          _tmpUserRecordId = null;
        } else {
          _tmpUserRecordId = _stmt.getLong(_cursorIndexOfUserRecordId);
        }
        final VehicleRecordType _tmpType;
        final int _tmp;
        // The record type is rebuilt from the stored integer by the shared converter.
        _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
        _tmpType = __vehicleRecordTypeConverter.intToVehicleRecordType(_tmp);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_stmt.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfDate);
        }
        // The converter receives null for a NULL date column and decides the resulting Date.
        _tmpDate = __dateConverter.millisToDate(_tmp_1);
        final Boolean _tmpDisplayed;
        final Integer _tmp_2;
        if (_stmt.isNull(_cursorIndexOfDisplayed)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDisplayed));
        }
        if (_tmp_2 == null) {
          _tmpDisplayed = null;
        } else {
          _tmpDisplayed = _tmp_2 != 0;
        }
        final String _tmpCompCode;
        if (_stmt.isNull(_cursorIndexOfCompCode)) {
          _tmpCompCode = null;
        } else {
          _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
        }
        final Long _tmpVehicleId;
        if (_stmt.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _stmt.getLong(_cursorIndexOfVehicleId);
        }
        final Integer _tmpOdometer;
        if (_stmt.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          _tmpOdometer = (int) (_stmt.getLong(_cursorIndexOfOdometer));
        }
        final String _tmpDetails;
        if (_stmt.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _stmt.getText(_cursorIndexOfDetails);
        }
        final String _tmpSource;
        if (_stmt.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _stmt.getText(_cursorIndexOfSource);
        }
        final String _tmpRecallDetails;
        if (_stmt.isNull(_cursorIndexOfRecallDetails)) {
          _tmpRecallDetails = null;
        } else {
          _tmpRecallDetails = _stmt.getText(_cursorIndexOfRecallDetails);
        }
        final String _tmpOpenRecalls;
        if (_stmt.isNull(_cursorIndexOfOpenRecalls)) {
          _tmpOpenRecalls = null;
        } else {
          _tmpOpenRecalls = _stmt.getText(_cursorIndexOfOpenRecalls);
        }
        final String _tmpState;
        if (_stmt.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _stmt.getText(_cursorIndexOfState);
        }
        final String _tmpComments;
        if (_stmt.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _stmt.getText(_cursorIndexOfComments);
        }
        final Date _tmpLoadDate;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfLoadDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfLoadDate);
        }
        _tmpLoadDate = __dateConverter.millisToDate(_tmp_3);
        final Boolean _tmpEligibleForReview;
        final Integer _tmp_4;
        if (_stmt.isNull(_cursorIndexOfEligibleForReview)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfEligibleForReview));
        }
        if (_tmp_4 == null) {
          _tmpEligibleForReview = null;
        } else {
          _tmpEligibleForReview = _tmp_4 != 0;
        }
        final String _tmpVhdbId;
        if (_stmt.isNull(_cursorIndexOfVhdbId)) {
          _tmpVhdbId = null;
        } else {
          _tmpVhdbId = _stmt.getText(_cursorIndexOfVhdbId);
        }
        final String _tmpReviewToken;
        if (_stmt.isNull(_cursorIndexOfReviewToken)) {
          _tmpReviewToken = null;
        } else {
          _tmpReviewToken = _stmt.getText(_cursorIndexOfReviewToken);
        }
        final Boolean _tmpActiveShop;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfActiveShop)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfActiveShop));
        }
        if (_tmp_5 == null) {
          _tmpActiveShop = null;
        } else {
          _tmpActiveShop = _tmp_5 != 0;
        }
        final String _tmpShopLogoUrl;
        if (_stmt.isNull(_cursorIndexOfShopLogoUrl)) {
          _tmpShopLogoUrl = null;
        } else {
          _tmpShopLogoUrl = _stmt.getText(_cursorIndexOfShopLogoUrl);
        }
        final Long _tmpVhdbRecordId;
        if (_stmt.isNull(_cursorIndexOfVhdbRecordId)) {
          _tmpVhdbRecordId = null;
        } else {
          _tmpVhdbRecordId = _stmt.getLong(_cursorIndexOfVhdbRecordId);
        }
        final String _tmpMd5;
        if (_stmt.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _stmt.getText(_cursorIndexOfMd5);
        }
        final Integer _tmpReceiptNo;
        if (_stmt.isNull(_cursorIndexOfReceiptNo)) {
          _tmpReceiptNo = null;
        } else {
          _tmpReceiptNo = (int) (_stmt.getLong(_cursorIndexOfReceiptNo));
        }
        final String _tmpServiceProvider;
        if (_stmt.isNull(_cursorIndexOfServiceProvider)) {
          _tmpServiceProvider = null;
        } else {
          _tmpServiceProvider = _stmt.getText(_cursorIndexOfServiceProvider);
        }
        final Long _tmpSuggestedShopId;
        if (_stmt.isNull(_cursorIndexOfSuggestedShopId)) {
          _tmpSuggestedShopId = null;
        } else {
          _tmpSuggestedShopId = _stmt.getLong(_cursorIndexOfSuggestedShopId);
        }
        final UserRecordSourceEntity _tmpRecordSource;
        // The source is rebuilt only when at least one of its twelve columns is non-NULL.
        if (_stmt.isNull(_cursorIndexOfRecordSourceId) && _stmt.isNull(_cursorIndexOfCompanyName) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfState_1) && _stmt.isNull(_cursorIndexOfAddress1) && _stmt.isNull(_cursorIndexOfAddress2) && _stmt.isNull(_cursorIndexOfCompCode_1) && _stmt.isNull(_cursorIndexOfLatitude) && _stmt.isNull(_cursorIndexOfLongitude) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfWebAddress) && _stmt.isNull(_cursorIndexOfZipCode)) {
          _tmpRecordSource = null;
        } else {
          final long _tmpId;
          // The id is read directly as a primitive long.
          _tmpId = _stmt.getLong(_cursorIndexOfRecordSourceId);
          final String _tmpCompanyName;
          if (_stmt.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName);
          }
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          final String _tmpState_1;
          if (_stmt.isNull(_cursorIndexOfState_1)) {
            _tmpState_1 = null;
          } else {
            _tmpState_1 = _stmt.getText(_cursorIndexOfState_1);
          }
          final String _tmpAddress1;
          if (_stmt.isNull(_cursorIndexOfAddress1)) {
            _tmpAddress1 = null;
          } else {
            _tmpAddress1 = _stmt.getText(_cursorIndexOfAddress1);
          }
          final String _tmpAddress2;
          if (_stmt.isNull(_cursorIndexOfAddress2)) {
            _tmpAddress2 = null;
          } else {
            _tmpAddress2 = _stmt.getText(_cursorIndexOfAddress2);
          }
          final String _tmpCompCode_1;
          if (_stmt.isNull(_cursorIndexOfCompCode_1)) {
            _tmpCompCode_1 = null;
          } else {
            _tmpCompCode_1 = _stmt.getText(_cursorIndexOfCompCode_1);
          }
          final Integer _tmpLatitude;
          if (_stmt.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (int) (_stmt.getLong(_cursorIndexOfLatitude));
          }
          final Integer _tmpLongitude;
          if (_stmt.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (int) (_stmt.getLong(_cursorIndexOfLongitude));
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          final String _tmpWebAddress;
          if (_stmt.isNull(_cursorIndexOfWebAddress)) {
            _tmpWebAddress = null;
          } else {
            _tmpWebAddress = _stmt.getText(_cursorIndexOfWebAddress);
          }
          final String _tmpZipCode;
          if (_stmt.isNull(_cursorIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _stmt.getText(_cursorIndexOfZipCode);
          }
          _tmpRecordSource = new UserRecordSourceEntity(_tmpId,_tmpCompanyName,_tmpCity,_tmpState_1,_tmpAddress1,_tmpAddress2,_tmpCompCode_1,_tmpLatitude,_tmpLongitude,_tmpPhoneNumber,_tmpWebAddress,_tmpZipCode);
        }
        final VehicleRecordReviewEntity _tmpReview;
        // The review is rebuilt only when at least one of its seven columns is non-NULL.
        if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfRating) && _stmt.isNull(_cursorIndexOfTitle) && _stmt.isNull(_cursorIndexOfComments_1) && _stmt.isNull(_cursorIndexOfReviewDate) && _stmt.isNull(_cursorIndexOfLastUpdated) && _stmt.isNull(_cursorIndexOfCompCode_2)) {
          _tmpReview = null;
        } else {
          final String _tmpId_1;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _stmt.getText(_cursorIndexOfId);
          }
          final int _tmpRating;
          _tmpRating = (int) (_stmt.getLong(_cursorIndexOfRating));
          final String _tmpTitle;
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
          }
          final String _tmpComments_1;
          if (_stmt.isNull(_cursorIndexOfComments_1)) {
            _tmpComments_1 = null;
          } else {
            _tmpComments_1 = _stmt.getText(_cursorIndexOfComments_1);
          }
          final Date _tmpReviewDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfReviewDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfReviewDate);
          }
          _tmpReviewDate = __dateConverter.millisToDate(_tmp_6);
          final Date _tmpLastUpdated;
          final Long _tmp_7;
          if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfLastUpdated);
          }
          _tmpLastUpdated = __dateConverter.millisToDate(_tmp_7);
          final String _tmpCompCode_2;
          if (_stmt.isNull(_cursorIndexOfCompCode_2)) {
            _tmpCompCode_2 = null;
          } else {
            _tmpCompCode_2 = _stmt.getText(_cursorIndexOfCompCode_2);
          }
          _tmpReview = new VehicleRecordReviewEntity(_tmpId_1,_tmpRating,_tmpTitle,_tmpComments_1,_tmpReviewDate,_tmpLastUpdated,_tmpCompCode_2);
        }
        // The result carries the local id read from _id, which equals the localId parameter when a
        // row matched.
        _result = new VehicleRecordEntity(_tmpLocalId,_tmpRecordId,_tmpUserRecordId,_tmpType,_tmpDate,_tmpDisplayed,_tmpCompCode,_tmpVehicleId,_tmpOdometer,_tmpDetails,_tmpSource,_tmpRecallDetails,_tmpOpenRecalls,_tmpState,_tmpRecordSource,_tmpComments,_tmpLoadDate,_tmpEligibleForReview,_tmpReview,_tmpVhdbId,_tmpReviewToken,_tmpActiveShop,_tmpShopLogoUrl,_tmpVhdbRecordId,_tmpMd5,_tmpReceiptNo,_tmpServiceProvider,_tmpSuggestedShopId);
      } else {
        // No row for this vehicle and id gives null.
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released before the Flow emits.
      _stmt.close();
    }
  }

  // Runs the SQL built by observeRecordsByTypes and returns every matching row as an entity, in
  // record_id order. If nothing matches, it returns an empty ArrayList rather than null.
  public final List<VehicleRecordEntity> loadRecordsByTypes(final String sql, final long vehicleId,
      final List<? extends VehicleRecordType> types, final SQLiteConnection _connection) {
    // The SQL is taken as given; it must contain one placeholder for the vehicle id followed by
    // exactly types.size() placeholders.
    final String _sql = sql;
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Parameter 1 is the vehicle id; the types start at parameter 2.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, vehicleId);
      _argIndex = 2;
      // Each type is converted and bound at the next index. Example: for [A, B], A goes to 2 and B
      // to 3, matching the placeholders counted when the SQL was built.
      for (VehicleRecordType _item : types) {
        _stmt.bindLong(_argIndex, __vehicleRecordTypeConverter.vehicleRecordTypeToInt(_item));
        _argIndex++;
      }
      // Indexes are resolved once and reused for every row in the loop below.
      final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
      final int _cursorIndexOfUserRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_record_id");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_type");
      final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _cursorIndexOfDisplayed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayed");
      final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
      final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
      final int _cursorIndexOfOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odometer");
      final int _cursorIndexOfDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "details");
      final int _cursorIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
      final int _cursorIndexOfRecallDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recall_details");
      final int _cursorIndexOfOpenRecalls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "open_recalls");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
      final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
      final int _cursorIndexOfLoadDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "load_date");
      final int _cursorIndexOfEligibleForReview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eligible_for_review");
      final int _cursorIndexOfVhdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdbid");
      final int _cursorIndexOfReviewToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewToken");
      final int _cursorIndexOfActiveShop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active_shop");
      final int _cursorIndexOfShopLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_logo_url");
      final int _cursorIndexOfVhdbRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdb_record_id");
      final int _cursorIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
      final int _cursorIndexOfReceiptNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receipt_no");
      final int _cursorIndexOfServiceProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceProvider");
      final int _cursorIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
      final int _cursorIndexOfRecordSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_source_id");
      final int _cursorIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_name");
      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_city");
      final int _cursorIndexOfState_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_state");
      final int _cursorIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_address_1");
      final int _cursorIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_address_2");
      final int _cursorIndexOfCompCode_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_compcode");
      final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_latitude");
      final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_longitude");
      final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_phone_number");
      final int _cursorIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_web_address");
      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_zip_code");
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_id");
      final int _cursorIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_rating");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_title");
      final int _cursorIndexOfComments_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_comments");
      final int _cursorIndexOfReviewDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_date");
      final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_last_updated");
      final int _cursorIndexOfCompCode_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_compCode");
      // The list is created before stepping, so a query with no matches still returns an empty
      // list.
      final List<VehicleRecordEntity> _result = new ArrayList<VehicleRecordEntity>();
      // Each step moves to the next row until none remain, and each row becomes one entity.
      while (_stmt.step()) {
        // A fresh entity is assembled per row; nothing carries over from the previous row.
        final VehicleRecordEntity _item_1;
        final Long _tmpLocalId;
        if (_stmt.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _stmt.getLong(_cursorIndexOfLocalId);
        }
        final Long _tmpRecordId;
        if (_stmt.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _stmt.getLong(_cursorIndexOfRecordId);
        }
        final Long _tmpUserRecordId;
        if (_stmt.isNull(_cursorIndexOfUserRecordId)) {
          _tmpUserRecordId = null;
        } else {
          _tmpUserRecordId = _stmt.getLong(_cursorIndexOfUserRecordId);
        }
        final VehicleRecordType _tmpType;
        final int _tmp;
        // The type integer is narrowed and converted for each row.
        _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
        _tmpType = __vehicleRecordTypeConverter.intToVehicleRecordType(_tmp);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_stmt.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.millisToDate(_tmp_1);
        final Boolean _tmpDisplayed;
        final Integer _tmp_2;
        if (_stmt.isNull(_cursorIndexOfDisplayed)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDisplayed));
        }
        if (_tmp_2 == null) {
          _tmpDisplayed = null;
        } else {
          _tmpDisplayed = _tmp_2 != 0;
        }
        final String _tmpCompCode;
        if (_stmt.isNull(_cursorIndexOfCompCode)) {
          _tmpCompCode = null;
        } else {
          _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
        }
        final Long _tmpVehicleId;
        if (_stmt.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _stmt.getLong(_cursorIndexOfVehicleId);
        }
        final Integer _tmpOdometer;
        if (_stmt.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          _tmpOdometer = (int) (_stmt.getLong(_cursorIndexOfOdometer));
        }
        final String _tmpDetails;
        if (_stmt.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _stmt.getText(_cursorIndexOfDetails);
        }
        final String _tmpSource;
        if (_stmt.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _stmt.getText(_cursorIndexOfSource);
        }
        final String _tmpRecallDetails;
        if (_stmt.isNull(_cursorIndexOfRecallDetails)) {
          _tmpRecallDetails = null;
        } else {
          _tmpRecallDetails = _stmt.getText(_cursorIndexOfRecallDetails);
        }
        final String _tmpOpenRecalls;
        if (_stmt.isNull(_cursorIndexOfOpenRecalls)) {
          _tmpOpenRecalls = null;
        } else {
          _tmpOpenRecalls = _stmt.getText(_cursorIndexOfOpenRecalls);
        }
        final String _tmpState;
        if (_stmt.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _stmt.getText(_cursorIndexOfState);
        }
        final String _tmpComments;
        if (_stmt.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _stmt.getText(_cursorIndexOfComments);
        }
        final Date _tmpLoadDate;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfLoadDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfLoadDate);
        }
        _tmpLoadDate = __dateConverter.millisToDate(_tmp_3);
        final Boolean _tmpEligibleForReview;
        final Integer _tmp_4;
        if (_stmt.isNull(_cursorIndexOfEligibleForReview)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfEligibleForReview));
        }
        if (_tmp_4 == null) {
          _tmpEligibleForReview = null;
        } else {
          _tmpEligibleForReview = _tmp_4 != 0;
        }
        final String _tmpVhdbId;
        if (_stmt.isNull(_cursorIndexOfVhdbId)) {
          _tmpVhdbId = null;
        } else {
          _tmpVhdbId = _stmt.getText(_cursorIndexOfVhdbId);
        }
        final String _tmpReviewToken;
        if (_stmt.isNull(_cursorIndexOfReviewToken)) {
          _tmpReviewToken = null;
        } else {
          _tmpReviewToken = _stmt.getText(_cursorIndexOfReviewToken);
        }
        final Boolean _tmpActiveShop;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfActiveShop)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfActiveShop));
        }
        if (_tmp_5 == null) {
          _tmpActiveShop = null;
        } else {
          _tmpActiveShop = _tmp_5 != 0;
        }
        final String _tmpShopLogoUrl;
        if (_stmt.isNull(_cursorIndexOfShopLogoUrl)) {
          _tmpShopLogoUrl = null;
        } else {
          _tmpShopLogoUrl = _stmt.getText(_cursorIndexOfShopLogoUrl);
        }
        final Long _tmpVhdbRecordId;
        if (_stmt.isNull(_cursorIndexOfVhdbRecordId)) {
          _tmpVhdbRecordId = null;
        } else {
          _tmpVhdbRecordId = _stmt.getLong(_cursorIndexOfVhdbRecordId);
        }
        final String _tmpMd5;
        if (_stmt.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _stmt.getText(_cursorIndexOfMd5);
        }
        final Integer _tmpReceiptNo;
        if (_stmt.isNull(_cursorIndexOfReceiptNo)) {
          _tmpReceiptNo = null;
        } else {
          _tmpReceiptNo = (int) (_stmt.getLong(_cursorIndexOfReceiptNo));
        }
        final String _tmpServiceProvider;
        if (_stmt.isNull(_cursorIndexOfServiceProvider)) {
          _tmpServiceProvider = null;
        } else {
          _tmpServiceProvider = _stmt.getText(_cursorIndexOfServiceProvider);
        }
        final Long _tmpSuggestedShopId;
        if (_stmt.isNull(_cursorIndexOfSuggestedShopId)) {
          _tmpSuggestedShopId = null;
        } else {
          _tmpSuggestedShopId = _stmt.getLong(_cursorIndexOfSuggestedShopId);
        }
        final UserRecordSourceEntity _tmpRecordSource;
        // Per row, the source is null only when all twelve of its columns are NULL, so rows in one
        // list can differ on this.
        if (_stmt.isNull(_cursorIndexOfRecordSourceId) && _stmt.isNull(_cursorIndexOfCompanyName) && _stmt.isNull(_cursorIndexOfCity) && _stmt.isNull(_cursorIndexOfState_1) && _stmt.isNull(_cursorIndexOfAddress1) && _stmt.isNull(_cursorIndexOfAddress2) && _stmt.isNull(_cursorIndexOfCompCode_1) && _stmt.isNull(_cursorIndexOfLatitude) && _stmt.isNull(_cursorIndexOfLongitude) && _stmt.isNull(_cursorIndexOfPhoneNumber) && _stmt.isNull(_cursorIndexOfWebAddress) && _stmt.isNull(_cursorIndexOfZipCode)) {
          _tmpRecordSource = null;
        } else {
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfRecordSourceId);
          final String _tmpCompanyName;
          if (_stmt.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName);
          }
          final String _tmpCity;
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity);
          }
          final String _tmpState_1;
          if (_stmt.isNull(_cursorIndexOfState_1)) {
            _tmpState_1 = null;
          } else {
            _tmpState_1 = _stmt.getText(_cursorIndexOfState_1);
          }
          final String _tmpAddress1;
          if (_stmt.isNull(_cursorIndexOfAddress1)) {
            _tmpAddress1 = null;
          } else {
            _tmpAddress1 = _stmt.getText(_cursorIndexOfAddress1);
          }
          final String _tmpAddress2;
          if (_stmt.isNull(_cursorIndexOfAddress2)) {
            _tmpAddress2 = null;
          } else {
            _tmpAddress2 = _stmt.getText(_cursorIndexOfAddress2);
          }
          final String _tmpCompCode_1;
          if (_stmt.isNull(_cursorIndexOfCompCode_1)) {
            _tmpCompCode_1 = null;
          } else {
            _tmpCompCode_1 = _stmt.getText(_cursorIndexOfCompCode_1);
          }
          final Integer _tmpLatitude;
          if (_stmt.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (int) (_stmt.getLong(_cursorIndexOfLatitude));
          }
          final Integer _tmpLongitude;
          if (_stmt.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (int) (_stmt.getLong(_cursorIndexOfLongitude));
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
          }
          final String _tmpWebAddress;
          if (_stmt.isNull(_cursorIndexOfWebAddress)) {
            _tmpWebAddress = null;
          } else {
            _tmpWebAddress = _stmt.getText(_cursorIndexOfWebAddress);
          }
          final String _tmpZipCode;
          if (_stmt.isNull(_cursorIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _stmt.getText(_cursorIndexOfZipCode);
          }
          _tmpRecordSource = new UserRecordSourceEntity(_tmpId,_tmpCompanyName,_tmpCity,_tmpState_1,_tmpAddress1,_tmpAddress2,_tmpCompCode_1,_tmpLatitude,_tmpLongitude,_tmpPhoneNumber,_tmpWebAddress,_tmpZipCode);
        }
        final VehicleRecordReviewEntity _tmpReview;
        // Per row, the review exists once any of its seven columns is non-NULL.
        if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfRating) && _stmt.isNull(_cursorIndexOfTitle) && _stmt.isNull(_cursorIndexOfComments_1) && _stmt.isNull(_cursorIndexOfReviewDate) && _stmt.isNull(_cursorIndexOfLastUpdated) && _stmt.isNull(_cursorIndexOfCompCode_2)) {
          _tmpReview = null;
        } else {
          final String _tmpId_1;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _stmt.getText(_cursorIndexOfId);
          }
          final int _tmpRating;
          _tmpRating = (int) (_stmt.getLong(_cursorIndexOfRating));
          final String _tmpTitle;
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
          }
          final String _tmpComments_1;
          if (_stmt.isNull(_cursorIndexOfComments_1)) {
            _tmpComments_1 = null;
          } else {
            _tmpComments_1 = _stmt.getText(_cursorIndexOfComments_1);
          }
          final Date _tmpReviewDate;
          final Long _tmp_6;
          if (_stmt.isNull(_cursorIndexOfReviewDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfReviewDate);
          }
          _tmpReviewDate = __dateConverter.millisToDate(_tmp_6);
          final Date _tmpLastUpdated;
          final Long _tmp_7;
          if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfLastUpdated);
          }
          _tmpLastUpdated = __dateConverter.millisToDate(_tmp_7);
          final String _tmpCompCode_2;
          if (_stmt.isNull(_cursorIndexOfCompCode_2)) {
            _tmpCompCode_2 = null;
          } else {
            _tmpCompCode_2 = _stmt.getText(_cursorIndexOfCompCode_2);
          }
          _tmpReview = new VehicleRecordReviewEntity(_tmpId_1,_tmpRating,_tmpTitle,_tmpComments_1,_tmpReviewDate,_tmpLastUpdated,_tmpCompCode_2);
        }
        // The same 28-argument assembly as the single-row loads, so all four produce identical
        // entities for the same row.
        _item_1 = new VehicleRecordEntity(_tmpLocalId,_tmpRecordId,_tmpUserRecordId,_tmpType,_tmpDate,_tmpDisplayed,_tmpCompCode,_tmpVehicleId,_tmpOdometer,_tmpDetails,_tmpSource,_tmpRecallDetails,_tmpOpenRecalls,_tmpState,_tmpRecordSource,_tmpComments,_tmpLoadDate,_tmpEligibleForReview,_tmpReview,_tmpVhdbId,_tmpReviewToken,_tmpActiveShop,_tmpShopLogoUrl,_tmpVhdbRecordId,_tmpMd5,_tmpReceiptNo,_tmpServiceProvider,_tmpSuggestedShopId);
        // Appending keeps the ORDER BY record_id order of the query.
        _result.add(_item_1);
      }
      // The list holds one entity per matching row, in query order.
      return _result;
    } finally {
      // The statement is closed whether the loop finishes or a read throws partway through; in
      // that case no partial list is returned.
      _stmt.close();
    }
  }
}
