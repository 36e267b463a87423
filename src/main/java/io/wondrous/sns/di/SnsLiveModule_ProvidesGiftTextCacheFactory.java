/*
 * Dagger factory that creates a new, empty GiftTextCache on each get() call. It needs no
 * dependencies, so a single shared factory object is enough.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.customizable.GiftTextCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesGiftTextCacheFactory implements Factory {
    @Override
    public final Object get() {
        return new GiftTextCache();
    }

    /**
     * Lazily created shared factory instance: the holder class is initialized on first access to
     * INSTANCE.
     */
    public static final class InstanceHolder {
        public static final SnsLiveModule_ProvidesGiftTextCacheFactory INSTANCE = new SnsLiveModule_ProvidesGiftTextCacheFactory();
    }
}
