/*
 * A CompletableObserver that ignores subscription, completion and errors, and its final callbacks
 * stop subclasses from adding handling.
 */
package com.meetme.utils.rxjava;

import androidx.annotation.NonNull;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class CompletableSubscriber implements CompletableObserver {
    @Override
    public final void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // Swallow errors so they don't crash the app
    }
}
