package com.rensavik.commons.base.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * This class defines how a [ViewModel] behavior and reacts to [Lifecycle.Event] happenings. The [CompositeDisposable] is used to prevent the leak of the [Disposable]
 * Every variable that are Observable must be registered in this class.
 *
 * Must be used for any custom ViewModel
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    var disposable = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // needed each time the owner is created again.
        this.disposable = CompositeDisposable()
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        disposable.clear()
        disposable.dispose()
        super.onDestroy(owner)
    }
}
