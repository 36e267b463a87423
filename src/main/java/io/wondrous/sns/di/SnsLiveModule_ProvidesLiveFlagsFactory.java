/*
 * Dagger factory that creates a new LiveFlags object on each get() call. It needs no dependencies,
 * so a single shared factory object is enough.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.LiveFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SnsLiveModule_ProvidesLiveFlagsFactory implements Factory {
    @Override
    public final Object get() {
        return new LiveFlags();
    }

    /**
     * The holder class defers building the shared factory until INSTANCE is first read.
     */
    public static final class InstanceHolder {
        public static final SnsLiveModule_ProvidesLiveFlagsFactory INSTANCE = new SnsLiveModule_ProvidesLiveFlagsFactory();
    }
}
