// Stand-in for SqlBrite 3 (com.squareup.sqlbrite3:sqlbrite) on androidx.sqlite: the served 3.2.0 takes the pre-AndroidX
// android.arch.persistence.db types, which the app (on Room 2.8 / androidx.sqlite) cannot pass. SqlBrite: wraps a database helper or a content resolver so
// that queries become Observables that emit again whenever their tables (or URIs) change.
package com.squareup.sqlbrite3;

import android.content.ContentResolver;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import io.reactivex.Scheduler;

public final class SqlBrite {
  final Logger logger;

  SqlBrite(Logger logger) {
    this.logger = logger;
  }

  public static final class Builder {
    private Logger logger = message -> {};

    public Builder logger(Logger logger) {
      this.logger = logger;
      return this;
    }

    public SqlBrite build() {
      return new SqlBrite(logger);
    }
  }

  public interface Logger {
    void log(String message);
  }

  public BriteDatabase wrapDatabaseHelper(SupportSQLiteOpenHelper helper, Scheduler scheduler) {
    return new BriteDatabase(helper, logger, scheduler);
  }

  public BriteContentResolver wrapContentProvider(ContentResolver contentResolver, Scheduler scheduler) {
    return new BriteContentResolver(contentResolver, logger, scheduler);
  }

  /** A query to run again: each run gives a new cursor (or null), which the receiver closes. */
  public abstract static class Query {
    public abstract Cursor run();
  }
}
