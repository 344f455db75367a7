// Stand-in for SqlBrite 3 (com.squareup.sqlbrite3:sqlbrite) on androidx.sqlite: the served 3.2.0 takes the pre-AndroidX
// android.arch.persistence.db types, which the app (on Room 2.8 / androidx.sqlite) cannot pass. QueryObservable: mapping of each run's rows.
package com.squareup.sqlbrite3;

import android.database.Cursor;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;

public final class QueryObservable extends Observable<SqlBrite.Query> {
  private final Observable<SqlBrite.Query> upstream;

  QueryObservable(Observable<SqlBrite.Query> upstream) {
    this.upstream = upstream;
  }

  @Override
  protected void subscribeActual(Observer<? super SqlBrite.Query> observer) {
    upstream.subscribe(observer);
  }

  /** The single row of each run; a run with no row emits nothing, more than one row is an error. */
  public <T> Observable<T> mapToOne(Function<Cursor, T> mapper) {
    return upstream.flatMap(query -> {
      List<T> rows = rows(query, mapper, 2);
      if (rows.size() > 1) return Observable.error(new IllegalStateException("Cursor returned more than 1 row"));
      return rows.isEmpty() ? Observable.<T>empty() : Observable.just(rows.get(0));
    });
  }

  /** Like mapToOne, but a run with no row emits {@code defaultValue}. */
  public <T> Observable<T> mapToOneOrDefault(Function<Cursor, T> mapper, T defaultValue) {
    if (defaultValue == null) throw new NullPointerException("defaultValue == null");
    return upstream.flatMap(query -> {
      List<T> rows = rows(query, mapper, 2);
      if (rows.size() > 1) return Observable.error(new IllegalStateException("Cursor returned more than 1 row"));
      return Observable.just(rows.isEmpty() ? defaultValue : rows.get(0));
    });
  }

  /** Every row of each run, in order. */
  public <T> Observable<List<T>> mapToList(Function<Cursor, T> mapper) {
    return upstream.map(query -> rows(query, mapper, Integer.MAX_VALUE));
  }

  private static <T> List<T> rows(SqlBrite.Query query, Function<Cursor, T> mapper, int limit) throws Exception {
    List<T> rows = new ArrayList<>();
    Cursor cursor = query.run();
    if (cursor == null) return rows;
    try {
      while (rows.size() < limit && cursor.moveToNext()) {
        T item = mapper.apply(cursor);
        if (item == null) throw new NullPointerException("QueryToOne mapper returned null");
        rows.add(item);
      }
    } finally {
      cursor.close();
    }
    return rows;
  }
}
