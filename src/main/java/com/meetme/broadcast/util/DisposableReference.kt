/*
 * Holds one disposable; dispose atomically clears the slot and disposes the old value at most
 * once, and an empty slot counts as disposed.
 */
package com.meetme.broadcast.util

import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

class DisposableReference : AtomicReference<Disposable>(), Disposable {
    override fun dispose() = getAndSet(null)?.dispose() ?: Unit
    override fun isDisposed(): Boolean = get() == null
}
