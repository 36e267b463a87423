/*
 * Builds a singleton-scoped Dagger graph that turns the Parse API dependency, a social network
 * name and an optional token manager into Parse-backed repositories, a tags source and a channel
 * token producer. Callers set the builder's inputs and call build(). They then either read objects
 * through the provision methods or copy eight repositories into a SnsDataComponent builder with
 * applyTo.
 */
package io.wondrous.sns.data.parse.di

import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.ChannelTokenProducer
import io.wondrous.sns.api.parse.SnsParseApi
import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.BroadcastRepository
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.LeaderboardRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.VideoGuestRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.di.FromBuilder
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import dagger.BindsInstance
import dagger.Component
import sns.tags.data.SnsTagsDataSource

@Singleton
@Component(modules = [ParseDataModule::class], dependencies = [SnsParseApi::class])
interface ParseDataComponent {

    fun bouncerRepo(): BouncerRepository

    fun broadcastRepo(): BroadcastRepository

    fun chatRepo(): ChatRepository

    fun followRepo(): FollowRepository

    fun leaderboardRepo(): LeaderboardRepository

    fun parseProfileRepo(): ProfileRepository

    fun tagsSource(): SnsTagsDataSource

    fun tokenProducer(): ChannelTokenProducer

    fun videoGuestRepo(): VideoGuestRepository

    fun videoRepo(): VideoRepository


    @Component.Builder
    interface Builder {
        @BindsInstance
        fun socialNetwork(@SocialNetwork socialNetwork: String): Builder

        /**
         * May be null; the module then substitutes NoOpTokenManager.
         */
        @BindsInstance
        fun tokenManager(@FromBuilder manager: ChannelTokenManager?): Builder

        /**
         * Required before build(); Dagger's generated build() fails when a component dependency
         * was never set.
         */
        fun parseApi(api: SnsParseApi): Builder

        fun build(): ParseDataComponent
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = DaggerParseDataComponent.builder()

        /** Copies the Parse-backed repositories into the given data component builder. */
        @JvmStatic
        fun applyTo(builder: SnsDataComponent.Builder, parseDataComponent: ParseDataComponent) {
            // Passes every repository except tagsSource() and tokenProducer(). Because the
            // accessors are singletons, calling this twice with one component supplies the same
            // instances both times.
            builder.bouncer(parseDataComponent.bouncerRepo())
                    .broadcast(parseDataComponent.broadcastRepo())
                    .chat(parseDataComponent.chatRepo())
                    .follow(parseDataComponent.followRepo())
                    .leaderboard(parseDataComponent.leaderboardRepo())
                    .profile(parseDataComponent.parseProfileRepo())
                    .video(parseDataComponent.videoRepo())
                    .videoGuest(parseDataComponent.videoGuestRepo())
        }
    }
}
