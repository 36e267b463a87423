/*
 * Dagger factory that supplies TimedCache.Factory instances by delegating to the module's
 * companion providesTimedCacheFactory method.
 */
package com.selvetor.config.di

import com.meetme.util.time.SnsClock
import io.wondrous.sns.repo.TimedCache
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class TmgConfigModule_Companion_ProvidesTimedCacheFactoryFactory(
    private val clockProvider: Provider<SnsClock>
) : Factory<TimedCache.Factory> {
    /**
     * Reads a clock from the provider on each call, and nothing here caches the result, so every
     * get returns a new factory.
     */
    override fun get(): TimedCache.Factory {
        return TmgConfigModule.Companion.providesTimedCacheFactory(clockProvider.get())
    }
}
