/*
 * Wraps a SingleItemCache so its value expires maxAge milliseconds after the last put, timed by
 * SnsClock.uptimeMillis. The nested Factory builds caches that share the injected clock, and get
 * returns null once the entry is stale or empty.
 */
package io.wondrous.sns.repo;

import androidx.annotation.Nullable;

import com.meetme.util.time.SnsClock;

import javax.inject.Inject;
import javax.inject.Singleton;

public class TimedCache<CacheType> implements ValidatedCache<CacheType> {

    @Singleton
    public static class Factory {

        public final SnsClock mClock;

        @Inject
        public Factory(SnsClock clock) {
            mClock = clock;
        }

        public final <T> TimedCache<T> create(long maxAge) {
            return new TimedCache<>(mClock, maxAge);
        }
    }

    public final SingleItemCache mDelegate;
    public final long mMaxAge;
    public final SnsClock mClock;

    public long mLastPut = 0;

    public TimedCache(SnsClock clock, long maxAge) {
        mDelegate = new SingleItemCache<>();
        mMaxAge = maxAge;
        mClock = clock;
    }

    @Override
    public final boolean isCacheValid() {
        // The bound is inclusive: with mLastPut 1000 and mMaxAge 500, an uptime of 1500 is still
        // valid and 1501 is not.
        return (mLastPut + mMaxAge) >= mClock.uptimeMillis() && mDelegate.isCacheValid();
    }

    @Override
    public final void put(@Nullable CacheType p) {
        mDelegate.put(p);
        mLastPut = mClock.uptimeMillis();
    }

    @Override
    public final void clear() {
        mDelegate.clear();
        mLastPut = 0;
    }

    @Nullable
    @Override
    public final CacheType get() {
        // The cast is needed because mDelegate is held as a raw SingleItemCache.
        return isCacheValid() ? (CacheType) mDelegate.get() : null;
    }
}
