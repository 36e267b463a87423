/*
 * Holds one value in an AtomicReference, so put, get and clear each act atomically across threads.
 * The cache counts as valid whenever the stored value is non-null, so putting null empties it just
 * as clear does.
 */
package io.wondrous.sns.repo;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Singleton;

public class SingleItemCache<CacheType> implements ValidatedCache<CacheType> {

    @Singleton
    public static class Factory {

        @Inject
        public Factory() { }
    }

    public SingleItemCache() { }

    public final AtomicReference<CacheType> mCached = new AtomicReference<>(null);

    @Override
    public final boolean isCacheValid() {
        return mCached.get() != null;
    }

    @Override
    public final void put(@Nullable CacheType p) {
        mCached.set(p);
    }

    @Override
    public final void clear() {
        mCached.set(null);
    }

    @Nullable
    @Override
    public final CacheType get() {
        return mCached.get();
    }
}
