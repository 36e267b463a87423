package io.wondrous.sns.di;

import com.meetme.util.time.SnsClock;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class SnsLiveModule_ProvidesSnsClockFactory implements Factory {
    @Override
    public final Object get() {
        return new SnsClock();
    }

    /**
     * Shared factory instance. get() still returns a new SnsClock on every call.
     */
    public static final class InstanceHolder {
        public static final SnsLiveModule_ProvidesSnsClockFactory INSTANCE = new SnsLiveModule_ProvidesSnsClockFactory();
    }
}
