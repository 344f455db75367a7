// Stand-in for SqlBrite 3 (com.squareup.sqlbrite3:sqlbrite) on androidx.sqlite: the served 3.2.0 takes the pre-AndroidX
// android.arch.persistence.db types, which the app (on Room 2.8 / androidx.sqlite) cannot pass. BriteDatabase: writes made through it (or through
// executeAndTrigger) tell the queries on the written tables to run again; inside a transaction they do so once
// the transaction ends successfully.
package com.squareup.sqlbrite3;

import android.content.ContentValues;
import android.database.Cursor;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;
import java.io.Closeable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class BriteDatabase implements Closeable {
  private final SupportSQLiteOpenHelper helper;
  private final SqlBrite.Logger logger;
  private final Scheduler scheduler;
  private final PublishSubject<Set<String>> triggers = PublishSubject.create();
  private final ThreadLocal<Set<String>> pendingTriggers = new ThreadLocal<>();
  private volatile boolean logging;

  BriteDatabase(SupportSQLiteOpenHelper helper, SqlBrite.Logger logger, Scheduler scheduler) {
    this.helper = helper;
    this.logger = logger;
    this.scheduler = scheduler;
  }

  public void setLoggingEnabled(boolean enabled) {
    logging = enabled;
  }

  public SupportSQLiteDatabase getReadableDatabase() {
    return helper.getReadableDatabase();
  }

  public SupportSQLiteDatabase getWritableDatabase() {
    return helper.getWritableDatabase();
  }

  public QueryObservable createQuery(String table, String sql, Object... args) {
    return createQuery(Collections.singleton(table), new SimpleSQLiteQuery(sql, args));
  }

  public QueryObservable createQuery(Iterable<String> tables, String sql, Object... args) {
    return createQuery(tables, new SimpleSQLiteQuery(sql, args));
  }

  public QueryObservable createQuery(String table, SupportSQLiteQuery query) {
    return createQuery(Collections.singleton(table), query);
  }

  public QueryObservable createQuery(Iterable<String> tables, SupportSQLiteQuery query) {
    Set<String> watched = new HashSet<>();
    for (String t : tables) watched.add(t);
    SqlBrite.Query run = new SqlBrite.Query() {
      @Override
      public Cursor run() {
        return query(query);
      }
    };
    Observable<SqlBrite.Query> queries = triggers
        .filter(changed -> !Collections.disjoint(changed, watched))
        .map(changed -> run)
        .startWith(run)
        .observeOn(scheduler);
    return new QueryObservable(queries);
  }

  public Cursor query(String sql, Object... args) {
    return query(new SimpleSQLiteQuery(sql, args));
  }

  public Cursor query(SupportSQLiteQuery query) {
    log("QUERY " + query.getSql());
    return getReadableDatabase().query(query);
  }

  public long insert(String table, int conflictAlgorithm, ContentValues values) {
    log("INSERT " + table + " " + values);
    long id = getWritableDatabase().insert(table, conflictAlgorithm, values);
    if (id != -1) sendTableTrigger(table);
    return id;
  }

  public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, String... whereArgs) {
    log("UPDATE " + table + " " + values + " WHERE " + whereClause + " " + Arrays.toString(whereArgs));
    int rows = getWritableDatabase().update(table, conflictAlgorithm, values, whereClause, whereArgs);
    if (rows > 0) sendTableTrigger(table);
    return rows;
  }

  public int delete(String table, String whereClause, String... whereArgs) {
    log("DELETE " + table + " WHERE " + whereClause + " " + Arrays.toString(whereArgs));
    int rows = getWritableDatabase().delete(table, whereClause, whereArgs);
    if (rows > 0) sendTableTrigger(table);
    return rows;
  }

  public void execute(String sql, Object... args) {
    log("EXECUTE " + sql);
    getWritableDatabase().execSQL(sql, args);
  }

  public void executeAndTrigger(String table, String sql, Object... args) {
    execute(sql, args);
    sendTableTrigger(table);
  }

  public void executeAndTrigger(Set<String> tables, String sql, Object... args) {
    execute(sql, args);
    // Outside a transaction this sends one trigger per table, so a query that watches two of the
    // tables runs twice; SqlBrite's own executeAndTrigger sends the whole set as a single trigger,
    // so such a query runs once.
    for (String table : tables) sendTableTrigger(table);
  }

  /** Begins a transaction on this thread; end() it in a finally block, after markSuccessful() on success. */
  public Transaction newTransaction() {
    final Set<String> outer = pendingTriggers.get();
    final Set<String> pending = new HashSet<>();
    pendingTriggers.set(pending);
    getWritableDatabase().beginTransaction();
    return new Transaction() {
      private boolean successful;

      @Override
      public void markSuccessful() {
        successful = true;
        getWritableDatabase().setTransactionSuccessful();
      }

      @Override
      public boolean yieldIfContendedSafely() {
        return getWritableDatabase().yieldIfContendedSafely();
      }

      @Override
      public void end() {
        getWritableDatabase().endTransaction();
        pendingTriggers.set(outer);
        if (!successful || pending.isEmpty()) return;
        if (outer != null) outer.addAll(pending);
        else triggers.onNext(pending);
      }

      @Override
      public void close() {
        end();
      }
    };
  }

  @Override
  public void close() {
    helper.close();
  }

  private void sendTableTrigger(String table) {
    Set<String> pending = pendingTriggers.get();
    if (pending != null) pending.add(table);
    else triggers.onNext(Collections.singleton(table));
  }

  private void log(String message) {
    if (logging) logger.log(message);
  }

  public interface Transaction extends Closeable {
    void markSuccessful();

    boolean yieldIfContendedSafely();

    void end();

    @Override
    void close();
  }
}
