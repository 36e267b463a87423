package com.rensavik.android.core

import com.rensavik.android.commons.firebase.Crashlytics
import io.reactivex.disposables.CompositeDisposable

abstract class LifecycleObservingPresenter<V> : BasePresenter<V> {
    var view: V? = null
        private set

    /**
     * Observables should be attached to this composite disposable during various lifecycle events for a more cleaner and proper resource management (less leaks)
     *
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
        private set

    /**
     * Both methods are synchronized, so attach and detach do not interleave on view or
     * compositeDisposable.
     */
    @Synchronized
    override fun onViewAttached(view: V) {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onViewAttached()")

        // A disposed CompositeDisposable disposes anything later added to it, so each new attach
        // gets a fresh one.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }

        this.view = view
    }

    @Synchronized
    override fun onViewDetached() {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onViewDetached()")

        // After detach, view stays null until the next attach.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }

        view = null
    }
}
