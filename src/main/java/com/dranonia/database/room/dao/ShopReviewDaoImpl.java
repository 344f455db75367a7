/*
 * Persists shop reviews in the shop_review table and reads them back through Room. Ten columns
 * hold a review's own fields, and its nullable latest approved shop response, a
 * ShopReviewAnswerEntity, is flattened into three more review_response_* columns of the same row.
 * Date fields pass through the shared timestampConverter: dateToMillis runs before binding and
 * millisToDate after reading, and a null Long stands for a missing date. Writes run as suspending
 * transactions through DBUtil.performSuspending. getShopReviewEntities wraps
 * queryReviewsByCompCode in a Flow that queries again whenever shop_review changes.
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
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.DateConverter;
import com.dranonia.database.room.entity.ShopReviewAnswerEntity;
import com.dranonia.database.room.entity.ShopReviewEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopReviewDaoImpl extends ShopReviewDao {
  // Database used both by the suspending writes and by the observed query.
  public final RoomDatabase database;

  // Insert that fails the statement on a key conflict rather than replacing the row already
  // stored.
  public final EntityInsertAdapter<ShopReviewEntity> shopReviewInsertionAdapter;

  // INSERT OR REPLACE; insert() uses this adapter, so saving a review whose _id already exists
  // overwrites that row.
  public final EntityInsertAdapter<ShopReviewEntity> shopReviewReplaceAdapter;

  // Deletes by _id only; a review with a null id binds NULL and matches no row.
  public final EntityDeleteOrUpdateAdapter<ShopReviewEntity> shopReviewDeletionAdapter;

  // Rewrites all thirteen columns of the row with the entity's own id, and position 14 supplies
  // the WHERE key.
  public final EntityDeleteOrUpdateAdapter<ShopReviewEntity> shopReviewUpdateAdapter;

  // One converter instance is shared by the four adapters and the reader to turn Date values into
  // Long and back; its Long results may be null, and the adapters bind those as NULL.
  public final DateConverter timestampConverter = new DateConverter();

  public ShopReviewDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.shopReviewInsertionAdapter = new EntityInsertAdapter<ShopReviewEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `shop_review` (`_id`,`review_id`,`review_rating`,`review_title`,`review_comments`,`review_date`,`review_last_updated`,`review_tran_date`,`review_comp_code`,`review_reviewer`,`review_response_comments`,`review_response_last_updated`,`review_response_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ShopReviewEntity entity) {
        // Indexes 1 to 13 follow the column list in createQuery: the id and rating are bound as
        // integers, the server id and other strings as text.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getServerId());
        }
        if (entity.getRating() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRating());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getComments() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getComments());
        }
        // The date is converted first and the resulting Long is checked, so a null date, or a null
        // conversion result, is stored as NULL.
        final Long _tmp = timestampConverter.dateToMillis(entity.getReviewDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Long _tmp_1 = timestampConverter.dateToMillis(entity.getLastUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Long _tmp_2 = timestampConverter.dateToMillis(entity.getTranDate());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        if (entity.getCompCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCompCode());
        }
        if (entity.getReviewer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getReviewer());
        }
        // The response is embedded: its three fields go to columns 11 to 13 of this same row, not
        // to a separate table.
        final ShopReviewAnswerEntity _answerEntity = entity.getLatestApprovedShopResponse();
        if (_answerEntity != null) {
          if (_answerEntity.getComments() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _answerEntity.getComments());
          }
          final Long _tmp_3 = timestampConverter.dateToMillis(_answerEntity.getLastUpdated());
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmp_3);
          }
          final Long _tmp_4 = timestampConverter.dateToMillis(_answerEntity.getResponseDate());
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmp_4);
          }
        } else {
          // With no response, all three response columns are NULL, which is exactly the pattern
          // the reader treats as having no response.
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    this.shopReviewReplaceAdapter = new EntityInsertAdapter<ShopReviewEntity>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shop_review` (`_id`,`review_id`,`review_rating`,`review_title`,`review_comments`,`review_date`,`review_last_updated`,`review_tran_date`,`review_comp_code`,`review_reviewer`,`review_response_comments`,`review_response_last_updated`,`review_response_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same thirteen-column binding as the plain insert; only the conflict clause in createQuery
      // differs.
      @Override
      public void bind(final SQLiteStatement statement,
          final ShopReviewEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getServerId());
        }
        if (entity.getRating() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRating());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getComments() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getComments());
        }
        final Long _tmp = timestampConverter.dateToMillis(entity.getReviewDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Long _tmp_1 = timestampConverter.dateToMillis(entity.getLastUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Long _tmp_2 = timestampConverter.dateToMillis(entity.getTranDate());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        if (entity.getCompCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCompCode());
        }
        if (entity.getReviewer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getReviewer());
        }
        final ShopReviewAnswerEntity _answerEntity = entity.getLatestApprovedShopResponse();
        if (_answerEntity != null) {
          if (_answerEntity.getComments() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _answerEntity.getComments());
          }
          final Long _tmp_3 = timestampConverter.dateToMillis(_answerEntity.getLastUpdated());
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmp_3);
          }
          final Long _tmp_4 = timestampConverter.dateToMillis(_answerEntity.getResponseDate());
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmp_4);
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    this.shopReviewDeletionAdapter = new EntityDeleteOrUpdateAdapter<ShopReviewEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `shop_review` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ShopReviewEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.shopReviewUpdateAdapter = new EntityDeleteOrUpdateAdapter<ShopReviewEntity>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `shop_review` SET `_id` = ?,`review_id` = ?,`review_rating` = ?,`review_title` = ?,`review_comments` = ?,`review_date` = ?,`review_last_updated` = ?,`review_tran_date` = ?,`review_comp_code` = ?,`review_reviewer` = ?,`review_response_comments` = ?,`review_response_last_updated` = ?,`review_response_date` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final ShopReviewEntity entity) {
        // Same thirteen-column binding as the inserts, followed by index 14, which repeats the id
        // for the WHERE clause.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getServerId());
        }
        if (entity.getRating() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRating());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getComments() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getComments());
        }
        final Long _tmp = timestampConverter.dateToMillis(entity.getReviewDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Long _tmp_1 = timestampConverter.dateToMillis(entity.getLastUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Long _tmp_2 = timestampConverter.dateToMillis(entity.getTranDate());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        if (entity.getCompCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCompCode());
        }
        if (entity.getReviewer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getReviewer());
        }
        final ShopReviewAnswerEntity _answerEntity = entity.getLatestApprovedShopResponse();
        if (_answerEntity != null) {
          if (_answerEntity.getComments() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _answerEntity.getComments());
          }
          final Long _tmp_3 = timestampConverter.dateToMillis(_answerEntity.getLastUpdated());
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmp_3);
          }
          final Long _tmp_4 = timestampConverter.dateToMillis(_answerEntity.getResponseDate());
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmp_4);
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
        // WHERE _id = ? takes the same id as SET _id, so the key never changes, and a null id
        // updates no row.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    };
  }

  // Returns an empty list; the DateConverter is held as an instance field instead of being listed
  // here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<List<ShopReviewEntity>> getShopReviewEntities(final String compCode) {
    // The flow runs queryReviewsByCompCode outside a transaction and runs it again, emitting a
    // fresh list, whenever shop_review is written to.
    return FlowUtil.createFlow(database, false, new String[] {"shop_review"}, connection -> queryReviewsByCompCode(compCode, connection));
  }

  // Reads every column of each matching row and rebuilds the review with its embedded response.
  // The caller supplies an open connection, and the statement is closed before this returns or
  // throws.
  public final List queryReviewsByCompCode(String compcode, SQLiteConnection connection) {
    final String _sql = "SELECT * FROM shop_review WHERE review_comp_code=?";
    SQLiteStatement _stmt = connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binding NULL gives `review_comp_code = NULL`, which is never true, so a null compcode
      // yields an empty list rather than the reviews that have no code.
      if (compcode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, compcode);
      }
      // Each column index is looked up by name once, before the loop, so a missing column throws
      // here and not on the first row.
      final int _cursorIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _cursorIndexOfServerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_id");
      final int _cursorIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_rating");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_title");
      final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_comments");
      final int _cursorIndexOfReviewDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_date");
      final int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_last_updated");
      final int _cursorIndexOfTranDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_tran_date");
      final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_comp_code");
      final int _cursorIndexOfReviewer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_reviewer");
      final int _cursorIndexOfComments_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_response_comments");
      final int _cursorIndexOfLastUpdated_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_response_last_updated");
      final int _cursorIndexOfResponseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "review_response_date");
      final List<ShopReviewEntity> _result = new ArrayList<ShopReviewEntity>();
      // One ShopReviewEntity per row; a NULL in any column becomes a null field, not a default
      // value.
      while (_stmt.step()) {
        final Integer _tmpRecordId;
        if (_stmt.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          // _id and review_rating are read as longs and narrowed to int with a plain cast to fit
          // the entity's Integer fields.
          _tmpRecordId = (int) (_stmt.getLong(_cursorIndexOfRecordId));
        }
        final String _tmpServerId;
        if (_stmt.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _stmt.getText(_cursorIndexOfServerId);
        }
        final Integer _tmpRating;
        if (_stmt.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = (int) (_stmt.getLong(_cursorIndexOfRating));
        }
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpComments;
        if (_stmt.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _stmt.getText(_cursorIndexOfComments);
        }
        final Long _tmp;
        if (_stmt.isNull(_cursorIndexOfReviewDate)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_cursorIndexOfReviewDate);
        }
        // millisToDate receives null for a NULL column, so the resulting Date may be null.
        final Date _tmpReviewDate = timestampConverter.millisToDate(_tmp);
        final Long _tmp_1;
        if (_stmt.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = timestampConverter.millisToDate(_tmp_1);
        final Long _tmp_2;
        if (_stmt.isNull(_cursorIndexOfTranDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfTranDate);
        }
        final Date _tmpTranDate = timestampConverter.millisToDate(_tmp_2);
        final String _tmpCompCode;
        if (_stmt.isNull(_cursorIndexOfCompCode)) {
          _tmpCompCode = null;
        } else {
          _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
        }
        final String _tmpReviewer;
        if (_stmt.isNull(_cursorIndexOfReviewer)) {
          _tmpReviewer = null;
        } else {
          _tmpReviewer = _stmt.getText(_cursorIndexOfReviewer);
        }
        final ShopReviewAnswerEntity _tmpLatestApprovedShopResponse;
        // A response object is built only if at least one of its three columns is non-null. For
        // example, a saved response with null comments, null last-updated date and null response
        // date is stored as three NULLs and comes back as no response at all.
        if (((_stmt.isNull(_cursorIndexOfComments_1)) && (_stmt.isNull(_cursorIndexOfLastUpdated_1))) && (_stmt.isNull(_cursorIndexOfResponseDate))) {
          _tmpLatestApprovedShopResponse = null;
        } else {
          final String _tmpComments_1;
          if (_stmt.isNull(_cursorIndexOfComments_1)) {
            _tmpComments_1 = null;
          } else {
            _tmpComments_1 = _stmt.getText(_cursorIndexOfComments_1);
          }
          final Long _tmp_3;
          if (_stmt.isNull(_cursorIndexOfLastUpdated_1)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfLastUpdated_1);
          }
          final Date _tmpLastUpdated_1 = timestampConverter.millisToDate(_tmp_3);
          final Date _tmpResponseDate;
          final Long _tmp_4;
          if (_stmt.isNull(_cursorIndexOfResponseDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfResponseDate);
          }
          _tmpResponseDate = timestampConverter.millisToDate(_tmp_4);
          // The constructor arguments are comments, last-updated date and response date, the same
          // fields that bind reads through getComments, getLastUpdated and getResponseDate.
          _tmpLatestApprovedShopResponse = new ShopReviewAnswerEntity(_tmpComments_1,_tmpLastUpdated_1,_tmpResponseDate);
        }
        // The entity constructor takes the response before the reviewer, although in the column
        // order review_reviewer comes before the response columns.
        _result.add(new ShopReviewEntity(_tmpRecordId,_tmpServerId,_tmpRating,_tmpTitle,_tmpComments,_tmpReviewDate,_tmpLastUpdated,_tmpTranDate,_tmpCompCode,_tmpLatestApprovedShopResponse,_tmpReviewer));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Uses the OR REPLACE adapter, so a review whose _id already exists overwrites that row instead
  // of failing; the false and true flags request a writable connection inside a transaction.
  @Override
  public Object insert(final ShopReviewEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(database, false, true, _connection -> {
      shopReviewReplaceAdapter.insert(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final ShopReviewEntity entity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(database, false, true, _connection -> {
      // handle runs the UPDATE for this one entity; if no row has its id, nothing changes and no
      // error is raised.
      shopReviewUpdateAdapter.handle(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final ShopReviewEntity[] entities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(database, false, true, _connection -> {
      // handleMultiple deletes each entity by its id inside the one transaction, so either every
      // delete applies or, on a failure, none does.
      shopReviewDeletionAdapter.handleMultiple(_connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }
}
