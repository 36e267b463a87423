/*
 * Dagger module that binds TmgConfigService as the ConfigService and supplies the clock-based
 * TimedCache.Factory it needs.
 */
package com.selvetor.config.di

import com.meetme.util.time.SnsClock
import com.selvetor.config.ConfigService
import com.selvetor.config.TmgConfigService
import io.wondrous.sns.repo.TimedCache
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class TmgConfigModule {

    @Binds
    abstract fun configService(impl: TmgConfigService): ConfigService

    companion object {
        /**
         * A new factory is built for each request from the injected SnsClock.
         */
        @Provides
        fun providesTimedCacheFactory(clock: SnsClock): TimedCache.Factory {
            return TimedCache.Factory(clock)
        }
    }
}
