/*
 * Completable observer that ignores completion and errors and serves as the Disposable for its own
 * subscription, keeping the upstream Disposable in itself. onSubscribe stores it once, and
 * terminal events mark it disposed.
 */
package com.rensavik.android.reactivex

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

class TotallyEmptyCompletableObserver : AtomicReference<Disposable?>(), CompletableObserver, Disposable {

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onComplete() {
        // The upstream has already terminated, so the reference is swapped for DISPOSED without
        // calling dispose on it.
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun onError(e: Throwable) {
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean {
        return get() === DisposableHelper.DISPOSED
    }
}
