/*
 * Tells Dagger how to build each Parse-backed repository, the tags source, the token producer and
 * their helpers for ParseDataComponent. Most bindings are @Singleton, so helpers are shared within
 * one component. A single ChannelTokenManager goes to both the broadcast and video guest
 * repositories. One SnsClock feeds the TimedCache.Factory that the profile and video repositories
 * share. Inputs it does not provide itself, such as ParseConverter, ParseClient and the Parse API
 * objects, must be resolved from the component's SnsParseApi dependency or other bindings Dagger
 * can reach.
 */
package io.wondrous.sns.data.parse.di

import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.ChannelTokenProducer
import com.meetme.broadcast.data.tokens.NoOpTokenManager
import com.meetme.util.time.SnsClock
import io.wondrous.sns.api.parse.ParseBouncerApi
import io.wondrous.sns.api.parse.ParseBroadcastApi
import io.wondrous.sns.api.parse.ParseChatApi
import io.wondrous.sns.api.parse.ParseClient
import io.wondrous.sns.api.parse.ParseFollowApi
import io.wondrous.sns.api.parse.ParseLeaderboardApi
import io.wondrous.sns.api.parse.ParseProfileApi
import io.wondrous.sns.api.parse.ParseVideoApi
import io.wondrous.sns.api.parse.ParseVideoGuestApi
import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.BroadcastRepository
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.LeaderboardRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.VideoGuestRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage
import io.wondrous.sns.data.parse.ParseBouncerRepository
import io.wondrous.sns.data.parse.ParseBroadcastRepository
import io.wondrous.sns.data.parse.ParseChannelTokenProducer
import io.wondrous.sns.data.parse.ParseChatRepository
import io.wondrous.sns.data.parse.ParseFollowRepository
import io.wondrous.sns.data.parse.ParseLeaderboardRepository
import io.wondrous.sns.data.parse.ParseProfileRepository
import io.wondrous.sns.data.parse.ParseTagsDataSource
import io.wondrous.sns.data.parse.ParseVideoGuestRepository
import io.wondrous.sns.data.parse.ParseVideoRepository
import io.wondrous.sns.data.parse.converters.ParseConverter
import io.wondrous.sns.di.FromBuilder
import io.wondrous.sns.repo.SingleItemCache
import io.wondrous.sns.repo.TimedCache
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import dagger.Module
import dagger.Provides
import sns.tags.data.SnsTagsDataSource

@Module
object ParseDataModule {

    @JvmStatic
    @Provides
    @Singleton
    fun providesSingleCacheFactory(): SingleItemCache.Factory {
        // One SingleItemCache.Factory per component; within this module only the tags source takes
        // it.
        return SingleItemCache.Factory()
    }

    /** Falls back to a no-op manager when none was supplied to the builder. */
    @JvmStatic
    @Provides
    @Singleton
    fun providesTokenManager(@FromBuilder manager: ChannelTokenManager?): ChannelTokenManager {
        // Because this binding is a singleton, the null check runs once and every repository
        // needing a manager gets that same object, supplied or no-op.
        return manager ?: NoOpTokenManager
    }

    /**
     * The bouncer, chat, follow and leaderboard repositories take only the converter and their own
     * API object.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providesBouncerRepository(
        converter: ParseConverter,
        bouncerApi: ParseBouncerApi
    ): BouncerRepository {
        return ParseBouncerRepository(converter, bouncerApi)
    }

    /**
     * Unscoped, so this runs on every injection and returns whatever
     * BroadcastMetricsStorage.instance yields at that moment; the broadcast and video repositories
     * both ask for it.
     */
    @JvmStatic
    @Provides
    fun providesBroadcastMetrics(): BroadcastMetricsStorage {
        return BroadcastMetricsStorage.instance
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesBroadcastRepository(
        converter: ParseConverter,
        broadcastApi: ParseBroadcastApi,
        metricsStorage: BroadcastMetricsStorage,
        manager: ChannelTokenManager
    ): BroadcastRepository {
        // The manager parameter has no @FromBuilder qualifier, so it resolves to the non-null
        // result of providesTokenManager, never the raw builder value.
        return ParseBroadcastRepository(converter, broadcastApi, metricsStorage, manager)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesCacheFactory(clock: SnsClock): TimedCache.Factory {
        // The clock comes from providesSnsClock, so every timed cache made by this factory reads
        // the same SnsClock instance.
        return TimedCache.Factory(clock)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesChatRepository(
        converter: ParseConverter,
        chatApi: ParseChatApi
    ): ChatRepository {
        return ParseChatRepository(converter, chatApi)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesFollowRepository(
        converter: ParseConverter,
        followApi: ParseFollowApi
    ): FollowRepository {
        return ParseFollowRepository(converter, followApi)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesLeaderboardRepository(
        converter: ParseConverter,
        leaderboardApi: ParseLeaderboardApi
    ): LeaderboardRepository {
        return ParseLeaderboardRepository(converter, leaderboardApi)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesParseTagsDataSource(
        videoApi: ParseVideoApi,
        factory: SingleItemCache.Factory,
        converter: ParseConverter
    ): SnsTagsDataSource {
        // Built from the video API rather than a separate tags API, plus the single-item cache
        // factory.
        return ParseTagsDataSource(videoApi, factory, converter)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesProfileRepository(
        converter: ParseConverter,
        snsApi: ParseProfileApi,
        cacheFactory: TimedCache.Factory
    ): ProfileRepository {
        return ParseProfileRepository(converter, snsApi, cacheFactory)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesSnsClock(): SnsClock {
        return SnsClock()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesTokenProducer(
        videoApi: ParseVideoApi,
        videoGuestApi: ParseVideoGuestApi,
        videoGuestRepository: VideoGuestRepository
    ): ChannelTokenProducer {
        // Depends on the VideoGuestRepository binding, so Dagger builds
        // providesVideoGuestRepository first and the producer holds the same singleton that
        // videoGuestRepo() exposes.
        return ParseChannelTokenProducer(videoApi, videoGuestApi, videoGuestRepository)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesVideoGuestRepository(
        converter: ParseConverter,
        guestApi: ParseVideoGuestApi,
        manager: ChannelTokenManager
    ): VideoGuestRepository {

        // Receives the same ChannelTokenManager singleton as the broadcast repository, so both
        // repositories work against one manager object.
        return ParseVideoGuestRepository(converter, guestApi, manager)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun providesVideoRepository(
        converter: ParseConverter,
        videoApi: ParseVideoApi,
        @SocialNetwork socialNetwork: String,
        cacheFactory: TimedCache.Factory,
        metricsStorage: BroadcastMetricsStorage,
        parseClient: ParseClient
    ): VideoRepository {
        // The social network string is the @SocialNetwork value bound through the component
        // builder, and the cache factory is the one the profile repository also receives.
        return ParseVideoRepository(converter, videoApi, socialNetwork, cacheFactory, metricsStorage, parseClient)
    }
}
