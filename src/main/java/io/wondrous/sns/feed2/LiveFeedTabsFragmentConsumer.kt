/*
 * Routes each accepted value to one action on the fragment. The action is chosen by the integer
 * fixed at construction, not by the value itself. Most branches ignore the value. Branches 4 and 5
 * cast it to SnsUserDetails, and branches 8 to 10 cast it to Option<Boolean>, so each id must be
 * paired with a stream of the matching type or the cast throws. An id outside 0 to 10 falls to the
 * last branch, which expands the app bar at once without animation. No state is kept here: every
 * fragment field is read at the moment accept runs.
 */
package io.wondrous.sns.feed2

import android.content.Intent
import androidx.core.util.Consumer
import io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedActivity
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.leaderboard.main.LeaderboardDialogFragment
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.tracking.TrackingEvent
import sns.option.Option

class LiveFeedTabsFragmentConsumer(
    private val fragment: LiveFeedTabsFragment,
    private val classId: Int
) : Consumer<Any> {
    /**
     * Each constant is matched against classId in accept; the same instance always takes the same
     * branch, whatever value arrives.
     */
    companion object {
        const val CLASS_ID = 0
        const val CLASS_ID_1 = 1
        const val CLASS_ID_2 = 2
        const val CLASS_ID_3 = 3
        const val CLASS_ID_4 = 4
        const val CLASS_ID_5 = 5
        const val CLASS_ID_6 = 6
        const val CLASS_ID_7 = 7
        const val CLASS_ID_8 = 8
        const val CLASS_ID_9 = 9
        const val CLASS_ID_10 = 10
    }

    override fun accept(value: Any) {
        when(classId) {
            LiveFeedTabsFragmentConsumer.CLASS_ID -> {
                // Uses the child fragment manager, so the dialog belongs to this fragment rather
                // than to its activity.
                LeaderboardDialogFragment()
                    .show(fragment.childFragmentManager, "LeaderboardDialogFragment")
            }
            LiveFeedTabsFragmentConsumer.CLASS_ID_1 -> {
                fragment.mTracker.track(TrackingEvent.SCHEDULED_SHOWS_CALENDAR_CLICKED)
                fragment.mNavigator.navigateToScheduledShowsActivity()
            }
            LiveFeedTabsFragmentConsumer.CLASS_ID_2 -> {
                // postValue hands the change to the main thread later, so observers see it after
                // this call returns rather than during it.
                fragment.mViewModel.mIsSearching.postValue(true)
            }
            LiveFeedTabsFragmentConsumer.CLASS_ID_3 -> {
                fragment.mViewModel.mScheduledShowsSelected.onNext(true)
            }
            LiveFeedTabsFragmentConsumer.CLASS_ID_4 -> {
                // Throws ClassCastException if this id is wired to a stream that emits anything
                // other than SnsUserDetails.
                val details = value as SnsUserDetails
                fragment.mTracker.track(TrackingEvent.CLICK_LINK_STREAMER_OFFLINE)
                StreamerProfileFragmentManager.showStreamerProfile(fragment, details, "Inactive Stream", true)
            }
            LiveFeedTabsFragmentConsumer.CLASS_ID_5 -> {
                val details = value as SnsUserDetails
                // Uses the nullable context and passes only the user id as the extra; the rest of
                // the details object is not forwarded.
                val intent = Intent(fragment.context, BroadcastEndExtendedActivity::class.java)
                    .putExtra("arg_tmg_user_id", details.tmgUserId)
                fragment.startActivity(intent)
            }
            LiveFeedTabsFragmentConsumer.CLASS_ID_6 -> {
                // requireContext throws if the fragment is no longer attached when the value
                // arrives.
                fragment.startActivity(
                    fragment.mAppSpecifics.getFavoritesActivityIntent(
                        fragment.requireContext(),
                        FavoritesTab.FOLLOWING
                    )
                )
            }
            LiveFeedTabsFragmentConsumer.CLASS_ID_7 -> {
                fragment.mFaceUnityLoadViewModel.prefetchAIProcessor(
                    listOf("ai_face_processor.bundle", "face_beautification.bundle")
                )
            }
            // Option<Boolean> is erased at runtime, so the cast checks only for Option; a wrong
            // payload type surfaces later, inside addTabTitleOverride. Branches 8 to 10 differ
            // only in the tab passed.
            LiveFeedTabsFragmentConsumer.CLASS_ID_8 ->
                fragment.addTabTitleOverride(value as Option<Boolean>, LiveFeedTab.DISCOVER)
            LiveFeedTabsFragmentConsumer.CLASS_ID_9 ->
                fragment.addTabTitleOverride(value as Option<Boolean>, LiveFeedTab.BATTLES)
            LiveFeedTabsFragmentConsumer.CLASS_ID_10 ->
                fragment.addTabTitleOverride(value as Option<Boolean>, LiveFeedTab.SPOTLIGHT)
            else -> fragment.mAppBarLayout.setExpanded(true, false)
        }
    }
}
