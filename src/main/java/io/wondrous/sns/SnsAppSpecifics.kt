package io.wondrous.sns

import android.content.Context
import android.content.Intent
import android.net.TrafficStats
import android.view.ViewGroup

import androidx.annotation.DrawableRes

import io.reactivex.Single
import io.wondrous.sns.cashreward.CashRewardActivity
import sns.rewards.RewardProvider
import io.wondrous.sns.challenges.realtime.overlayservice.ChallengesDefaultOverlayConfig
import io.wondrous.sns.contentguidelines.ContentGuidelinesActivity
import io.wondrous.sns.data.config.LegacyHostAppConfig
import io.wondrous.sns.data.model.AppDefinition
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.feed2.LiveFeedViewHolder
import io.wondrous.sns.followers.FavoritesActivity
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.nav.SnsCoreNavActivity
import io.wondrous.sns.objects.SnsAppUser
import io.wondrous.sns.overlays.videocall.VideoCallDefaultOverlayConfig
import io.wondrous.sns.overlays.viewer.ViewerDefaultOverlayConfig
import io.wondrous.sns.streamhistory.StreamHistoryActivity
import io.wondrous.sns.tracker.SnsTracker

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import sns.core.R

/**
 * Subclasses supply appDefinition; most other hooks have defaults, and several of those defaults
 * throw until overridden.
 */
@Suppress("DEPRECATION")
abstract class SnsAppSpecifics(context: Context) : LegacyHostAppConfig {

    /**
     * Only the application context is kept, so this long-lived config never holds on to an
     * Activity.
     */
    val context: Context = context.applicationContext
    val viewerOverlayConfig: ViewerDefaultOverlayConfig = ViewerDefaultOverlayConfig()
    val videoCallAnswerOverlayConfig: VideoCallDefaultOverlayConfig = VideoCallDefaultOverlayConfig()
    val challengesOverlayConfig: ChallengesDefaultOverlayConfig = ChallengesDefaultOverlayConfig()

    @JvmField
    val economyManager: SnsEconomyManager = SnsEconomyManager.DISABLED

    val rewardProviders: List<RewardProvider> = emptyList()

    abstract val appDefinition: AppDefinition

    /**
     * The default throws, so a host that can start a broadcast has to override this.
     */
    open fun getLiveBroadcastActivityIntent(context: Context): Intent {
        throw UnsupportedOperationException("Not implemented")
    }

    @Deprecated("")
    open fun blockUser(context: Context, details: SnsUserDetails) = blockUserNotImplemented(context, details)

    @DrawableRes
    open fun getNotificationAppIcon(): Int {
        // Zero is never a valid resource id, so this default means no icon is supplied.
        return 0
    }

    @Deprecated("")
    open fun navigateToAlternativeScreen(context: Context) {
        throw UnsupportedOperationException("Not implemented")
    }

    open fun navigateToCashReward(context: Context) {
        val intent = Intent(context, CashRewardActivity::class.java)
        context.startActivity(intent)
    }

    @Deprecated("")
    open fun navigateToLive(activity: SnsCoreNavActivity) {
        // This delegates with LiveFeedTab.UNKNOWN, so it throws unless navigateToLiveTab is
        // overridden.
        navigateToLiveTab(activity, LiveFeedTab.UNKNOWN)
    }

    open fun navigateToLiveTab(context: Context, tab: LiveFeedTab) {
        throw UnsupportedOperationException("Not implemented")
    }

    open fun getAppUser(miniProfile: SnsMiniProfile): Single<SnsAppUser> {
        // The failure is delivered through the Single's error path instead of being thrown, so
        // callers get it in onError.
        return Single.error(UnsupportedOperationException("Not implemented"))
    }

    open fun addCustomContentToMiniProfile(container: ViewGroup, details: SnsUserDetails) {
        // Empty
    }

    open fun getEconomyManager(): SnsEconomyManager = economyManager

    /** The live feed's item holders; apps may supply their own. */
    open fun getLiveFeedViewHolderFactory(imageLoader: SnsImageLoader, tracker: SnsTracker): LiveFeedViewHolder.Factory =
        SnsLiveFeedViewHolderFactory(imageLoader, tracker)

    /**
     * Each call returns a fresh builder with pings disabled (interval 0) and the tagging
     * interceptor added.
     */
    fun createHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .pingInterval(0, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                // Tag the socket traffic only when the thread has no tag yet
                if (TrafficStats.getThreadStatsTag() == -1) {
                    // The tag is not cleared after the call, so later traffic on the same thread
                    // keeps this tag.
                    TrafficStats.setThreadStatsTag(R.id.sns_socket_tag_generic)
                }
                chain.proceed(chain.request())
            })
    }

    /**
     * The tab goes under the literal key "arg_tab_to_open", and whatever reads this intent has to
     * use the same key.
     */
    open fun getFavoritesActivityIntent(context: Context, tabToOpen: FavoritesTab): Intent {
        return Intent(context, FavoritesActivity::class.java)
            .putExtra("arg_tab_to_open", tabToOpen)
    }

    open fun getStreamHistoryActivityIntent(context: Context): Intent {
        return Intent(context, StreamHistoryActivity::class.java)
    }

    companion object {

        private fun blockUserNotImplemented(context: Context, details: SnsUserDetails) {
            throw UnsupportedOperationException("Not implemented")
        }

        @JvmStatic
        fun openProfile(context: Context, details: SnsUserDetails) {

        }

        @JvmStatic
        fun getContentGuidelinesActivityIntent(
            context: Context,
            guideLinesUrl: String,
            tosUrl: String?
        ): Intent {
            // tosUrl may be null; the extra is still put, so reading it back yields null.
            return Intent(context, ContentGuidelinesActivity::class.java)
                .putExtra("ContentGuidelinesActivity.EXTRA_GUIDELINES_URL", guideLinesUrl)
                .putExtra("ContentGuidelinesActivity.EXTRA_TOS_URL", tosUrl)
        }

        @JvmStatic
        fun getVideoCallActivityIntent(context: Context, @TmgUserId userId: String) {
            throw UnsupportedOperationException("Not implemented")
        }
    }
}
