/*
 * Combines the observable, lifecycle and disposable roles of an event source in one type.
 */
package com.contentsquare.android.sdk;

public interface EventSource<T> extends Observable<T>, Lifecycle2, Disposable {}
