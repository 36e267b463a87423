/*
 * Extends StubSubscriber and overrides its onNext, onComplete and onError callbacks as final, so
 * no subclass can replace them.
 */
package com.selvetor.rx;

import androidx.annotation.NonNull;

public class PaginationSubscriber<T> extends StubSubscriber<T> {

    @Override
    public final void onNext(@NonNull T responseWrapper) {
        throw null;
    }

    @Override
    public final void onComplete() {
        throw null;
    }

    @Override
    public final void onError(@NonNull Throwable t) {
        throw null;
    }
}
