package com.rensavik.android.features.rxjava

/**
 * Adds an RxJava 2 subscription (RxEventBus, the API client) to an RxJava 3 container (the view
 * models' `disposable`), so that clearing or disposing the container disposes it too.
 */
operator fun io.reactivex.rxjava3.disposables.CompositeDisposable.plusAssign(disposable: io.reactivex.disposables.Disposable) {
    add(io.reactivex.rxjava3.disposables.Disposable.fromAction { disposable.dispose() })
}
