package io.wondrous.sns

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.TrafficStats
import android.net.Uri
import android.util.Log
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
import io.wondrous.sns.interceptor.ActionType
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

    /** Whether the host app is a debuggable build (extra logging and debug info in the live screens). */
    open val isDebugging: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** A non-fatal error the host app may report; by default it is logged. */
    open fun onError(error: Throwable) {
        Log.w(TAG, "Non-fatal live error", error)
    }

    /** A user action (favourite, block, chat, gift, guest request) that the host app may track. */
    open fun emitAction(action: ActionType) {
        // The SDK itself tracks nothing here: hosts override to record the action.
    }

    /**
     * Sends a chat message to the user through the host app's chat; true when sent. This host
     * has no chat unless it overrides this.
     */
    open fun sendChatMessage(activity: Activity, details: SnsUserDetails, message: String): Boolean = false

    /** Sends a picked photo to the user through the host app's chat; true when sent. */
    open fun sendChatPhoto(activity: Activity, details: SnsUserDetails, photo: Uri): Boolean = false

    /**
     * Sends the "say hi" message to the broadcaster of an unsupported broadcast; true when sent.
     * This host has no chat unless it overrides this.
     */
    open fun sendBroadcastSayHiMessage(context: Context, details: SnsUserDetails): Boolean = false

    /** The top gifter info screen; a host that offers it has to override this. */
    open fun getTopGifterActivityIntent(context: Context): Intent {
        throw UnsupportedOperationException("Not implemented")
    }

    /** Opens the user's profile in the host app; hosts without a profile screen ignore it. */
    open fun openProfile(context: Context, details: SnsUserDetails) {
        // No profile screen in the SDK itself: hosts override to open theirs.
    }

    /** The video call screen for a call with the user; a host that offers calls has to override this. */
    open fun getVideoCallActivityIntent(context: Context, @TmgUserId userId: String): Intent {
        throw UnsupportedOperationException("Not implemented")
    }

    /** The content guidelines screen shown before the first broadcast. */
    open fun getContentGuidelinesActivityIntent(context: Context, guideLinesUrl: String, tosUrl: String?): Intent =
        Companion.getContentGuidelinesActivityIntent(context, guideLinesUrl, tosUrl)

    companion object {
        private const val TAG = "SnsAppSpecifics"

        private fun blockUserNotImplemented(context: Context, details: SnsUserDetails) {
            throw UnsupportedOperationException("Not implemented")
        }

        fun openProfile(context: Context, details: SnsUserDetails) {

        }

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
    }
}
