package com.bradalor.rest.queue;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The queue is responsible for queuing and dispatching REST requests, both write and read. To manage its lifecycle
 * please see {@link #registerCallback(Object, RequestCallback)}, {@link #unregisterCallback(RequestCallback)},
 * {@link #restoreQueue()} and {@link #startDispatchers()}.
 */
public class RequestQueue<T extends Request> implements NetworkMonitor.NetworkStateListener {

  private static final int MSG_NOTHING = 0;
  private static final int MSG_READY = 1;
  private static final int MSG_FAILURE = 2;
  private static final int MSG_IDLE = 3;
  private static final int MSG_ERROR = 4;

  public final NetworkNotAvailableException networkError;

  /** for concurrent writes we put them on hold if a request is already in flight for the same concurrent key */
  public final Map<Object, Queue<T>> waitingByKey = new HashMap<>();
  /** Maintain an in flight set to not add the same request to the queue twice */
  public final Set<T> inFlight = new HashSet<>();
  public final Context context;
  public final PriorityBlockingQueue<T> queue = new PriorityBlockingQueue<>();
  public volatile com.squareup.tape.ObjectQueue<T> persistentQueue;
  /** the requests stored in {@link #persistentQueue}, in its order; touched on the persistence thread only */
  public final Queue<T> persisted = new LinkedList<>();

  public final AtomicLong sequence = new AtomicLong(1);
  /** listen for general queue state changes */
  public final Set<RequestCallback> callbacks = new HashSet<>();
  public final Map<Long, T> byId = new ConcurrentHashMap<>();
  public final RequestFinishedListener<T> delivery;
  public Handler persistenceHandler;
  public NetworkMonitor networkMonitor;
  /** the running {@link NetworkDispatcher}s */
  public NetworkDispatcher<T>[] dispatchers;
  /** the listener on which success or error callbacks are invoked */
  public RequestListener<T> listener;
  /** to invoke callbacks */
  public final Handler mainHandler;

  public RequestQueue(Context context, RequestFinishedListener<T> responseDelivery) {
    this.persistentQueue = createTapeQueue(context);
    this.delivery = responseDelivery;
    this.context = context;
    networkError = new NetworkNotAvailableException();
    mainHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        // MSG_NOTHING is passed to the default handler and never reaches the callbacks.
        if (msg.what == MSG_NOTHING) {
          super.handleMessage(msg);
          return;
        }
        for (RequestCallback updateListener : callbacks) {
          switch (msg.what) {
          case MSG_ERROR:
            updateListener.onError("", (Exception) msg.obj);
            break;
          case MSG_READY:
            updateListener.onResult("", true);
            break;
          // An idle queue reports the network error and then, by falling through, a failed result.
          case MSG_IDLE:
            updateListener.onError("", networkError);
            // fall through
          case MSG_FAILURE:
            updateListener.onResult("", false);
            break;
          }
        }
      }
    };
    // This must run before restoreQueue, because restoreQueue posts to persistenceHandler, which
    // is created here.
    initPersistence();
    restoreQueue();
  }

  public void unregisterCallback(RequestCallback callback) {
    callbacks.remove(callback);
  }

  /** deletes the persisted queue and starts with a fresh one */
  public void resetQueue() {
    File queueFile = new File(context.getFilesDir(), "request_queue");
    Logger.logInfo("Reset queue ", queueFile);
    com.squareup.tape.ObjectQueue<T> oldQueue = persistentQueue;
    if (oldQueue instanceof com.squareup.tape.FileObjectQueue) {
      try {
        ((com.squareup.tape.FileObjectQueue<T>) oldQueue).close();
      } catch (RuntimeException e) {
        Logger.logError("Cannot close queue", e);
      }
    }
    if (queueFile.exists() && !queueFile.delete()) {
      Logger.logInfo("resetTapeQueue: the queueFile could not be deleted");
    }
    persisted.clear();
    persistentQueue = createTapeQueue(context); // create new queue
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onIdle();
        }
      }
    });

  }

  /** Restores the queue state from persistent storage */
  public void restoreQueue() {
    // Reading the persisted queue happens on the persistence thread, not on the caller's thread.
    persistenceHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          final long size = persistentQueue.size();
          if (size == 0) {
            return;
          }
          // restored requests are numbered from -size up to -1
          persistentQueue.setListener(new com.squareup.tape.ObjectQueue.Listener<T>() {
            // Restored requests get sequences from -size to -1 (size 3 gives -3, -2, -1), which
            // stay below the counter that starts at 1.
            public long sequence = -size;

            @Override
            public void onRemove(com.squareup.tape.ObjectQueue<T> queue) {
            }

            @Override
            public void onAdd(com.squareup.tape.ObjectQueue<T> tapeQueue, T entry) {
              entry.setSequence(sequence++);
              persisted.add(entry);
              restoreRequest(entry);
            }
          });
          // The listener is cleared so that later adds are not restored a second time.
          persistentQueue.setListener(null);
        } catch (Throwable e) {
          Logger.logError("Cannot restore queue", e);
          // A queue that cannot be read is discarded, together with all of its stored requests.
          resetQueue(); // reset all requests, can not be saved
        }
      }
    });
  }

  /**
   * Adds a new request. One with a body is written to the persistent queue first, so it survives a restart of the
   * queue (see {@link #restoreQueue()}) until it has finished.
   */
  public void enqueue(final T request) {
    request.setSequence(sequence.getAndIncrement());
    byId.put(request.getSequence(), request);
    if (request.hasBody()) {
      persistenceHandler.post(new Runnable() {
        @Override
        public void run() {
          persistentQueue.add(request);
          persisted.add(request);
        }
      });
    }
    restoreRequest(request);
  }

  public void restoreRequest(T request) {
    Logger.logDebug("restore", request);
    // A duplicate is cancelled before it is counted as in flight.
    if (cancelIfDuplicate(request)) {
      return;
    }
    request.setRequestQueue((RequestQueue<Request>) (RequestQueue) this);
    delivery.onRequestFinished(request);
    synchronized (inFlight) {
      inFlight.add(request);
    }
    // A request held for its key is kept out of the dispatch queue until the running one finishes.
    if (!holdIfConcurrent(request)) {
      queue.add(request);
    }
  }

  public void sendNotification(int message) {
    // At most one pending message per type, so bursts of notifications collapse into one.
    if (!mainHandler.hasMessages(message)) {
      Logger.logDebug("notify ", message);
      mainHandler.sendEmptyMessage(message);
    }
  }

  public void setListener(RequestListener<T> listener) {
    this.listener = listener;
  }

  public synchronized void startDispatchers() {
    // Repeated calls are no-ops; synchronized so that two callers cannot both start dispatchers.
    if (dispatchers != null) {
      return;
    }
    // One dispatcher per available core, all taking from the same shared queue.
    int availableCoreCount = Runtime.getRuntime().availableProcessors();
    Logger.logInfo("Starting network dispatchers ", availableCoreCount);
    dispatchers = new NetworkDispatcher[availableCoreCount];

    for (int i = 0; i < dispatchers.length; i++) {
      dispatchers[i] = new NetworkDispatcher<>(context, queue, networkMonitor);
      dispatchers[i].start();
    }
  }

  /** block calling thread until in flight requests are all processed */
  public void waitForFinish() throws InterruptedException {
    Logger.logInfo("Wait to finish for ", inFlight.size());
    synchronized (inFlight) {
      // The loop re-checks after each wake-up; removeRequest calls notifyAll on every removal.
      while (!inFlight.isEmpty()) {
        inFlight.wait();
      }
    }
  }

  @Override
  public void onNetworkStateChanged(boolean connected) {
    if (!hasNetworkRequest()) {
      return; // don't bother the UI if no user requests exist
    }
    if (connected) {
      notifyReady();
    } else {
      notifyFinished();
    }
  }

  public void registerCallback(RequestCallback callback) {
    registerCallback(null, callback);
  }

  public void registerCallback(Object key, RequestCallback callback) {
    // Only a newly added callback gets the current state right away, and only while user requests
    // exist.
    if (callbacks.add(callback) && hasNetworkRequest()) {
      Logger.logDebug("notify sync on register");
      if (isOffline()) {
        callback.onError(key, networkError);
      } else {
        callback.onResult(key, true);
      }
    }
  }

  /**
   * if the {@link Request} defines a concurrent key, we put it on hold if a request already for that key in the queue.
   */
  public boolean holdIfConcurrent(T request) {
    // The updated URI is the concurrency key; a null key means the request never waits.
    final Object key = request.getUpdatedUri();
    if (key == null) {
      return false;
    }
    synchronized (waitingByKey) {
      if (!waitingByKey.containsKey(key)) {
        // A null value marks the key as busy with no waiters; the waiting queue is created on
        // first hold.
        waitingByKey.put(key, null); // mark as enqueued
        return false;
      }
      Queue<T> requests = waitingByKey.get(key);
      if (requests == null) {
        // Held requests for one key are released in the natural order of T, not in arrival order.
        requests = new PriorityQueue<>();
        waitingByKey.put(key, requests);
      }
      requests.add(request); // hold and add to the queue later
      Logger.logDebug("Request for concurrentKey is in flight, putting on hold", key, request);
    }
    return true;
  }

  public void cancelMatching(RequestFilter<T> filter) {
    synchronized (inFlight) {
      for (T request : inFlight) {
        if (!request.isCancelled() && filter.matches(request)) {
          request.cancel();
        }
      }
    }
  }

  /** true if the request is cancelled because of duplicate */
  public boolean cancelIfDuplicate(T request) {
    if (request.method == Request.Method.GET) {
      // GETs are filtered by method, URL and maxSequence, in order to not cancel the request itself
      T existing = findMatching(new MethodUriFilter<T>(request.requestUri, request.method, request.getSequence()));
      if (existing != null) {
        Logger.logDebug("cancel request because of existing identical request", existing);
        // The surviving request inherits the user flag, so the dropped request's caller still gets
        // reported.
        if (!existing.isUserTriggered() && request.isUserTriggered()) {
          existing.setUserTriggered(true);
        }
        request.cancel();
        return true;
      }
    } else {
      // *all* non-GET requests cancel in-flight GETs for the updated URL
      if (request.updatedUri != null) {
        cancelMatching(new MethodUriFilter<T>(request.updatedUri, Request.Method.GET, request.getSequence()));
      }
      // cancel all requests whose URI starts with this one
      if (request.method == Request.Method.DELETE || request.method == Request.Method.PUT) {
        // Prefix matching also cancels requests under this URI, and only those older than this
        // request.
        cancelMatching(new UrlPrefixFilter<T>(request.requestUri, request.getSequence()));
      }
    }
    return false;
  }

  public com.squareup.tape.ObjectQueue<T> createTapeQueue(Context context) {
    com.squareup.tape.SerializedConverter taskConverter = new com.squareup.tape.SerializedConverter<>();
    File queueFile = new File(context.getFilesDir(), "request_queue");
    try {
      return new com.squareup.tape.FileObjectQueue<>(queueFile, taskConverter);
    } catch (IOException e) {
      Logger.logError("Unable to create file queue. Use InMemory instead", e);
      // The in-memory fallback keeps the queue working, but its requests are lost when the process
      // ends.
      return new com.squareup.tape.InMemoryObjectQueue<>();
    }
  }

  public T findMatching(RequestFilter<T> filter) {
    synchronized (inFlight) {
      for (T request : inFlight) {
        if (!request.isCancelled() && filter.matches(request)) {
          return request;
        }
      }
    }
    return null;
  }

  /** removes a finished request and releases the next request waiting on its key */
  public void addRequest(T request) {
    // Removal from inFlight comes first so that the cleanup below sees this request as gone.
    removeRequest(request);
    boolean hasBody = request.hasBody();
    if (hasBody) {
      persistenceHandler.post(new Runnable() {
        @Override
        public void run() {
          // GC all requests on head that have no representation anymore
          // Stored entries are copies; each is matched through the request it was made from.
          T head = persisted.peek();
          // Only entries at the head are removed; finished entries behind an in-flight head stay
          // until that head finishes.
          synchronized (inFlight) {
            while (head != null && !inFlight.contains(head)) {
              persisted.remove();
              persistentQueue.remove();
              head = persisted.peek();
            }
          }
        }
      });
    }
    T held = takeWaitingRequest(request);
    if (held != null) {
      // The key stays marked as busy while it has a released request, so later requests for it
      // keep waiting.
      queue.add(held); // appears like a new request
    }
    if (!request.isUserTriggered()) {
      return; // only user requests are reported
    }
    // Reported only when the last user-triggered request leaves the in-flight set.
    if (!hasNetworkRequest()) {
      notifyFailure();
    }
  }

  /** true if user-triggered requests are in flight */
  public final boolean hasNetworkRequest() {
    synchronized (inFlight) {
      for (T request : inFlight) {
        if (!request.isCancelled() && request.isUserTriggered()) {
          return true;
        }
      }
    }
    return false;
  }

  public void initPersistence() {
    // Background priority keeps disk work for the queue from competing with the UI thread.
    final HandlerThread thread = new HandlerThread("RequestQueuePersistence", Process.THREAD_PRIORITY_BACKGROUND);
    thread.start();
    final Looper looper = thread.getLooper();
    persistenceHandler = new Handler(looper);
    networkMonitor = new NetworkMonitor();
    networkMonitor.register(context);
    networkMonitor.setListener(RequestQueue.this);
  }

  /** true if there are no requests to handle */
  public boolean isIdle() {
    synchronized (inFlight) {
      return inFlight.isEmpty();
    }
  }

  /** triggered when no requests are left in flight. */
  public final void onEmpty() {
  }

  public final void notifyFinished() {
    sendNotification(MSG_IDLE);
  }

  /** true if this queue has any requests to handle */
  public boolean hasRequests() {
    return !inFlight.isEmpty();
  }

  public boolean isOffline() {
    // With no monitor the queue counts as online.
    return networkMonitor != null && !networkMonitor.isNetworkAvailable();
  }

  public void notifyError(Exception exception) {
    // Repeats of the same pending exception object are dropped; different exception objects each
    // get a message.
    if (!mainHandler.hasMessages(MSG_ERROR, exception)) {
      Logger.logDebug("notify error", exception);
      mainHandler.sendMessageDelayed(Message.obtain(mainHandler, MSG_ERROR, exception), 0);
    }
  }

  /**
   * Notifies {@link RequestListener} about completion of request {@code success}.
   */
  public void deliver(final T request, final boolean success) {
    // Runs the listener inline on the main thread, otherwise posts it there.
    if (Thread.currentThread() != mainHandler.getLooper().getThread()) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (listener != null) {
            if (success) {
              listener.onSuccess(request);
            } else {
              listener.onFailure(request);
            }
          }
        }
      });
    } else {
      if (listener != null) {
        if (success) {
          listener.onSuccess(request);
        } else {
          listener.onFailure(request);
        }
      }
    }
  }

  public void notifyFailure() {
    sendNotification(MSG_FAILURE);
  }

  public void notifyReady() {
    sendNotification(MSG_READY);
  }

  public T takeWaitingRequest(T finishedRequest) {
    final Object key = finishedRequest.getUpdatedUri();
    if (key == null) {
      return null;
    }
    synchronized (waitingByKey) {
      if (waitingByKey.containsKey(key)) {
        Queue<T> requests = waitingByKey.get(key);
        // With no waiters left, the key is released so the next request for it runs at once.
        if (requests == null || requests.isEmpty()) {
          waitingByKey.remove(key);
        } else {
          T request = requests.poll();
          Logger.logDebug("Request extracted from waiting queue", key, finishedRequest);
          return request;
        }
      }
    }
    return null;
  }

  /**
   * Remove given {@code request} from the in flight set.
   *
   * @param request the {@link T} to be removed from in-flight set
   */
  public final void removeRequest(T request) {
    // The byId entry goes with the request, however it finished.
    byId.remove(request.getSequence());
    synchronized (inFlight) {
      inFlight.remove(request);
      // Wakes threads blocked in waitForFinish so they re-check the set.
      inFlight.notifyAll();
      if (inFlight.isEmpty()) {
        Logger.logDebug("notify empty after remove ", request);
        onEmpty();
      }
    }
    deliver(request, false);
  }

  /** Matches requests to find or cancel */
  public interface RequestFilter<T extends Request> {

    boolean matches(T request);
  }

  public static final class MethodUriFilter<T extends Request> implements RequestFilter<T> {

    public final String requestUri;
    public final Request.Method method;
    public final long maxTime;

    public MethodUriFilter(String requestUri, Request.Method method, long maxTime) {
      this.requestUri = requestUri;
      this.method = method;
      this.maxTime = maxTime;
    }

    @Override
    public boolean matches(T request) {
      // The bound is strict: a request with sequence equal to maxTime does not match.
      return request.getSequence() < maxTime && method.equals(request.method) && requestUri.equals(request.requestUri);
    }
  }

  /** Matches requests whose URI starts with the given prefix */
  public static final class UrlPrefixFilter<T extends Request> implements RequestFilter<T> {

    public final String uriPrefix;
    public final long maxTime;

    public UrlPrefixFilter(String uriPrefix, long maxTime) {
      this.uriPrefix = uriPrefix;
      this.maxTime = maxTime;
    }

    @Override
    public boolean matches(T request) {
      // A plain prefix test: "/a" also matches "/ab" as well as "/a/b".
      return request.getSequence() < maxTime && request.requestUri.startsWith(uriPrefix);
    }
  }

  /** invoked on the main thread to handle high level queue state. */
  public interface RequestListener<T extends Request> {

    void onSuccess(T request);

    void onFailure(T request);

    /** after the queue was reset */
    void onIdle();
  }

  public interface RequestCallback {

    void onResult(Object target, boolean success);

    void onError(Object target, Exception error);
  }
}
