/*
 * An observer that ignores every item, error and completion; onComplete is final, so subclasses
 * can override only onNext and onError.
 */
package com.selvetor.rx;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

public class StubSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public void onNext(@NonNull T model) {
    }
}
