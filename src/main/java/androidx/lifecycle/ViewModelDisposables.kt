/*
 * Gives each ViewModel one lazily created CompositeDisposable, kept as a closeable under a fixed
 * key so that clearing the ViewModel disposes it; the lookup is synchronized so two first reads
 * cannot add two.
 */
@file:JvmName("ViewModelDisposables")

package androidx.lifecycle

import io.reactivex.disposables.CompositeDisposable

private const val DISPOSABLES_KEY = "androidx.lifecycle.ViewModelDisposables.DISPOSABLES_KEY"

private class DisposablesCloseable : AutoCloseable {
    val disposables = CompositeDisposable()
    override fun close() = disposables.dispose()
}

/** A CompositeDisposable scoped to this ViewModel: disposed when the ViewModel is cleared. */
val ViewModel.compositeDisposable: CompositeDisposable
    get() = synchronized(this) {
        (getCloseable<DisposablesCloseable>(DISPOSABLES_KEY)
            ?: DisposablesCloseable().also { addCloseable(DISPOSABLES_KEY, it) }).disposables
    }
