/*
 * Extends Cache with a validity check and overrides asMaybe, so a subscriber gets the value only
 * when isCacheValid holds at subscription time and otherwise sees an empty completion.
 */
package io.wondrous.sns.repo;

import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeDefer;

public interface ValidatedCache<T> extends Cache<T> {

    boolean isCacheValid();

    @Override
    default MaybeDefer<T> asMaybe() {
        return new MaybeDefer<>(() -> {
            T cached = isCacheValid() ? get() : null;
            if (cached == null) {
                return Maybe.empty();
            } else {
                return Maybe.just(cached);
            }
        });
    }
}
