/*
 * A CompletableObserver whose three final callbacks all do nothing, so a Completable subscribed
 * with it runs and its completion or error is dropped.
 */
package io.wondrous.sns.api.parse.util;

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
    }
}
