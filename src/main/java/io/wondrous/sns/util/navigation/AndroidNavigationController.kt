/*
 * Turns navigation requests into Android actions on one FragmentActivity. Some methods build
 * intents and start them from that activity, some show profile dialogs through the fragment
 * managers passed in, and others hand off to SnsAppSpecifics hooks. Broadcast screens are reached
 * through LiveBroadcastIntentBuilder: extras are put on its intent before create() is called.
 */
package io.wondrous.sns.util.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.Toaster
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.broadcast.LiveBroadcastIntentBuilder
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.levels.info.LevelsInfoActivity
import io.wondrous.sns.scheduledshows.create.CreateScheduledShowActivity
import io.wondrous.sns.scheduledshows.list.ScheduledShowsActivity
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.SnsTheme
import javax.inject.Inject
import sns.common.ui.R

class AndroidNavigationController @Inject constructor(
        private val mActivity: FragmentActivity,
        private val mAppSpecifics: SnsAppSpecifics)
    : NavigationController {

    /**
     * Every intent-based launch in this class goes through this helper, so all of them start from
     * mActivity.
     */
    private fun startActivity(intent: Intent) {
        mActivity.startActivity(intent)
    }

    override fun startBroadcasting() {
        val builder = LiveBroadcastIntentBuilder(mActivity, mAppSpecifics)
        // Marks the launch as broadcasting; the extra is set on the builder's intent before
        // create() is called.
        builder.intent.putExtra("is_broadcaster", true)
        startActivity(builder.create())
    }

    override fun navigateToBroadcast(broadcastId: String, source: String?) {
        val builder = LiveBroadcastIntentBuilder(mActivity, mAppSpecifics)
        builder.broadcast(broadcastId)
        builder.source(source)

        val intent = builder.intent
        // The casts pick the String and Parcelable overloads of putExtra, because a bare null
        // would be ambiguous; both extras are written with null values.
        intent.putExtra("score", null as String?)
        intent.putExtra("filters", null as Parcelable?)
        startActivity(builder.create())
    }

    override fun navigateToMiniProfile(miniProfileManager: ConfigurableMiniProfileFragmentManager, fragment: Fragment, user: SnsUserDetails) {
        // Does nothing if a mini profile already exists for this fragment, so a second call while
        // one is showing creates no second dialog.
        if (!miniProfileManager.exists(fragment)) {
            miniProfileManager.create(user.user.objectId, null, null, false, true, false, false, false, null)
                    .show(fragment)
        }
    }

    override fun navigateToBrowseBroadcasts() {
        // No tab is given here, so UNKNOWN is passed and the choice of tab is left to the app
        // hook.
        mAppSpecifics.navigateToLiveTab(mActivity, LiveFeedTab.UNKNOWN)
    }

    override fun navigateToBrowseBroadcastsTab(liveFeedTab: LiveFeedTab) {
        mAppSpecifics.navigateToLiveTab(mActivity, liveFeedTab)
    }

    override fun navigateToAppStore() {
        // If no app can handle the link, startActivity throws ActivityNotFoundException and a
        // toast is shown instead.
        try {
            // The activity's package name is appended to the store URL, so a package "com.example"
            // gives "...details?id=com.example".
            startActivity(ActivityUtils.createLinkIntent(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.packageName)))
        } catch (ex: ActivityNotFoundException) {
            Toaster.toast(mActivity, R.string.sns_error_no_browser)
        }
    }

    override fun navigateToStreamerProfile(fragmentManager: StreamerProfileFragmentManager, fragment: Fragment,
                                           user: SnsUserDetails, fromLive: Boolean, source: String?) {
        // Uses the same existence guard as the mini profile; a null source is passed as an empty
        // string through orEmpty().
        if (!fragmentManager.exists(fragment)) {
            fragmentManager.create(
                    user.networkUserId,
                    user.objectId,
                    user.socialNetwork.name,
                    user.user.objectId,
                    source.orEmpty(),
                    null,
                    null,
                    null,
                    false,
                    true,
                    true,
                    false,
                    false,
                    fromLive,
                    false,
                    null
            ).show(fragment)
        }
    }

    override fun navigateToCreateScheduledShowsActivity(show: ScheduledShow?) {
        // show may be null, in which case the extra is still added, with a null value.
        startActivity(
                Intent(mActivity, CreateScheduledShowActivity::class.java).putExtra("arg_show", show)
        )
    }

    override fun navigateToScheduledShowsActivity() {
        startActivity(Intent(mActivity, ScheduledShowsActivity::class.java))
    }

    override fun navigateToViewerLevelsInfo() {
        // Viewer and streamer levels info open the same activity and differ only in the style
        // attribute passed in this extra.
        startActivity(Intent(mActivity, LevelsInfoActivity::class.java)
                .putExtra("LevelsInfo.extra.attr", sns.core.R.attr.snsViewerLevelsInfoStyle))
    }

    override fun navigateToStreamerLevelsInfo() {
        startActivity(Intent(mActivity, LevelsInfoActivity::class.java)
                .putExtra("LevelsInfo.extra.attr", sns.core.R.attr.snsStreamerLevelsInfoStyle))
    }

    override fun openWebLink(uri: Uri) {
        // Opens the URI in a Chrome custom tab themed from an SnsTheme built on the activity.
        ActivityUtils.startChromeCustomTabLink(SnsTheme.create(mActivity), uri)
    }

    override fun openPermissionSettings() {
        startActivity(PermissionUtils.getSettingsIntent(mActivity))
    }

    override fun navigateToLiveUnavailableFallback() {
        // The fallback screen is chosen entirely by the app hook.
        mAppSpecifics.navigateToAlternativeScreen(mActivity)
    }
}
