/*
 * Keeps shop coupons in the shop_coupon table and offers a live view of one coupon per shop code.
 * The constructor builds four adapters that bind a coupon's seven columns and store the expiration
 * date as a Long from the shared DateConverter. insert, update and delete each run one adapter in
 * a suspending transaction. observeCouponByShopCompCode returns a Flow that re-queries whenever
 * shop_coupon changes. It emits the mapped coupon, or null when nothing matches.
 */
package com.dranonia.database.room.dao;

import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.DateConverter;
import com.dranonia.database.room.entity.ShopProfileCouponEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Subclass of ShopProfileCouponDao that carries out its data operations against shop_coupon.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopProfileCouponDaoImpl extends ShopProfileCouponDao {
  // Supplies connections for each statement and the table-change notifications that make the Flow
  // re-emit.
  public final RoomDatabase __db;

  // INSERT OR ABORT adapter: a conflicting coupon fails the statement; insert below uses the
  // replace adapter instead.
  public final EntityInsertAdapter<ShopProfileCouponEntity> __insertAdapterOfShopProfileCouponEntity;

  // Deletes by _id alone; the other coupon fields do not take part.
  public final EntityDeleteOrUpdateAdapter<ShopProfileCouponEntity> __deleteAdapterOfShopProfileCouponEntity;

  // Backs insert: a row conflicting on _id or another constraint is deleted and replaced by the
  // new coupon.
  public final EntityInsertAdapter<ShopProfileCouponEntity> __insertOrReplaceAdapterOfShopProfileCouponEntity;

  // Backs update; its eighth placeholder repeats _id as the WHERE key.
  public final EntityDeleteOrUpdateAdapter<ShopProfileCouponEntity> __updateAdapterOfShopProfileCouponEntity;

  // Converts expiration dates on write and on read, so the stored Long round-trips through one
  // instance.
  public final DateConverter __dateConverter = new DateConverter();

  public ShopProfileCouponDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfShopProfileCouponEntity = new EntityInsertAdapter<ShopProfileCouponEntity>() {
      @Override
      public String createQuery() {
        // Seven placeholders in column-list order; bind fills positions 1 to 7 to match.
        return "INSERT OR ABORT INTO `shop_coupon` (`_id`,`coupon_shop_comp_code`,`expiration_date`,`disclaimer`,`service`,`discount`,`coupon_code`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ShopProfileCouponEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getShopCompCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getShopCompCode());
        }
        // The expiration date is bound as a Long at position 3. A null result stores NULL, which
        // ORDER BY expiration_date DESC places after every dated coupon.
        final Long _tmp = __dateConverter.dateToMillis(entity.getExpirationDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getDisclaimer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisclaimer());
        }
        if (entity.getService() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getService());
        }
        if (entity.getDiscount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDiscount());
        }
        if (entity.getCouponCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCouponCode());
        }
      }
    };
    this.__deleteAdapterOfShopProfileCouponEntity = new EntityDeleteOrUpdateAdapter<ShopProfileCouponEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `shop_coupon` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ShopProfileCouponEntity entity) {
        // A null id binds NULL; `_id = NULL` is never true, so nothing is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__insertOrReplaceAdapterOfShopProfileCouponEntity = new EntityInsertAdapter<ShopProfileCouponEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shop_coupon` (`_id`,`coupon_shop_comp_code`,`expiration_date`,`disclaimer`,`service`,`discount`,`coupon_code`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ShopProfileCouponEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getShopCompCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getShopCompCode());
        }
        final Long _tmp = __dateConverter.dateToMillis(entity.getExpirationDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getDisclaimer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisclaimer());
        }
        if (entity.getService() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getService());
        }
        if (entity.getDiscount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDiscount());
        }
        if (entity.getCouponCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCouponCode());
        }
      }
    };
    this.__updateAdapterOfShopProfileCouponEntity = new EntityDeleteOrUpdateAdapter<ShopProfileCouponEntity>() {
      @Override
      public String createQuery() {
        // _id is set and matched from the same getter, so an update never moves a coupon to
        // another key.
        return "UPDATE OR ABORT `shop_coupon` SET `_id` = ?,`coupon_shop_comp_code` = ?,`expiration_date` = ?,`disclaimer` = ?,`service` = ?,`discount` = ?,`coupon_code` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ShopProfileCouponEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getShopCompCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getShopCompCode());
        }
        final Long _tmp = __dateConverter.dateToMillis(entity.getExpirationDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getDisclaimer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisclaimer());
        }
        if (entity.getService() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getService());
        }
        if (entity.getDiscount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDiscount());
        }
        if (entity.getCouponCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCouponCode());
        }
        // Position 8 is the WHERE key; a null id means no row is updated.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
  }

  @Override
  public Flow<ShopProfileCouponEntity> observeCouponByShopCompCode(final String shopCompCode) {
    // With ORDER BY expiration_date DESC and LIMIT 1, when a shop has several coupons, the one
    // that expires last is observed.
    final String _sql = "SELECT * FROM shop_coupon WHERE coupon_shop_comp_code=? ORDER BY expiration_date DESC LIMIT 1";
    // Re-runs after every change to shop_coupon and emits the current top coupon each time; the
    // false means the query runs outside a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"shop_coupon"}, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null code binds NULL, and equality with NULL is never true, so the Flow emits null.
        if (shopCompCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shopCompCode);
        }
        // Columns are found by name because of SELECT *; a missing column throws instead of
        // reading the wrong slot.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfShopCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupon_shop_comp_code");
        final int _columnIndexOfExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration_date");
        final int _columnIndexOfDisclaimer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disclaimer");
        final int _columnIndexOfService = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
        final int _columnIndexOfCouponCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupon_code");
        final ShopProfileCouponEntity _result;
        // With no matching row the Flow emits null rather than throwing.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Unlike the integer ids elsewhere, _id here is kept as a full long for the entity's
            // Long id.
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpShopCompCode;
          if (_stmt.isNull(_columnIndexOfShopCompCode)) {
            _tmpShopCompCode = null;
          } else {
            _tmpShopCompCode = _stmt.getText(_columnIndexOfShopCompCode);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfExpirationDate);
          }
          final Date _tmpExpirationDate;
          // The Long, or null for a NULL column, goes back through the converter used on write.
          _tmpExpirationDate = __dateConverter.millisToDate(_tmp);
          final String _tmpDisclaimer;
          if (_stmt.isNull(_columnIndexOfDisclaimer)) {
            _tmpDisclaimer = null;
          } else {
            _tmpDisclaimer = _stmt.getText(_columnIndexOfDisclaimer);
          }
          final String _tmpService;
          if (_stmt.isNull(_columnIndexOfService)) {
            _tmpService = null;
          } else {
            _tmpService = _stmt.getText(_columnIndexOfService);
          }
          final String _tmpDiscount;
          if (_stmt.isNull(_columnIndexOfDiscount)) {
            _tmpDiscount = null;
          } else {
            _tmpDiscount = _stmt.getText(_columnIndexOfDiscount);
          }
          final String _tmpCouponCode;
          if (_stmt.isNull(_columnIndexOfCouponCode)) {
            _tmpCouponCode = null;
          } else {
            _tmpCouponCode = _stmt.getText(_columnIndexOfCouponCode);
          }
          // The arguments follow the entity constructor's parameter order; the name-based indices
          // make column order irrelevant.
          _result = new ShopProfileCouponEntity(_tmpId,_tmpShopCompCode,_tmpExpirationDate,_tmpDisclaimer,_tmpService,_tmpDiscount,_tmpCouponCode);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally frees the statement on every run of the Flow, including runs that
        // throw.
        _stmt.close();
      }
    });
  }

  // Empty because DateConverter is created in this class's own field initializer, so none has to
  // be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ShopProfileCouponEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Replace semantics: saving a coupon whose _id exists overwrites it, and any active Flow
      // over shop_coupon then re-queries.
      __insertOrReplaceAdapterOfShopProfileCouponEntity.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final ShopProfileCouponEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Runs the UPDATE OR ABORT once; a constraint violation aborts it and the error reaches the
      // caller.
      __updateAdapterOfShopProfileCouponEntity.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final ShopProfileCouponEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      // Deletes each coupon by _id within one transaction; an empty array changes nothing and an
      // entity with a null id matches no row.
      __deleteAdapterOfShopProfileCouponEntity.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
