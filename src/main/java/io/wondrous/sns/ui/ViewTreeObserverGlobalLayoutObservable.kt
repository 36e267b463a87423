/*
 * Turns each global-layout pass of a view's tree into an onNext(Unit) event for an RxJava
 * observer. A listener is registered when an observer subscribes and removed when that observer
 * disposes.
 */
package io.wondrous.sns.ui

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ViewTreeObserverGlobalLayoutObservable(
    private val view: View
) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = Listener(view, observer)
        // onSubscribe runs before the listener is registered, so the observer holds the disposable
        // before any layout event can reach it.
        observer.onSubscribe(listener)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    internal class Listener(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), ViewTreeObserver.OnGlobalLayoutListener {
        private val vto: ViewTreeObserver = view.viewTreeObserver

        override fun onGlobalLayout() {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // The ViewTreeObserver captured at construction can differ from the view's current
            // one, so the listener is removed from both, each only while it is still alive.
            vto.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(this)
            view.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(this)
        }
    }
}
