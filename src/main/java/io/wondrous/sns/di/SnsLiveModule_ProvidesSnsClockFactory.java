/*
 * Dagger factory that creates a new SnsClock on each get() call. It needs no dependencies, so a
 * single shared factory object is enough.
 */
package io.wondrous.sns.di;

import com.meetme.util.time.SnsClock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class SnsLiveModule_ProvidesSnsClockFactory implements Factory {
    @Override
    public final Object get() {
        return new SnsClock();
    }

    /**
     * The holder class defers building the shared factory until INSTANCE is first read.
     */
    public static final class InstanceHolder {
        public static final SnsLiveModule_ProvidesSnsClockFactory INSTANCE = new SnsLiveModule_ProvidesSnsClockFactory();
    }
}
