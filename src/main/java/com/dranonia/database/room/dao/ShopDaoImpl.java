/*
 * Maps rows of the SQLite table `shop` to ServiceShopEntity objects and back, as the Room data
 * access class behind ServiceShopDao. The constructor builds four adapters that turn one entity
 * into bound parameters: insert-or-abort, insert-or-replace, delete by comp code, and update by
 * comp code. In each write, the ten profile columns come from the nested ShopProfileEntity, and
 * three list fields are turned into text by the shared StringListConverter. Reads go the other
 * way. The observe methods wrap a query in a Flow that runs again when its listed tables change,
 * and the suspending methods run one query on a connection Room supplies. Each query method looks
 * up column positions by name, steps through the rows, builds the profile and then the outer
 * entity. The same converter instance serves the write adapters and the row readers, so list text
 * is written and parsed by one object.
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

import com.dranonia.database.room.converters.StringListConverter;
import com.dranonia.database.room.entity.ServiceShopEntity;
import com.dranonia.database.room.entity.ShopProfileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Final subclass that supplies the bodies of the methods it overrides from ServiceShopDao. Each
 * overriding read method hands a lambda to a Room helper (FlowUtil or DBUtil). The helper obtains
 * a SQLiteConnection and passes it to one of the public query methods further down. Those query
 * methods therefore never open or close connections themselves; they only prepare, run and close a
 * statement on the connection they are given.
 */
public final class ShopDaoImpl extends ServiceShopDao {
  /**
   * Database the Room helpers use to get connections and to track table changes for the observing
   * Flows. It must be the database whose schema defines `shop` and `entered_shop_rel` with the
   * column names used in the SQL below. If a column is missing, the column lookups throw when a
   * query runs, not when this object is constructed.
   */
  public final RoomDatabase database;

  /**
   * Writes a new row with INSERT OR ABORT. If the new values break a constraint on `shop`, such as
   * a primary key or unique index, the statement fails with an error instead of overwriting the
   * existing row. Which constraints exist is decided by the table definition, not by this class.
   */
  public final EntityInsertAdapter<ServiceShopEntity> shopInsertAdapter;

  /**
   * Uses the same column list and the same bindings as shopInsertAdapter, but with INSERT OR
   * REPLACE. When a constraint conflict occurs, SQLite deletes the conflicting existing row and
   * inserts the new one in its place. Saving through this adapter therefore succeeds where the
   * insert adapter would fail.
   */
  public final EntityInsertAdapter<ServiceShopEntity> shopReplaceAdapter;

  /**
   * Deletes by `comp_code` alone. Only the entity's comp code is bound, so the other fields of the
   * entity passed in have no effect on which rows are removed. If several rows share that comp
   * code, all of them are deleted, because the WHERE clause has no limit.
   */
  public final EntityDeleteOrUpdateAdapter<ServiceShopEntity> shopDeleteAdapter;

  /**
   * Rewrites all 42 columns of every row whose `comp_code` equals the entity's comp code. Its
   * statement has 43 parameters: the 42 SET values in table-column order, then the comp code again
   * for the WHERE clause.
   */
  public final EntityDeleteOrUpdateAdapter<ServiceShopEntity> shopUpdateAdapter;

  /**
   * Single converter instance shared by the write adapters (reached through ShopDaoImpl.this) and
   * the row readers (reached through this). It turns top makes, top services and franchise
   * partners from List<String> into one text column each, and back. The static getConverters
   * accessor at the end returns this same instance.
   */
  public final StringListConverter converters = new StringListConverter();

  /**
   * Builds all four adapters at once and stores the database reference. The constructor itself
   * runs no SQL. The adapters only hold SQL text and binding logic until a caller hands them a
   * statement and an entity.
   */
  public ShopDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.shopInsertAdapter = new EntityInsertAdapter<ServiceShopEntity>() {
      @Override
      public String createQuery() {
        // Both the column list and the 42 placeholders are positional: placeholder n receives
        // whatever bind passes to index n. Adding, removing or reordering a column here needs the
        // same change in this bind method, in the replace adapter's SQL and bind, in the update
        // adapter, and in the three row readers.
        return "INSERT OR ABORT INTO `shop` (`address`,`city`,`slug`,`comp_code`,`company_name`,`distance`,`latitude`,`longitude`,`dranonia_4_life`,`shop_loyalty`,`is_trade_in_leads_eligible`,`dealer`,`favorites_today`,`favorites_last_week`,`phone_no`,`state`,`top_makes`,`top_services`,`web_address`,`detail_page_url`,`zip_code`,`has_service_advantage`,`average_rating`,`number_of_reviews`,`active`,`sales_force_id`,`lifetime_badge`,`country_code`,`franchise_partners`,`comments`,`suggestedShopId`,`md5`,`shop_description`,`coupon_participant`,`appointment_url`,`appointment_needed`,`services`,`specialties`,`amenities`,`service_hours`,`compressed_service_hours`,`logo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to the insert statement using parameter indexes 1 to 42, in the exact
      // order of the column list. Each nullable object field is bound as SQL NULL when absent, not
      // skipped, so every placeholder gets a value on every call, including when the statement is
      // reused for a batch.
      @Override
      public void bind(final SQLiteStatement statement,
          final ServiceShopEntity entity) {
        // Index 1 is `address`, the first name in the column list, and later indexes count along
        // the same list. For example, index 4 is `comp_code`, index 9 is `dranonia_4_life` and
        // index 21 is `zip_code`.
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCity());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSlug());
        }
        if (entity.getCompCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompCode());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCompanyName());
        }
        // Distance, latitude and longitude are written with bindDouble, and the readers below
        // narrow them back to float. A value that started as a float round-trips unchanged,
        // because widening float to double is exact. For example, 1.5f is stored as 1.5 and read
        // back as 1.5f.
        if (entity.getDistance() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDistance());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLongitude());
        }
        // The four non-null flags are stored as 1 for true and 0 for false, since SQLite has no
        // boolean type. They have no null branch, so the entity must always supply a value. The
        // readers treat any nonzero stored integer as true.
        final int _tmp = entity.getDranonia4Life() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.getShopLoyalty() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isTradeInLeadsEligible() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.getDealer() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        // The two favorites counts are bound as longs with no null branch, so the entity always
        // supplies a number. The readers cast them back to int, which keeps only the low 32 bits
        // of any larger stored value.
        statement.bindLong(13, entity.getFavoritesToday());
        statement.bindLong(14, entity.getFavoritesLastWeek());
        // The phone number is bound to index 15, the `phone_no` column. The column name differs
        // from the getter's name, so look up this pairing by index when editing.
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getPhoneNumber());
        }
        if (entity.getState() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getState());
        }
        // List fields pass through StringListConverter.listToString before binding. If the
        // converter returns null, the column is set to SQL NULL. The readers hand the stored text,
        // NULL included, back to stringToList, so the text format is fixed by the converter alone.
        final String _tmp_4 = ShopDaoImpl.this.converters.listToString(entity.getTopMakes());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        final String _tmp_5 = ShopDaoImpl.this.converters.listToString(entity.getTopServices());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        if (entity.getWebAddress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getWebAddress());
        }
        if (entity.getDetailPageUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getDetailPageUrl());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getZipCode());
        }
        // Nullable Boolean fields have three states: null becomes SQL NULL, true becomes 1 and
        // false becomes 0. An absent value therefore stays different from false after a write and
        // a later read.
        final Integer _tmp_6;
        if (entity.getHasServiceAdvantage() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getHasServiceAdvantage() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_6);
        }
        // The average rating is written with bindDouble, like the coordinates. A null rating stays
        // NULL in the column instead of becoming 0.0, so readers can tell "no rating" from a zero
        // rating.
        if (entity.getAverageRating() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getAverageRating());
        }
        // The review count uses bindLong when present. A null count stays NULL instead of becoming
        // 0, and the readers rebuild it as a null Integer.
        if (entity.getNumberOfReviews() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getNumberOfReviews());
        }
        final Integer _tmp_7;
        if (entity.isActive() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.isActive() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_7);
        }
        // The value from getSalesForceId is stored as plain text in `sales_force_id`; no format is
        // checked here.
        if (entity.getSalesForceId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getSalesForceId());
        }
        // The lifetime badge is another non-null flag, bound as 1 or 0 like the four earlier ones.
        // Unlike `has_service_advantage` and `active`, this path can never store NULL in its
        // column.
        final int _tmp_8 = entity.getLifetimeBadge() ? 1 : 0;
        statement.bindLong(27, _tmp_8);
        if (entity.getCountryCode() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCountryCode());
        }
        // Franchise partners take the same converter path as top makes and top services, landing
        // in index 29, the `franchise_partners` column.
        final String _tmp_9 = ShopDaoImpl.this.converters.listToString(entity.getFranchisePartners());
        if (_tmp_9 == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, _tmp_9);
        }
        if (entity.getComments() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getComments());
        }
        // The suggested shop id is bound as a 64-bit integer, and the readers rebuild it as a
        // Long. No narrowing happens on this column, unlike the int counts.
        if (entity.getSuggestedShopId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getSuggestedShopId());
        }
        // The md5 text is stored exactly as the entity holds it; nothing in this class computes or
        // compares it.
        if (entity.getMd5() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getMd5());
        }
        // The profile fields are flattened into the same row as columns 33 to 42. getShopProfile()
        // must return a non-null object, because its getters are called with no null check. A null
        // profile throws NullPointerException before the statement runs.
        final ShopProfileEntity _tmpShopProfile = entity.getShopProfile();
        if (_tmpShopProfile.getShopDescription() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, _tmpShopProfile.getShopDescription());
        }
        // Coupon participant uses the same three-state mapping as has_service_advantage, here read
        // from the profile: null, 1 or 0.
        final Integer _tmp_10;
        if (_tmpShopProfile.getCouponParticipant() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmpShopProfile.getCouponParticipant() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_10);
        }
        if (_tmpShopProfile.getAppointmentUrl() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmpShopProfile.getAppointmentUrl());
        }
        final Integer _tmp_11;
        if (_tmpShopProfile.getAppointmentNeeded() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmpShopProfile.getAppointmentNeeded() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, _tmp_11);
        }
        // Services, specialties and amenities are already Strings and are stored as given. They do
        // not pass through the list converter, unlike top makes, top services and franchise
        // partners.
        if (_tmpShopProfile.getServices() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmpShopProfile.getServices());
        }
        if (_tmpShopProfile.getSpecialties() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, _tmpShopProfile.getSpecialties());
        }
        if (_tmpShopProfile.getAmenities() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, _tmpShopProfile.getAmenities());
        }
        if (_tmpShopProfile.getServiceHours() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, _tmpShopProfile.getServiceHours());
        }
        if (_tmpShopProfile.getCompressedServiceHours() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, _tmpShopProfile.getCompressedServiceHours());
        }
        // Index 42 is the last placeholder in the insert SQL. A placeholder left unbound would be
        // treated by SQLite as NULL, so an index skipped by mistake would store NULL silently
        // rather than fail.
        if (_tmpShopProfile.getLogoUrl() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, _tmpShopProfile.getLogoUrl());
        }
      }
    };
    // Shares every binding with shopInsertAdapter; only the conflict clause in its SQL differs. A
    // save through this adapter overwrites a conflicting row instead of raising an error.
    this.shopReplaceAdapter = new EntityInsertAdapter<ServiceShopEntity>() {
      @Override
      public String createQuery() {
        // Keep this column list identical in order to the insert adapter's, because this adapter's
        // bind writes the same indexes 1 to 42 to the same fields.
        return "INSERT OR REPLACE INTO `shop` (`address`,`city`,`slug`,`comp_code`,`company_name`,`distance`,`latitude`,`longitude`,`dranonia_4_life`,`shop_loyalty`,`is_trade_in_leads_eligible`,`dealer`,`favorites_today`,`favorites_last_week`,`phone_no`,`state`,`top_makes`,`top_services`,`web_address`,`detail_page_url`,`zip_code`,`has_service_advantage`,`average_rating`,`number_of_reviews`,`active`,`sales_force_id`,`lifetime_badge`,`country_code`,`franchise_partners`,`comments`,`suggestedShopId`,`md5`,`shop_description`,`coupon_participant`,`appointment_url`,`appointment_needed`,`services`,`specialties`,`amenities`,`service_hours`,`compressed_service_hours`,`logo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Mirrors the insert adapter's bind field for field. Any change to one binding must be
      // copied here, or rows saved through replace would end up stored differently from rows saved
      // through insert.
      @Override
      public void bind(final SQLiteStatement statement,
          final ServiceShopEntity entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCity());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSlug());
        }
        if (entity.getCompCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompCode());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCompanyName());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDistance());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLongitude());
        }
        final int _tmp = entity.getDranonia4Life() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.getShopLoyalty() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isTradeInLeadsEligible() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.getDealer() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        statement.bindLong(13, entity.getFavoritesToday());
        statement.bindLong(14, entity.getFavoritesLastWeek());
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getPhoneNumber());
        }
        if (entity.getState() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getState());
        }
        final String _tmp_4 = ShopDaoImpl.this.converters.listToString(entity.getTopMakes());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        final String _tmp_5 = ShopDaoImpl.this.converters.listToString(entity.getTopServices());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        if (entity.getWebAddress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getWebAddress());
        }
        if (entity.getDetailPageUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getDetailPageUrl());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getZipCode());
        }
        final Integer _tmp_6;
        if (entity.getHasServiceAdvantage() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getHasServiceAdvantage() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_6);
        }
        if (entity.getAverageRating() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getAverageRating());
        }
        if (entity.getNumberOfReviews() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getNumberOfReviews());
        }
        final Integer _tmp_7;
        if (entity.isActive() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.isActive() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_7);
        }
        if (entity.getSalesForceId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getSalesForceId());
        }
        final int _tmp_8 = entity.getLifetimeBadge() ? 1 : 0;
        statement.bindLong(27, _tmp_8);
        if (entity.getCountryCode() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCountryCode());
        }
        final String _tmp_9 = ShopDaoImpl.this.converters.listToString(entity.getFranchisePartners());
        if (_tmp_9 == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, _tmp_9);
        }
        if (entity.getComments() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getComments());
        }
        if (entity.getSuggestedShopId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getSuggestedShopId());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getMd5());
        }
        // As on the insert path, a null shop profile throws here. To store NULL in all ten profile
        // columns, pass a profile whose fields are all null, not a null profile.
        final ShopProfileEntity _tmpShopProfile = entity.getShopProfile();
        if (_tmpShopProfile.getShopDescription() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, _tmpShopProfile.getShopDescription());
        }
        final Integer _tmp_10;
        if (_tmpShopProfile.getCouponParticipant() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmpShopProfile.getCouponParticipant() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_10);
        }
        if (_tmpShopProfile.getAppointmentUrl() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmpShopProfile.getAppointmentUrl());
        }
        final Integer _tmp_11;
        if (_tmpShopProfile.getAppointmentNeeded() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmpShopProfile.getAppointmentNeeded() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, _tmp_11);
        }
        if (_tmpShopProfile.getServices() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmpShopProfile.getServices());
        }
        if (_tmpShopProfile.getSpecialties() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, _tmpShopProfile.getSpecialties());
        }
        if (_tmpShopProfile.getAmenities() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, _tmpShopProfile.getAmenities());
        }
        if (_tmpShopProfile.getServiceHours() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, _tmpShopProfile.getServiceHours());
        }
        if (_tmpShopProfile.getCompressedServiceHours() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, _tmpShopProfile.getCompressedServiceHours());
        }
        if (_tmpShopProfile.getLogoUrl() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, _tmpShopProfile.getLogoUrl());
        }
      }
    };
    // Matches rows by comp code only, and the delete statement has no LIMIT, so every row with
    // that comp code is removed.
    this.shopDeleteAdapter = new EntityDeleteOrUpdateAdapter<ServiceShopEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `shop` WHERE `comp_code` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ServiceShopEntity entity) {
        // A null comp code is bound as NULL. `comp_code = NULL` is never true in SQL, so such an
        // entity deletes nothing.
        if (entity.getCompCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCompCode());
        }
      }
    };
    // Updates the matching row in place rather than deleting and reinserting it. With OR ABORT, a
    // constraint violation caused by the new values aborts the statement and leaves the row as it
    // was.
    this.shopUpdateAdapter = new EntityDeleteOrUpdateAdapter<ServiceShopEntity>() {
      @Override
      public String createQuery() {
        // Parameters 1 to 42 follow the insert SQL's column order, and the 43rd fills the WHERE
        // clause. `comp_code` is both set (parameter 4) and matched (parameter 43) from the same
        // getter, so an update through this adapter never changes a row's comp code. Moving a shop
        // to a new comp code needs a delete and an insert instead.
        return "UPDATE OR ABORT `shop` SET `address` = ?,`city` = ?,`slug` = ?,`comp_code` = ?,`company_name` = ?,`distance` = ?,`latitude` = ?,`longitude` = ?,`dranonia_4_life` = ?,`shop_loyalty` = ?,`is_trade_in_leads_eligible` = ?,`dealer` = ?,`favorites_today` = ?,`favorites_last_week` = ?,`phone_no` = ?,`state` = ?,`top_makes` = ?,`top_services` = ?,`web_address` = ?,`detail_page_url` = ?,`zip_code` = ?,`has_service_advantage` = ?,`average_rating` = ?,`number_of_reviews` = ?,`active` = ?,`sales_force_id` = ?,`lifetime_badge` = ?,`country_code` = ?,`franchise_partners` = ?,`comments` = ?,`suggestedShopId` = ?,`md5` = ?,`shop_description` = ?,`coupon_participant` = ?,`appointment_url` = ?,`appointment_needed` = ?,`services` = ?,`specialties` = ?,`amenities` = ?,`service_hours` = ?,`compressed_service_hours` = ?,`logo_url` = ? WHERE `comp_code` = ?";
      }

      // Binds the same 42 SET values as the insert path, then one more. The row is located by the
      // entity's current comp code, so the entity must carry the comp code of an existing row, or
      // nothing is updated.
      @Override
      public void bind(final SQLiteStatement statement,
          final ServiceShopEntity entity) {
        if (entity.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCity());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSlug());
        }
        // Parameter 4 sets `comp_code` to the value it already matched by. It is bound here only
        // because the SET list covers every column.
        if (entity.getCompCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompCode());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCompanyName());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDistance());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLongitude());
        }
        final int _tmp = entity.getDranonia4Life() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.getShopLoyalty() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isTradeInLeadsEligible() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.getDealer() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        statement.bindLong(13, entity.getFavoritesToday());
        statement.bindLong(14, entity.getFavoritesLastWeek());
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getPhoneNumber());
        }
        if (entity.getState() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getState());
        }
        final String _tmp_4 = ShopDaoImpl.this.converters.listToString(entity.getTopMakes());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        final String _tmp_5 = ShopDaoImpl.this.converters.listToString(entity.getTopServices());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        if (entity.getWebAddress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getWebAddress());
        }
        if (entity.getDetailPageUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getDetailPageUrl());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getZipCode());
        }
        final Integer _tmp_6;
        if (entity.getHasServiceAdvantage() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getHasServiceAdvantage() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_6);
        }
        if (entity.getAverageRating() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getAverageRating());
        }
        if (entity.getNumberOfReviews() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getNumberOfReviews());
        }
        final Integer _tmp_7;
        if (entity.isActive() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.isActive() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_7);
        }
        if (entity.getSalesForceId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getSalesForceId());
        }
        final int _tmp_8 = entity.getLifetimeBadge() ? 1 : 0;
        statement.bindLong(27, _tmp_8);
        if (entity.getCountryCode() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCountryCode());
        }
        final String _tmp_9 = ShopDaoImpl.this.converters.listToString(entity.getFranchisePartners());
        if (_tmp_9 == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, _tmp_9);
        }
        if (entity.getComments() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getComments());
        }
        if (entity.getSuggestedShopId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getSuggestedShopId());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getMd5());
        }
        final ShopProfileEntity _tmpShopProfile = entity.getShopProfile();
        if (_tmpShopProfile.getShopDescription() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, _tmpShopProfile.getShopDescription());
        }
        final Integer _tmp_10;
        if (_tmpShopProfile.getCouponParticipant() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmpShopProfile.getCouponParticipant() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_10);
        }
        if (_tmpShopProfile.getAppointmentUrl() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmpShopProfile.getAppointmentUrl());
        }
        final Integer _tmp_11;
        if (_tmpShopProfile.getAppointmentNeeded() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmpShopProfile.getAppointmentNeeded() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, _tmp_11);
        }
        if (_tmpShopProfile.getServices() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmpShopProfile.getServices());
        }
        if (_tmpShopProfile.getSpecialties() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, _tmpShopProfile.getSpecialties());
        }
        if (_tmpShopProfile.getAmenities() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, _tmpShopProfile.getAmenities());
        }
        if (_tmpShopProfile.getServiceHours() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, _tmpShopProfile.getServiceHours());
        }
        if (_tmpShopProfile.getCompressedServiceHours() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, _tmpShopProfile.getCompressedServiceHours());
        }
        if (_tmpShopProfile.getLogoUrl() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, _tmpShopProfile.getLogoUrl());
        }
        // The WHERE key is bound last, after all SET values. With a null comp code no row matches,
        // and the update changes nothing without raising an error.
        if (entity.getCompCode() == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.getCompCode());
        }
      }
    };
  }

  /**
   * Returns a Flow that runs queryShopsByVehicleId when collected and again whenever Room sees a
   * write to `shop` or `entered_shop_rel`. Both tables are listed because the query reads shops
   * through the relation table, so a new or removed link for the vehicle must also trigger a
   * rerun. The false argument runs the query outside a transaction.
   */
  @Override
  public Flow<List<ServiceShopEntity>> observeShopsByVehicleId(final long vehicleId) {
    return FlowUtil.createFlow(database, false, new String[]{"shop","entered_shop_rel"},
        _connection -> ShopDaoImpl.this.queryShopsByVehicleId(vehicleId, _connection));
  }

  /**
   * Only `shop` is observed, so writes to other tables never cause a new emission. Each emission
   * is the first matching row, or null when no shop has that comp code.
   */
  @Override
  public Flow<ServiceShopEntity> observeShopByCompCode(final String compCode) {
    return FlowUtil.createFlow(database, false, new String[]{"shop"},
        _connection -> ShopDaoImpl.this.queryShopByCompCode(compCode, _connection));
  }

  /**
   * A suspending call as seen from Java: the list is delivered through the continuation, and the
   * returned Object is either the result or the coroutine-suspended marker. The true and false
   * arguments request a read-only connection without a transaction. The lambda delegates to
   * queryShopListByCompCode, so the list holds at most one shop.
   */
  @Override
  public Object getShopsByCompCode(final String compCode,
      final Continuation<? super List<ServiceShopEntity>> continuation) {
    return DBUtil.performSuspending(database, true, false,
        _connection -> ShopDaoImpl.this.queryShopListByCompCode(compCode, _connection), continuation);
  }

  public final List<ServiceShopEntity> queryShopsByVehicleId(final long vehicleId,
      final SQLiteConnection _connection) {
    // The subquery collects every comp code linked to the vehicle in `entered_shop_rel`. Because
    // of IN, each shop row appears at most once even if the vehicle is linked to it several times.
    // A vehicle with no links yields an empty list, not null.
    final String _sql = "\n"
            + "\t\tSELECT * FROM shop \n"
            + "\t\tWHERE comp_code \n"
            + "\t\tIN (SELECT comp_code_rel \n"
            + "\t\t\tFROM entered_shop_rel \n"
            + "\t\t\tWHERE vehicle_id_rel = ? \n"
            + "\t\t\t)\n"
            + "\t\t";
    // The statement is prepared on the connection Room passes in. The finally block closes the
    // statement but leaves the connection to its owner. If prepare fails, there is no statement to
    // close, which is why it sits before the try.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // vehicleId fills the query's only placeholder, the one inside the subquery.
      _stmt.bindLong(_argIndex, vehicleId);
      // Column positions are looked up by name because the query uses SELECT *, whose column order
      // follows the table definition. getColumnIndexOrThrow throws if a name is absent, so a table
      // missing any of these 42 columns fails before the first row is read.
      final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
      final int _cursorIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
      final int _cursorIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company_name");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
      final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
      final int _cursorIndexOfDranonia4Life = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dranonia_4_life");
      final int _cursorIndexOfShopLoyalty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_loyalty");
      final int _cursorIndexOfIsTradeInLeadsEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_trade_in_leads_eligible");
      final int _cursorIndexOfDealer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer");
      final int _cursorIndexOfFavoritesToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_today");
      final int _cursorIndexOfFavoritesLastWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_last_week");
      final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_no");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
      final int _cursorIndexOfTopMakes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_makes");
      final int _cursorIndexOfTopServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_services");
      final int _cursorIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "web_address");
      final int _cursorIndexOfDetailPageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail_page_url");
      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zip_code");
      final int _cursorIndexOfHasServiceAdvantage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_service_advantage");
      final int _cursorIndexOfAverageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "average_rating");
      final int _cursorIndexOfNumberOfReviews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_of_reviews");
      final int _cursorIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
      final int _cursorIndexOfSalesForceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sales_force_id");
      final int _cursorIndexOfLifetimeBadge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime_badge");
      final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_code");
      final int _cursorIndexOfFranchisePartners = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "franchise_partners");
      final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
      final int _cursorIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
      final int _cursorIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
      final int _cursorIndexOfShopDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_description");
      final int _cursorIndexOfCouponParticipant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupon_participant");
      final int _cursorIndexOfAppointmentUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_url");
      final int _cursorIndexOfAppointmentNeeded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_needed");
      final int _cursorIndexOfServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "services");
      final int _cursorIndexOfSpecialties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialties");
      final int _cursorIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
      final int _cursorIndexOfServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_hours");
      final int _cursorIndexOfCompressedServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressed_service_hours");
      final int _cursorIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_url");
      // The list is created before stepping, so a query with no matching rows returns an empty
      // list.
      final List<ServiceShopEntity> _result = new ArrayList<ServiceShopEntity>();
      // Each step() moves to the next row and returns false after the last one, which ends the
      // loop. Every pass builds a fresh entity from the current row only.
      while (_stmt.step()) {
        final ServiceShopEntity _item;
        final String _tmpAddress;
        // Text columns check isNull first, so SQL NULL becomes a Java null instead of depending on
        // what getText returns for a NULL column.
        if (_stmt.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
        }
        final String _tmpCity;
        if (_stmt.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _stmt.getText(_cursorIndexOfCity);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_cursorIndexOfSlug);
        }
        final String _tmpCompCode;
        if (_stmt.isNull(_cursorIndexOfCompCode)) {
          _tmpCompCode = null;
        } else {
          _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
        }
        final String _tmpCompanyName;
        if (_stmt.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName);
        }
        final Float _tmpDistance;
        if (_stmt.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          // REAL columns are read as double and narrowed to float, which loses precision beyond
          // about seven significant digits. For example, a stored double 0.1 comes back as 0.1f,
          // which widened again is 0.10000000149011612.
          _tmpDistance = (float) (_stmt.getDouble(_cursorIndexOfDistance));
        }
        final Float _tmpLatitude;
        if (_stmt.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = (float) (_stmt.getDouble(_cursorIndexOfLatitude));
        }
        final Float _tmpLongitude;
        if (_stmt.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = (float) (_stmt.getDouble(_cursorIndexOfLongitude));
        }
        final boolean _tmpDranonia4Life;
        // Non-null flags are read with getLong and compared with zero, so any nonzero integer
        // counts as true. For example, a stored 2 reads as true, just like 1.
        _tmpDranonia4Life = (int) (_stmt.getLong(_cursorIndexOfDranonia4Life)) != 0;
        final boolean _tmpShopLoyalty;
        _tmpShopLoyalty = (int) (_stmt.getLong(_cursorIndexOfShopLoyalty)) != 0;
        final boolean _tmpIsTradeInLeadsEligible;
        _tmpIsTradeInLeadsEligible = (int) (_stmt.getLong(_cursorIndexOfIsTradeInLeadsEligible)) != 0;
        final boolean _tmpDealer;
        _tmpDealer = (int) (_stmt.getLong(_cursorIndexOfDealer)) != 0;
        final int _tmpFavoritesToday;
        // The counts narrow from long to int with a cast that keeps the low 32 bits. For example,
        // a stored 4294967297 reads as 1.
        _tmpFavoritesToday = (int) (_stmt.getLong(_cursorIndexOfFavoritesToday));
        final int _tmpFavoritesLastWeek;
        _tmpFavoritesLastWeek = (int) (_stmt.getLong(_cursorIndexOfFavoritesLastWeek));
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
        }
        final String _tmpState;
        if (_stmt.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _stmt.getText(_cursorIndexOfState);
        }
        // List columns read the raw text, NULL included, and always pass it to stringToList. The
        // converter alone decides what a NULL or empty text becomes.
        final List<String> _tmpTopMakes;
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfTopMakes)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfTopMakes);
        }
        _tmpTopMakes = this.converters.stringToList(_tmp);
        final List<String> _tmpTopServices;
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfTopServices)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfTopServices);
        }
        _tmpTopServices = this.converters.stringToList(_tmp_1);
        final String _tmpWebAddress;
        if (_stmt.isNull(_cursorIndexOfWebAddress)) {
          _tmpWebAddress = null;
        } else {
          _tmpWebAddress = _stmt.getText(_cursorIndexOfWebAddress);
        }
        final String _tmpDetailPageUrl;
        if (_stmt.isNull(_cursorIndexOfDetailPageUrl)) {
          _tmpDetailPageUrl = null;
        } else {
          _tmpDetailPageUrl = _stmt.getText(_cursorIndexOfDetailPageUrl);
        }
        final String _tmpZipCode;
        if (_stmt.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _stmt.getText(_cursorIndexOfZipCode);
        }
        // Nullable flags go through an Integer so that NULL stays null. Otherwise 0 maps to false
        // and any other value to true.
        final Boolean _tmpHasServiceAdvantage;
        final Integer _tmp_2;
        if (_stmt.isNull(_cursorIndexOfHasServiceAdvantage)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfHasServiceAdvantage));
        }
        if (_tmp_2 == null) {
          _tmpHasServiceAdvantage = null;
        } else {
          _tmpHasServiceAdvantage = _tmp_2 != 0;
        }
        final Float _tmpAverageRating;
        if (_stmt.isNull(_cursorIndexOfAverageRating)) {
          _tmpAverageRating = null;
        } else {
          _tmpAverageRating = (float) (_stmt.getDouble(_cursorIndexOfAverageRating));
        }
        // A NULL review count becomes a null Integer; non-null values narrow from long to int like
        // the favorites counts.
        final Integer _tmpNumberOfReviews;
        if (_stmt.isNull(_cursorIndexOfNumberOfReviews)) {
          _tmpNumberOfReviews = null;
        } else {
          _tmpNumberOfReviews = (int) (_stmt.getLong(_cursorIndexOfNumberOfReviews));
        }
        final Boolean _tmpIsActive;
        final Integer _tmp_3;
        if (_stmt.isNull(_cursorIndexOfIsActive)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsActive));
        }
        if (_tmp_3 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_3 != 0;
        }
        final String _tmpSalesForceId;
        if (_stmt.isNull(_cursorIndexOfSalesForceId)) {
          _tmpSalesForceId = null;
        } else {
          _tmpSalesForceId = _stmt.getText(_cursorIndexOfSalesForceId);
        }
        final boolean _tmpLifetimeBadge;
        _tmpLifetimeBadge = (int) (_stmt.getLong(_cursorIndexOfLifetimeBadge)) != 0;
        final String _tmpCountryCode;
        if (_stmt.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _stmt.getText(_cursorIndexOfCountryCode);
        }
        final List<String> _tmpFranchisePartners;
        final String _tmp_4;
        if (_stmt.isNull(_cursorIndexOfFranchisePartners)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_cursorIndexOfFranchisePartners);
        }
        _tmpFranchisePartners = this.converters.stringToList(_tmp_4);
        final String _tmpComments;
        if (_stmt.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _stmt.getText(_cursorIndexOfComments);
        }
        // The suggested shop id keeps its full 64-bit value as a Long, and NULL maps to null.
        final Long _tmpSuggestedShopId;
        if (_stmt.isNull(_cursorIndexOfSuggestedShopId)) {
          _tmpSuggestedShopId = null;
        } else {
          _tmpSuggestedShopId = _stmt.getLong(_cursorIndexOfSuggestedShopId);
        }
        final String _tmpMd5;
        if (_stmt.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _stmt.getText(_cursorIndexOfMd5);
        }
        final String _tmpShopDescription;
        if (_stmt.isNull(_cursorIndexOfShopDescription)) {
          _tmpShopDescription = null;
        } else {
          _tmpShopDescription = _stmt.getText(_cursorIndexOfShopDescription);
        }
        final Boolean _tmpCouponParticipant;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfCouponParticipant)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfCouponParticipant));
        }
        if (_tmp_5 == null) {
          _tmpCouponParticipant = null;
        } else {
          _tmpCouponParticipant = _tmp_5 != 0;
        }
        final String _tmpAppointmentUrl;
        if (_stmt.isNull(_cursorIndexOfAppointmentUrl)) {
          _tmpAppointmentUrl = null;
        } else {
          _tmpAppointmentUrl = _stmt.getText(_cursorIndexOfAppointmentUrl);
        }
        final Boolean _tmpAppointmentNeeded;
        final Integer _tmp_6;
        if (_stmt.isNull(_cursorIndexOfAppointmentNeeded)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfAppointmentNeeded));
        }
        if (_tmp_6 == null) {
          _tmpAppointmentNeeded = null;
        } else {
          _tmpAppointmentNeeded = _tmp_6 != 0;
        }
        final String _tmpServices;
        if (_stmt.isNull(_cursorIndexOfServices)) {
          _tmpServices = null;
        } else {
          _tmpServices = _stmt.getText(_cursorIndexOfServices);
        }
        final String _tmpSpecialties;
        if (_stmt.isNull(_cursorIndexOfSpecialties)) {
          _tmpSpecialties = null;
        } else {
          _tmpSpecialties = _stmt.getText(_cursorIndexOfSpecialties);
        }
        final String _tmpAmenities;
        if (_stmt.isNull(_cursorIndexOfAmenities)) {
          _tmpAmenities = null;
        } else {
          _tmpAmenities = _stmt.getText(_cursorIndexOfAmenities);
        }
        final String _tmpServiceHours;
        if (_stmt.isNull(_cursorIndexOfServiceHours)) {
          _tmpServiceHours = null;
        } else {
          _tmpServiceHours = _stmt.getText(_cursorIndexOfServiceHours);
        }
        final String _tmpCompressedServiceHours;
        if (_stmt.isNull(_cursorIndexOfCompressedServiceHours)) {
          _tmpCompressedServiceHours = null;
        } else {
          _tmpCompressedServiceHours = _stmt.getText(_cursorIndexOfCompressedServiceHours);
        }
        final String _tmpLogoUrl;
        if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl);
        }
        // The ten profile columns are gathered into a ShopProfileEntity first, because
        // ServiceShopEntity takes the profile as one constructor argument. A profile object is
        // created even when all ten columns are NULL, so entities read here never carry a null
        // profile and can be passed straight to the write adapters.
        final ShopProfileEntity _tmpShopProfile = new ShopProfileEntity(_tmpShopDescription, _tmpCouponParticipant, _tmpAppointmentUrl, _tmpAppointmentNeeded, _tmpServices, _tmpSpecialties, _tmpAmenities, _tmpServiceHours, _tmpCompressedServiceHours, _tmpLogoUrl);
        // Constructor arguments are positional and do not follow the column order: the profile
        // comes after hasServiceAdvantage and before averageRating. A new field must be placed to
        // match the constructor signature, not the SELECT * order.
        _item = new ServiceShopEntity(_tmpAddress, _tmpCity, _tmpSlug, _tmpCompCode, _tmpCompanyName, _tmpDistance, _tmpLatitude, _tmpLongitude, _tmpDranonia4Life, _tmpShopLoyalty, _tmpIsTradeInLeadsEligible, _tmpDealer, _tmpFavoritesToday, _tmpFavoritesLastWeek, _tmpPhoneNumber, _tmpState, _tmpTopMakes, _tmpTopServices, _tmpWebAddress, _tmpDetailPageUrl, _tmpZipCode, _tmpHasServiceAdvantage, _tmpShopProfile, _tmpAverageRating, _tmpNumberOfReviews, _tmpIsActive, _tmpSalesForceId, _tmpLifetimeBadge, _tmpCountryCode, _tmpFranchisePartners, _tmpComments, _tmpSuggestedShopId, _tmpMd5);
        _result.add(_item);
      }
      // No ORDER BY is given, so the order of shops in the list is whatever order SQLite returns
      // the rows in.
      return _result;
    } finally {
      // Closing in finally releases the statement even when a column lookup or a conversion throws
      // partway through the rows.
      _stmt.close();
    }
  }

  /**
   * Reads a single shop for observeShopByCompCode. It returns null when no row matches, and
   * otherwise the entity built from the first row returned.
   */
  public final ServiceShopEntity queryShopByCompCode(final String compCode,
      final SQLiteConnection _connection) {
    // LIMIT 1 caps the result at one row. If several rows share the comp code, which one comes
    // back is not fixed, because the query has no ORDER BY.
    final String _sql = "SELECT * FROM shop WHERE comp_code=? LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null compCode binds NULL, and `comp_code=NULL` never matches. The result is then null,
      // not a shop with a null comp code.
      if (compCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, compCode);
      }
      // Uses the same name-based lookup as the vehicle query. All three readers repeat the list,
      // so renaming a column means changing all three.
      final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
      final int _cursorIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
      final int _cursorIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company_name");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
      final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
      final int _cursorIndexOfDranonia4Life = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dranonia_4_life");
      final int _cursorIndexOfShopLoyalty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_loyalty");
      final int _cursorIndexOfIsTradeInLeadsEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_trade_in_leads_eligible");
      final int _cursorIndexOfDealer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer");
      final int _cursorIndexOfFavoritesToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_today");
      final int _cursorIndexOfFavoritesLastWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_last_week");
      final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_no");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
      final int _cursorIndexOfTopMakes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_makes");
      final int _cursorIndexOfTopServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_services");
      final int _cursorIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "web_address");
      final int _cursorIndexOfDetailPageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail_page_url");
      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zip_code");
      final int _cursorIndexOfHasServiceAdvantage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_service_advantage");
      final int _cursorIndexOfAverageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "average_rating");
      final int _cursorIndexOfNumberOfReviews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_of_reviews");
      final int _cursorIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
      final int _cursorIndexOfSalesForceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sales_force_id");
      final int _cursorIndexOfLifetimeBadge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime_badge");
      final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_code");
      final int _cursorIndexOfFranchisePartners = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "franchise_partners");
      final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
      final int _cursorIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
      final int _cursorIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
      final int _cursorIndexOfShopDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_description");
      final int _cursorIndexOfCouponParticipant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupon_participant");
      final int _cursorIndexOfAppointmentUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_url");
      final int _cursorIndexOfAppointmentNeeded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_needed");
      final int _cursorIndexOfServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "services");
      final int _cursorIndexOfSpecialties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialties");
      final int _cursorIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
      final int _cursorIndexOfServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_hours");
      final int _cursorIndexOfCompressedServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressed_service_hours");
      final int _cursorIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_url");
      final ServiceShopEntity _result;
      // A single step() replaces the loop: true means a row is available to read, false means no
      // row matched.
      if (_stmt.step()) {
        final String _tmpAddress;
        if (_stmt.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
        }
        final String _tmpCity;
        if (_stmt.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _stmt.getText(_cursorIndexOfCity);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_cursorIndexOfSlug);
        }
        // The comp code read back here is the key the delete and update adapters match on. An
        // entity loaded here can be passed to them to affect the same row.
        final String _tmpCompCode;
        if (_stmt.isNull(_cursorIndexOfCompCode)) {
          _tmpCompCode = null;
        } else {
          _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
        }
        final String _tmpCompanyName;
        if (_stmt.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName);
        }
        final Float _tmpDistance;
        if (_stmt.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = (float) (_stmt.getDouble(_cursorIndexOfDistance));
        }
        final Float _tmpLatitude;
        if (_stmt.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = (float) (_stmt.getDouble(_cursorIndexOfLatitude));
        }
        final Float _tmpLongitude;
        if (_stmt.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = (float) (_stmt.getDouble(_cursorIndexOfLongitude));
        }
        // Same rule as the list readers: any nonzero value is true. The extra local only holds the
        // narrowed integer before the comparison.
        final boolean _tmpDranonia4Life;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_cursorIndexOfDranonia4Life));
        _tmpDranonia4Life = _tmp != 0;
        final boolean _tmpShopLoyalty;
        _tmpShopLoyalty = (int) (_stmt.getLong(_cursorIndexOfShopLoyalty)) != 0;
        final boolean _tmpIsTradeInLeadsEligible;
        _tmpIsTradeInLeadsEligible = (int) (_stmt.getLong(_cursorIndexOfIsTradeInLeadsEligible)) != 0;
        final boolean _tmpDealer;
        _tmpDealer = (int) (_stmt.getLong(_cursorIndexOfDealer)) != 0;
        final int _tmpFavoritesToday;
        _tmpFavoritesToday = (int) (_stmt.getLong(_cursorIndexOfFavoritesToday));
        final int _tmpFavoritesLastWeek;
        _tmpFavoritesLastWeek = (int) (_stmt.getLong(_cursorIndexOfFavoritesLastWeek));
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
        }
        final String _tmpState;
        if (_stmt.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _stmt.getText(_cursorIndexOfState);
        }
        final List<String> _tmpTopMakes;
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfTopMakes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfTopMakes);
        }
        _tmpTopMakes = this.converters.stringToList(_tmp_1);
        final List<String> _tmpTopServices;
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfTopServices)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfTopServices);
        }
        _tmpTopServices = this.converters.stringToList(_tmp_2);
        final String _tmpWebAddress;
        if (_stmt.isNull(_cursorIndexOfWebAddress)) {
          _tmpWebAddress = null;
        } else {
          _tmpWebAddress = _stmt.getText(_cursorIndexOfWebAddress);
        }
        final String _tmpDetailPageUrl;
        if (_stmt.isNull(_cursorIndexOfDetailPageUrl)) {
          _tmpDetailPageUrl = null;
        } else {
          _tmpDetailPageUrl = _stmt.getText(_cursorIndexOfDetailPageUrl);
        }
        final String _tmpZipCode;
        if (_stmt.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _stmt.getText(_cursorIndexOfZipCode);
        }
        final Boolean _tmpHasServiceAdvantage;
        final Integer _tmp_3;
        if (_stmt.isNull(_cursorIndexOfHasServiceAdvantage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfHasServiceAdvantage));
        }
        if (_tmp_3 == null) {
          _tmpHasServiceAdvantage = null;
        } else {
          _tmpHasServiceAdvantage = _tmp_3 != 0;
        }
        final Float _tmpAverageRating;
        if (_stmt.isNull(_cursorIndexOfAverageRating)) {
          _tmpAverageRating = null;
        } else {
          _tmpAverageRating = (float) (_stmt.getDouble(_cursorIndexOfAverageRating));
        }
        final Integer _tmpNumberOfReviews;
        if (_stmt.isNull(_cursorIndexOfNumberOfReviews)) {
          _tmpNumberOfReviews = null;
        } else {
          _tmpNumberOfReviews = (int) (_stmt.getLong(_cursorIndexOfNumberOfReviews));
        }
        final Boolean _tmpIsActive;
        final Integer _tmp_4;
        if (_stmt.isNull(_cursorIndexOfIsActive)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsActive));
        }
        if (_tmp_4 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_4 != 0;
        }
        final String _tmpSalesForceId;
        if (_stmt.isNull(_cursorIndexOfSalesForceId)) {
          _tmpSalesForceId = null;
        } else {
          _tmpSalesForceId = _stmt.getText(_cursorIndexOfSalesForceId);
        }
        final boolean _tmpLifetimeBadge;
        _tmpLifetimeBadge = (int) (_stmt.getLong(_cursorIndexOfLifetimeBadge)) != 0;
        final String _tmpCountryCode;
        if (_stmt.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _stmt.getText(_cursorIndexOfCountryCode);
        }
        final List<String> _tmpFranchisePartners;
        final String _tmp_5;
        if (_stmt.isNull(_cursorIndexOfFranchisePartners)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_cursorIndexOfFranchisePartners);
        }
        _tmpFranchisePartners = this.converters.stringToList(_tmp_5);
        final String _tmpComments;
        if (_stmt.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _stmt.getText(_cursorIndexOfComments);
        }
        final Long _tmpSuggestedShopId;
        if (_stmt.isNull(_cursorIndexOfSuggestedShopId)) {
          _tmpSuggestedShopId = null;
        } else {
          _tmpSuggestedShopId = _stmt.getLong(_cursorIndexOfSuggestedShopId);
        }
        final String _tmpMd5;
        if (_stmt.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _stmt.getText(_cursorIndexOfMd5);
        }
        final String _tmpShopDescription;
        if (_stmt.isNull(_cursorIndexOfShopDescription)) {
          _tmpShopDescription = null;
        } else {
          _tmpShopDescription = _stmt.getText(_cursorIndexOfShopDescription);
        }
        final Boolean _tmpCouponParticipant;
        final Integer _tmp_6;
        if (_stmt.isNull(_cursorIndexOfCouponParticipant)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfCouponParticipant));
        }
        if (_tmp_6 == null) {
          _tmpCouponParticipant = null;
        } else {
          _tmpCouponParticipant = _tmp_6 != 0;
        }
        final String _tmpAppointmentUrl;
        if (_stmt.isNull(_cursorIndexOfAppointmentUrl)) {
          _tmpAppointmentUrl = null;
        } else {
          _tmpAppointmentUrl = _stmt.getText(_cursorIndexOfAppointmentUrl);
        }
        final Boolean _tmpAppointmentNeeded;
        final Integer _tmp_7;
        if (_stmt.isNull(_cursorIndexOfAppointmentNeeded)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfAppointmentNeeded));
        }
        if (_tmp_7 == null) {
          _tmpAppointmentNeeded = null;
        } else {
          _tmpAppointmentNeeded = _tmp_7 != 0;
        }
        final String _tmpServices;
        if (_stmt.isNull(_cursorIndexOfServices)) {
          _tmpServices = null;
        } else {
          _tmpServices = _stmt.getText(_cursorIndexOfServices);
        }
        final String _tmpSpecialties;
        if (_stmt.isNull(_cursorIndexOfSpecialties)) {
          _tmpSpecialties = null;
        } else {
          _tmpSpecialties = _stmt.getText(_cursorIndexOfSpecialties);
        }
        final String _tmpAmenities;
        if (_stmt.isNull(_cursorIndexOfAmenities)) {
          _tmpAmenities = null;
        } else {
          _tmpAmenities = _stmt.getText(_cursorIndexOfAmenities);
        }
        final String _tmpServiceHours;
        if (_stmt.isNull(_cursorIndexOfServiceHours)) {
          _tmpServiceHours = null;
        } else {
          _tmpServiceHours = _stmt.getText(_cursorIndexOfServiceHours);
        }
        final String _tmpCompressedServiceHours;
        if (_stmt.isNull(_cursorIndexOfCompressedServiceHours)) {
          _tmpCompressedServiceHours = null;
        } else {
          _tmpCompressedServiceHours = _stmt.getText(_cursorIndexOfCompressedServiceHours);
        }
        final String _tmpLogoUrl;
        if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl);
        }
        // Same two-step construction as the list readers, so the returned entity always has a
        // non-null profile.
        final ShopProfileEntity _tmpShopProfile = new ShopProfileEntity(_tmpShopDescription, _tmpCouponParticipant, _tmpAppointmentUrl, _tmpAppointmentNeeded, _tmpServices, _tmpSpecialties, _tmpAmenities, _tmpServiceHours, _tmpCompressedServiceHours, _tmpLogoUrl);
        _result = new ServiceShopEntity(_tmpAddress, _tmpCity, _tmpSlug, _tmpCompCode, _tmpCompanyName, _tmpDistance, _tmpLatitude, _tmpLongitude, _tmpDranonia4Life, _tmpShopLoyalty, _tmpIsTradeInLeadsEligible, _tmpDealer, _tmpFavoritesToday, _tmpFavoritesLastWeek, _tmpPhoneNumber, _tmpState, _tmpTopMakes, _tmpTopServices, _tmpWebAddress, _tmpDetailPageUrl, _tmpZipCode, _tmpHasServiceAdvantage, _tmpShopProfile, _tmpAverageRating, _tmpNumberOfReviews, _tmpIsActive, _tmpSalesForceId, _tmpLifetimeBadge, _tmpCountryCode, _tmpFranchisePartners, _tmpComments, _tmpSuggestedShopId, _tmpMd5);
      } else {
        // Null means no shop with this comp code. Through observeShopByCompCode, this arrives as a
        // null emission rather than as an error.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Matches company_name with `=`, so it returns every row whose stored name compares equal,
   * possibly several, and an empty list when none do. The name is passed to queryShopList as the
   * value for its single placeholder. The flags request a read-only connection with no
   * transaction.
   */
  @Override
  public Object findShopsByName(final String name,
      final Continuation<? super List<ServiceShopEntity>> continuation) {
    return DBUtil.performSuspending(database, true, false,
        _connection -> ShopDaoImpl.this.queryShopList("SELECT * FROM shop WHERE company_name=?", name, _connection), continuation);
  }

  /**
   * Reuses the general list reader with LIMIT 1, so the list has zero or one element. A null
   * compCode gives an empty list, because `comp_code=NULL` matches no row.
   */
  public final List<ServiceShopEntity> queryShopListByCompCode(final String compCode,
      final SQLiteConnection _connection) {
    return queryShopList("SELECT * FROM shop WHERE comp_code=? LIMIT 1", compCode, _connection);
  }

  /**
   * Runs any SELECT with exactly one placeholder, binding the compCode argument to it whatever
   * column the SQL compares. For example, findShopsByName compares it with company_name. The SQL
   * must return all 42 `shop` columns under these names, or the lookups below throw.
   */
  public final List<ServiceShopEntity> queryShopList(final String _sql, final String compCode,
      final SQLiteConnection _connection) {
    // An error in _sql is raised by prepare, before the try, so in that case there is no statement
    // to close.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null value binds NULL. An equality test against NULL matches nothing, so the list comes
      // back empty.
      if (compCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, compCode);
      }
      // Any SQL passed in must select columns under exactly these names. Selecting only some
      // columns, or renaming them with aliases, makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
      final int _cursorIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
      final int _cursorIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company_name");
      final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
      final int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
      final int _cursorIndexOfDranonia4Life = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dranonia_4_life");
      final int _cursorIndexOfShopLoyalty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_loyalty");
      final int _cursorIndexOfIsTradeInLeadsEligible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_trade_in_leads_eligible");
      final int _cursorIndexOfDealer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealer");
      final int _cursorIndexOfFavoritesToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_today");
      final int _cursorIndexOfFavoritesLastWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorites_last_week");
      final int _cursorIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_no");
      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
      final int _cursorIndexOfTopMakes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_makes");
      final int _cursorIndexOfTopServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "top_services");
      final int _cursorIndexOfWebAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "web_address");
      final int _cursorIndexOfDetailPageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail_page_url");
      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zip_code");
      final int _cursorIndexOfHasServiceAdvantage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_service_advantage");
      final int _cursorIndexOfAverageRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "average_rating");
      final int _cursorIndexOfNumberOfReviews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number_of_reviews");
      final int _cursorIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
      final int _cursorIndexOfSalesForceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sales_force_id");
      final int _cursorIndexOfLifetimeBadge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetime_badge");
      final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_code");
      final int _cursorIndexOfFranchisePartners = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "franchise_partners");
      final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
      final int _cursorIndexOfSuggestedShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedShopId");
      final int _cursorIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md5");
      final int _cursorIndexOfShopDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_description");
      final int _cursorIndexOfCouponParticipant = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupon_participant");
      final int _cursorIndexOfAppointmentUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_url");
      final int _cursorIndexOfAppointmentNeeded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointment_needed");
      final int _cursorIndexOfServices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "services");
      final int _cursorIndexOfSpecialties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialties");
      final int _cursorIndexOfAmenities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amenities");
      final int _cursorIndexOfServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_hours");
      final int _cursorIndexOfCompressedServiceHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compressed_service_hours");
      final int _cursorIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_url");
      final List<ServiceShopEntity> _result = new ArrayList<ServiceShopEntity>();
      // The loop collects every matching row. When called from findShopsByName, all shops with an
      // equal company name appear, in no guaranteed order.
      while (_stmt.step()) {
        final ServiceShopEntity _item;
        final String _tmpAddress;
        if (_stmt.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
        }
        final String _tmpCity;
        if (_stmt.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _stmt.getText(_cursorIndexOfCity);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_cursorIndexOfSlug);
        }
        final String _tmpCompCode;
        if (_stmt.isNull(_cursorIndexOfCompCode)) {
          _tmpCompCode = null;
        } else {
          _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
        }
        final String _tmpCompanyName;
        if (_stmt.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName);
        }
        final Float _tmpDistance;
        if (_stmt.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = (float) (_stmt.getDouble(_cursorIndexOfDistance));
        }
        final Float _tmpLatitude;
        if (_stmt.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = (float) (_stmt.getDouble(_cursorIndexOfLatitude));
        }
        final Float _tmpLongitude;
        if (_stmt.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = (float) (_stmt.getDouble(_cursorIndexOfLongitude));
        }
        final boolean _tmpDranonia4Life;
        _tmpDranonia4Life = (int) (_stmt.getLong(_cursorIndexOfDranonia4Life)) != 0;
        final boolean _tmpShopLoyalty;
        _tmpShopLoyalty = (int) (_stmt.getLong(_cursorIndexOfShopLoyalty)) != 0;
        final boolean _tmpIsTradeInLeadsEligible;
        _tmpIsTradeInLeadsEligible = (int) (_stmt.getLong(_cursorIndexOfIsTradeInLeadsEligible)) != 0;
        final boolean _tmpDealer;
        _tmpDealer = (int) (_stmt.getLong(_cursorIndexOfDealer)) != 0;
        final int _tmpFavoritesToday;
        _tmpFavoritesToday = (int) (_stmt.getLong(_cursorIndexOfFavoritesToday));
        final int _tmpFavoritesLastWeek;
        _tmpFavoritesLastWeek = (int) (_stmt.getLong(_cursorIndexOfFavoritesLastWeek));
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber);
        }
        final String _tmpState;
        if (_stmt.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _stmt.getText(_cursorIndexOfState);
        }
        final List<String> _tmpTopMakes;
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfTopMakes)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfTopMakes);
        }
        _tmpTopMakes = this.converters.stringToList(_tmp);
        final List<String> _tmpTopServices;
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfTopServices)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfTopServices);
        }
        _tmpTopServices = this.converters.stringToList(_tmp_1);
        final String _tmpWebAddress;
        if (_stmt.isNull(_cursorIndexOfWebAddress)) {
          _tmpWebAddress = null;
        } else {
          _tmpWebAddress = _stmt.getText(_cursorIndexOfWebAddress);
        }
        final String _tmpDetailPageUrl;
        if (_stmt.isNull(_cursorIndexOfDetailPageUrl)) {
          _tmpDetailPageUrl = null;
        } else {
          _tmpDetailPageUrl = _stmt.getText(_cursorIndexOfDetailPageUrl);
        }
        final String _tmpZipCode;
        if (_stmt.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _stmt.getText(_cursorIndexOfZipCode);
        }
        final Boolean _tmpHasServiceAdvantage;
        final Integer _tmp_2;
        if (_stmt.isNull(_cursorIndexOfHasServiceAdvantage)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfHasServiceAdvantage));
        }
        if (_tmp_2 == null) {
          _tmpHasServiceAdvantage = null;
        } else {
          _tmpHasServiceAdvantage = _tmp_2 != 0;
        }
        final Float _tmpAverageRating;
        if (_stmt.isNull(_cursorIndexOfAverageRating)) {
          _tmpAverageRating = null;
        } else {
          _tmpAverageRating = (float) (_stmt.getDouble(_cursorIndexOfAverageRating));
        }
        final Integer _tmpNumberOfReviews;
        if (_stmt.isNull(_cursorIndexOfNumberOfReviews)) {
          _tmpNumberOfReviews = null;
        } else {
          _tmpNumberOfReviews = (int) (_stmt.getLong(_cursorIndexOfNumberOfReviews));
        }
        final Boolean _tmpIsActive;
        final Integer _tmp_3;
        if (_stmt.isNull(_cursorIndexOfIsActive)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsActive));
        }
        if (_tmp_3 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_3 != 0;
        }
        final String _tmpSalesForceId;
        if (_stmt.isNull(_cursorIndexOfSalesForceId)) {
          _tmpSalesForceId = null;
        } else {
          _tmpSalesForceId = _stmt.getText(_cursorIndexOfSalesForceId);
        }
        final boolean _tmpLifetimeBadge;
        _tmpLifetimeBadge = (int) (_stmt.getLong(_cursorIndexOfLifetimeBadge)) != 0;
        final String _tmpCountryCode;
        if (_stmt.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _stmt.getText(_cursorIndexOfCountryCode);
        }
        final List<String> _tmpFranchisePartners;
        final String _tmp_4;
        if (_stmt.isNull(_cursorIndexOfFranchisePartners)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_cursorIndexOfFranchisePartners);
        }
        _tmpFranchisePartners = this.converters.stringToList(_tmp_4);
        final String _tmpComments;
        if (_stmt.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _stmt.getText(_cursorIndexOfComments);
        }
        final Long _tmpSuggestedShopId;
        if (_stmt.isNull(_cursorIndexOfSuggestedShopId)) {
          _tmpSuggestedShopId = null;
        } else {
          _tmpSuggestedShopId = _stmt.getLong(_cursorIndexOfSuggestedShopId);
        }
        final String _tmpMd5;
        if (_stmt.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _stmt.getText(_cursorIndexOfMd5);
        }
        final String _tmpShopDescription;
        if (_stmt.isNull(_cursorIndexOfShopDescription)) {
          _tmpShopDescription = null;
        } else {
          _tmpShopDescription = _stmt.getText(_cursorIndexOfShopDescription);
        }
        final Boolean _tmpCouponParticipant;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfCouponParticipant)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfCouponParticipant));
        }
        if (_tmp_5 == null) {
          _tmpCouponParticipant = null;
        } else {
          _tmpCouponParticipant = _tmp_5 != 0;
        }
        final String _tmpAppointmentUrl;
        if (_stmt.isNull(_cursorIndexOfAppointmentUrl)) {
          _tmpAppointmentUrl = null;
        } else {
          _tmpAppointmentUrl = _stmt.getText(_cursorIndexOfAppointmentUrl);
        }
        final Boolean _tmpAppointmentNeeded;
        final Integer _tmp_6;
        if (_stmt.isNull(_cursorIndexOfAppointmentNeeded)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfAppointmentNeeded));
        }
        if (_tmp_6 == null) {
          _tmpAppointmentNeeded = null;
        } else {
          _tmpAppointmentNeeded = _tmp_6 != 0;
        }
        final String _tmpServices;
        if (_stmt.isNull(_cursorIndexOfServices)) {
          _tmpServices = null;
        } else {
          _tmpServices = _stmt.getText(_cursorIndexOfServices);
        }
        final String _tmpSpecialties;
        if (_stmt.isNull(_cursorIndexOfSpecialties)) {
          _tmpSpecialties = null;
        } else {
          _tmpSpecialties = _stmt.getText(_cursorIndexOfSpecialties);
        }
        final String _tmpAmenities;
        if (_stmt.isNull(_cursorIndexOfAmenities)) {
          _tmpAmenities = null;
        } else {
          _tmpAmenities = _stmt.getText(_cursorIndexOfAmenities);
        }
        final String _tmpServiceHours;
        if (_stmt.isNull(_cursorIndexOfServiceHours)) {
          _tmpServiceHours = null;
        } else {
          _tmpServiceHours = _stmt.getText(_cursorIndexOfServiceHours);
        }
        final String _tmpCompressedServiceHours;
        if (_stmt.isNull(_cursorIndexOfCompressedServiceHours)) {
          _tmpCompressedServiceHours = null;
        } else {
          _tmpCompressedServiceHours = _stmt.getText(_cursorIndexOfCompressedServiceHours);
        }
        final String _tmpLogoUrl;
        if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl);
        }
        // As in the other readers, a profile is built for every row even when all its columns are
        // NULL.
        final ShopProfileEntity _tmpShopProfile = new ShopProfileEntity(_tmpShopDescription, _tmpCouponParticipant, _tmpAppointmentUrl, _tmpAppointmentNeeded, _tmpServices, _tmpSpecialties, _tmpAmenities, _tmpServiceHours, _tmpCompressedServiceHours, _tmpLogoUrl);
        _item = new ServiceShopEntity(_tmpAddress, _tmpCity, _tmpSlug, _tmpCompCode, _tmpCompanyName, _tmpDistance, _tmpLatitude, _tmpLongitude, _tmpDranonia4Life, _tmpShopLoyalty, _tmpIsTradeInLeadsEligible, _tmpDealer, _tmpFavoritesToday, _tmpFavoritesLastWeek, _tmpPhoneNumber, _tmpState, _tmpTopMakes, _tmpTopServices, _tmpWebAddress, _tmpDetailPageUrl, _tmpZipCode, _tmpHasServiceAdvantage, _tmpShopProfile, _tmpAverageRating, _tmpNumberOfReviews, _tmpIsActive, _tmpSalesForceId, _tmpLifetimeBadge, _tmpCountryCode, _tmpFranchisePartners, _tmpComments, _tmpSuggestedShopId, _tmpMd5);
        _result.add(_item);
      }
      // Returns an empty list, never null, when no row matches.
      return _result;
    } finally {
      // The statement is closed here whether the loop finished or threw. The connection stays open
      // for the Room helper that supplied it.
      _stmt.close();
    }
  }

  // This DAO needs no additional type converter classes.
  public static List<Class<?>> emptyTypeList() {
    // Collections.EMPTY_LIST is a shared, immutable, raw-typed list. Adding to it throws
    // UnsupportedOperationException, so callers must only read it.
    return Collections.EMPTY_LIST;
  }

  /**
   * Static accessor that returns the converter of the given instance. It is the same object the
   * adapters and readers use, not a copy, so any state it holds is shared with them.
   */
  public static StringListConverter getConverters(final ShopDaoImpl _this) {
    return _this.converters;
  }
}
