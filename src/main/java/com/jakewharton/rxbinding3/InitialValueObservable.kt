package com.jakewharton.rxbinding3

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * An [Observable] which subscribes each observer to its source and then emits the current value
 * to it.
 */
abstract class InitialValueObservable<T> : Observable<T>() {

  /**
   * Create an [Observable] of the source's values without the initial value.
   */
  fun withoutInitialValue(): Observable<T> {
    return ValuesOnlyObservable()
  }

  abstract fun getInitialValue(): T

  abstract fun subscribeToSource(observer: Observer<in T>)

  /**
   * Subscribes to the source before emitting the current value, so a change made between the two
   * steps still reaches the observer.
   */
  override fun subscribeActual(observer: Observer<in T>) {
    subscribeToSource(observer)
    observer.onNext(getInitialValue())
  }

  /**
   * Forwards the source's values only and never emits the initial value.
   */
  inner class ValuesOnlyObservable : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
      subscribeToSource(observer)
    }
  }
}
