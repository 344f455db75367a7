// Stand-in for SqlBrite 3 (com.squareup.sqlbrite3:sqlbrite) on androidx.sqlite: the served 3.2.0 takes the pre-AndroidX
// android.arch.persistence.db types, which the app (on Room 2.8 / androidx.sqlite) cannot pass. BriteContentResolver: content provider queries that run
// again whenever their URI is notified as changed.
package com.squareup.sqlbrite3;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public final class BriteContentResolver {
  private final ContentResolver contentResolver;
  private final SqlBrite.Logger logger;
  private final Scheduler scheduler;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private volatile boolean logging;

  BriteContentResolver(ContentResolver contentResolver, SqlBrite.Logger logger, Scheduler scheduler) {
    this.contentResolver = contentResolver;
    this.logger = logger;
    this.scheduler = scheduler;
  }

  public void setLoggingEnabled(boolean enabled) {
    logging = enabled;
  }

  public QueryObservable createQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder, boolean notifyForDescendents) {
    SqlBrite.Query query = new SqlBrite.Query() {
      @Override
      public Cursor run() {
        // Only the URI is logged, where the library's log line also gives the projection,
        // selection, arguments, sort order and query time.
        if (logging) logger.log("QUERY " + uri);
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
      }
    };
    Observable<SqlBrite.Query> queries = Observable.<SqlBrite.Query>create(emitter -> {
      ContentObserver observer = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
          if (!emitter.isDisposed()) emitter.onNext(query);
        }
      };
      contentResolver.registerContentObserver(uri, notifyForDescendents, observer);
      emitter.setCancellable(() -> contentResolver.unregisterContentObserver(observer));
      if (!emitter.isDisposed()) emitter.onNext(query);
    }).observeOn(scheduler);
    return new QueryObservable(queries);
  }
}
