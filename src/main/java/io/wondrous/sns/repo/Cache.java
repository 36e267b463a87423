/*
 * Defines a nullable single-value store whose default asMaybe waits until subscription to read
 * get, then completes empty when the value is null and emits it otherwise.
 */
package io.wondrous.sns.repo;

import androidx.annotation.Nullable;

import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeDefer;

public interface Cache<T> {

    void put(@Nullable T cached);

    @Nullable
    T get();

    void clear();

    default MaybeDefer<T> asMaybe() {
        return new MaybeDefer<>(() -> {
            T cached = get();
            if (cached == null) {
                return Maybe.empty();
            } else {
                return Maybe.just(cached);
            }
        });
    }
}
