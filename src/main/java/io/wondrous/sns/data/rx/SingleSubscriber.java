/*
 * Observer for a Single that ignores everything it receives: results and errors are dropped, and
 * the Disposable is never kept, so the subscription cannot be cancelled through this object.
 */
package io.wondrous.sns.data.rx;

import androidx.annotation.NonNull;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SingleSubscriber<T> implements SingleObserver<T> {

    public static <T> SingleSubscriber<T> stub() {
        return new SingleSubscriber<>();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onSuccess(@NonNull T t) {

    }

    @Override
    public void onError(@NonNull Throwable e) {

    }
}
