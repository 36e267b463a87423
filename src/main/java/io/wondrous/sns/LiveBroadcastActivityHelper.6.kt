package io.wondrous.sns

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.meetme.broadcast.BroadcastService
import com.meetme.util.OptionalBoolean
import com.meetme.util.android.Bundles
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.utils.rxjava.emit
import com.selvetor.sns.features.SnsFeature
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.StreamVideoViewProvider
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.broadcast.view.ViewerButtonsContainer
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.consumables.ConsumablesDialogFragment
import io.wondrous.sns.consumables.ConsumablesLevelProgressBarType
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsLiveBroadcastComponent
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.leaderboard.main.LeaderboardMainFragmentArgs
import io.wondrous.sns.leaderboard.main.LeaderboardTypeToShow
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressDialogFragment
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.util.SnsUtils
import io.wondrous.sns.verification.VerificationCallback
import sns.core.R
import sns.live.subs.nav.SnsStreamerSubscriptionToolsNavigator
import sns.option.toOption
import java.util.Locale

/**
 * Shared helper behind the live broadcast screen. It exposes views, fragments and view models to
 * the feature callbacks it implements. The lateinit views must be assigned before any getter or
 * menu handler that reads them runs.
 */
open class LiveBroadcastActivityHelper : KeyboardChangeListener.OnKeyboardChangedListener,
TopFansAdapter.TopFansCallback,
ViewerOverflowMenuView.ViewerOverflowMenuInterface,
NextDateListener,
SnsPollWithTimerWidget.VoteCallback,
GoalsWidget.GoalsCallback,
VerificationCallback,
LiveBroadcastActivityHelperKt() {

    @JvmField
    val mStreamVideoViewProvider = LbahStreamVideoViewProvider()

    lateinit var mActivity: AppCompatActivity

    @JvmField
    var mHost: LiveBroadcastFragment? = null

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    @JvmField
    var mInputFragment: ChatInputFragment? = null

    lateinit var mCoordinatorLayout: CoordinatorLayout

    @Deprecated("")
    @JvmField
    var mService: BroadcastService? = null

    lateinit var mVideoAdLayout: FrameLayout

    lateinit var mVideoAdContainer: View

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null

    lateinit var mTopSnackbarView: CoordinatorLayout

    lateinit var mPager: SnsBroadcastsViewPager

    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView

    lateinit var mViewerButtonsContainer: ViewerButtonsContainer

    lateinit var mStreamerMenuView: SnsStreamerMenuView

    @JvmField
    var mUserId = 0

    @JvmField
    var mShouldShowRoadblock = false

    lateinit var mLeaderboardBottomSheet: LeaderboardBottomSheetHolder

    /**
     * Resolves a chat participant by nick to its object id, or null when it is unknown.
     */
    override fun getChatParticipantId(participantNick: String): String? {
        // Null when the chat fragment, its view model or the participant is absent.
        return mChatFragment?.mViewModel?.findParticipant(participantNick)?.objectId
    }

    /**
     * Builds the broadcast source name, refined for trending and discover sources.
     */
    fun getCurrentBroadcasterSourceType(): String? {
        // Trending sources are refined in order, so a followed broadcaster reports
        // "trendingFavorite" even when also a top streamer.
        var broadcastSource = mBroadcastViewModel.broadcastSource
        if (broadcastSource != null && broadcastSource.startsWith("trending")) {
            if (getBroadcast()?.userDetails?.isTopStreamer() == true) {
                broadcastSource = "trendingTop"
            }
            if (currentStreamingFragment?.isFollowing?.isTrue() == true) {
                broadcastSource = "trendingFavorite"
            }
        }
        val categories = mBroadcastViewModel.broadcastCategory
        // A discover source gains a suffix only when a category is set. With source "discover",
        // category "music" and row "New", the result is "discover_music_new". Without a row name
        // it is "discover_music".
        if (broadcastSource != null && categories != null && broadcastSource.startsWith("discover")) {
            val rowName = mBroadcastViewModel.broadcastTransitionContext
            if (rowName != null) {
                // Only the row name is lowercased, using the default locale. The source and
                // category keep their case.
                return broadcastSource + "_" + categories + "_" + rowName.lowercase(Locale.getDefault())
            }
            broadcastSource = broadcastSource + "_" + categories
        }
        return broadcastSource
    }

    /** The first broadcast fragment that is resumed and visible to the user, if any. */
    val currentStreamingFragment: BroadcastFragment?
        get() {
            // A fragment counts only when it is resumed, visible and has the user-visible hint.
            // When several qualify, the first in fragment-manager order wins. Null when none do.
            val streamingFragments = supportFragmentManager.fragments.filterIsInstance(BroadcastFragment::class.java)
                .filter {
                    it.isResumed && it.isVisible && it.userVisibleHint
                }
            if (streamingFragments.isNotEmpty()) {
                return streamingFragments[0]
            }
            return null
        }

    override fun getHost(): Any? {
        return mHost
    }

    override fun getLiveBroadcastInjector(context: Context): SnsLiveBroadcastComponent {
        return Injector.get(context)
            .liveBroadcastComponentBuilder()
            .build()
    }

    override fun getNextDateHelper(): BaseNextDateHelper? {
        return mNextDateHelper
    }

    override fun getOptionsMenu(): SnsLiveBroadcastActionMenuView {
        return mOptionsMenu
    }

    override fun getPager(): SnsBroadcastsViewPager {
        return mPager
    }

    override fun getResources(): Resources {
        return mActivity.resources
    }

    override fun getService(): BroadcastService? {
        return mService
    }

    override fun getSnackbarView(): CoordinatorLayout {
        return mCoordinatorLayout
    }

    override fun getStreamVideoViewProvider(): StreamVideoViewProvider {
        return mStreamVideoViewProvider
    }

    override fun getTopSnackbarView(): CoordinatorLayout {
        return mTopSnackbarView
    }

    override fun getUserId(): Int {
        return mUserId
    }

    override fun getVideoAdContainer(): View {
        return mVideoAdContainer
    }

    override fun getVideoAdLayout(): FrameLayout {
        return mVideoAdLayout
    }

    override fun getViewerButtonsContainer(): ViewerButtonsContainer {
        return mViewerButtonsContainer
    }

    override fun guestBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        isActionBlocked(ActionType.REQUEST_GUEST)
        // The profile roadblock takes precedence over every broadcast mode.
        if (mShouldShowRoadblock) {
            showProfileRoadblockDialog()
        } else {
            // In NextDate and NextGuest modes the guest button publishes the feature as disabled
            // instead of starting a guest request.
            when (currentBroadcastMode) {
                is BroadcastMode.NextDate -> {
                    mGuestNavViewModel.guestFeatureDisabledSubject.onNext(SnsFeature.NEXT_DATE)
                }
                is BroadcastMode.NextGuest -> {
                    mGuestNavViewModel.guestFeatureDisabledSubject.onNext(SnsFeature.NEXT_GUEST)
                }
                else -> {
                    mGuestViewModel.viewerBtnClickedSubject.onNext(Unit)
                }
            }
        }
    }

    /**
     * Each known item string matches exactly one branch below, and every check is independent, not
     * else-if. An unrecognised string does nothing.
     */
    fun handleOnStreamerMenuItemClicked(item: String) {

    if ("subscriptions" == item) {
            subscriptionManageNavigator?.let { navigator: SnsStreamerSubscriptionToolsNavigator ->
                navigator.navigateToStreamerSubscriptionTools()
            }
        }

        if ("subscriberOnlyChat" == item) {
            mBroadcastViewModel.toggleSubscriberOnlyChatSubject.onNext(Unit)
        }

        if ("battles" == item) {
            battlesViewModel.onBattlesClickedSubject.emit()
        }

        if ("guest" == item) {
            // With no current broadcast, no guest request is sent.
            getBroadcast()?.let {
                val objectId = it.objectId
                if (mGuestNavViewModel.isDebugging) {
                    Log.d("GuestNavigationVM", "onStreamerGuestBtnClicked: broadcastId=$objectId")
                }
                mGuestNavViewModel.guestRequestsSubject.onNext(objectId)
            }
        }

        if ("streamerSettings" == item) {
            mBroadcastViewModel.streamerSettingsClickedSubject.onNext(Unit)
        }

        if ("hearts" == item) {
            mBroadcastViewModel.streamerSettingsMenuUseCase.toggleHeartsClickedSubject.emit()
        }

        if ("mirror" == item) {
            mBroadcastViewModel.streamerSettingsMenuUseCase.toggleMirrorClickedSubject.onNext(true)
        }

        if ("camera" == item) {
            switchCamera()
        }

        if("leaderboard" == item) {
            // In a battle, the sheet opens on global battle wins with the last flag false.
            // Otherwise the preselected type is null and the flag is true.
            mLeaderboardBottomSheet.show(
                LeaderboardMainFragmentArgs(
                    LeaderboardTypeToShow.ALL,
                    false,
                    if (isInBattle) LeaderboardType.Global(SnsLeaderboardType.BATTLE_WINS) else null,
                    false,
                    !isInBattle
                )
            )
        }

        if ("nextDatePrompts" == item || "nextDateSettings" == item) {
            // No action for these items here
        }

        // The NextDate game starts only when the guest-connection check for that feature passes.
        // It also needs a next-date helper to be set.
        if ("nextDate" == item) {
            if (checkForGuestConnection(GuestNavigationViewModel.NextFeature.NEXT_DATE)) {
                mNextDateHelper?.startNextDateGame()
            }
        }

        // The tag check keeps a second polls dialog from opening while one is showing.
        if ("polls" == item &&
            supportFragmentManager.findFragmentByTag("PollsStartNewDialog") == null
        ) {
            // The pending battle challenge is cancelled and the waiting indicator cleared before
            // the guest-connection check. Both therefore happen even when that check blocks polls.
            battlesViewModel.cancelChallengeSubject.emit()
            mStreamerMenuView.setBattlesWaitingIndicator(false)
            if (checkForGuestConnection(GuestNavigationViewModel.NextFeature.POLLS)) {
                mPollsStartViewModel.onPollsStartBtnClickSource.onNext(true)
            }
        }

        if ("goals" == item) {
            onCreateGoalClicked()
        }

        if ("favoriteBlast" == item) {
            mFollowersViewModel.favoriteBlastHeaderClick.onNext(Unit)
        }

        if ("rank" == item) {
            // Checking the tag first keeps repeated taps from stacking progress dialogs.
            if (mActivity.supportFragmentManager.findFragmentByTag(LevelStreamerProgressDialogFragment.dialogTag) == null) {
                LevelStreamerProgressDialogFragment().show(
                    mActivity.supportFragmentManager,
                    LevelStreamerProgressDialogFragment.dialogTag
                )
            }
        }
        if ("challenges" == item) {
            ChallengesBottomSheetDialogFragment.show(
                mActivity,
                ChallengeGroup.STREAMER,
                "sourceOverflowMenu",
                UserInfo(null, UserInfo.Role.DEFAULT)
            )
        }

        if ("items" == item) {
            ConsumablesDialogFragment.showDialog(
                mActivity.supportFragmentManager,
                true,
                ConsumablesProductCategoryType.STREAMER,
                "streamerOverflow",
                SnsUtils.getVideoObjectId(getBroadcast()),
                ConsumablesLevelProgressBarType.STREAMER,
                SnsUtils.getTmgUserNetworkId(getBroadcast()),
                R.style.Sns_Consumables_BottomSheetDialog_Theme
            )
        }

        if ("mute" == item) {
            mBroadcastViewModel.apply {
                val muteSubject = toggleMuteSubject
                // An initial mute state is used once. The first tap emits its inverse, then the
                // state resets to DEFAULT so every later tap emits true.
                if (!initialMuteState.isDefault()) {
                    val wasMuted = initialMuteState.isTrue()
                    initialMuteState = OptionalBoolean.DEFAULT
                    muteSubject.onNext(!wasMuted)
                } else {
                    muteSubject.onNext(true)
                }
            }

            val mode = currentBroadcastMode
            // Battle is checked before the broadcast mode, so a battle is tracked as "Battles"
            // whatever the mode.
            val source = when {
                isInBattle -> "Battles"
                mode is BroadcastMode.SingleGuest || mode is BroadcastMode.MultiGuest -> "Guest Mode"
                mode is BroadcastMode.NextDate -> "NextDate"
                mode is BroadcastMode.NextGuest -> "NextGuest"
                else -> "Standard Mode"
            }
            val builder = Bundles.Builder()
            builder.bundle.apply {
                putString("source", source)
                // The state is read from the live value at tracking time, after the toggle has
                // been emitted above.
                putString(
                    "state",
                    if (mBroadcastViewModel.localeAudioStreamMuteStatus.value == true) "Unmuted" else "Muted"
                )
                putString("userType", "Streamer")
            }
            mTracker.track(TrackingEvent.MUTE_TAPPED, builder.build())
        }

        if ("giftAudio" == item) {
            mBroadcastViewModel.streamerSettingsMenuUseCase.toggleGiftAudioClickedSubject.onNext(true)
        }

        if ("editDescription" == item) {
            mBroadcastViewModel.run {
                // The maximum description length travels inside a one-shot event, so observers act
                // on it only once.
                showEditDescriptionLiveData.value = LiveDataEvent(descriptionMaxLength)
            }
        }

        if ("overflow" == item) {
            mBroadcastViewModel.streamerOverflowMenuIconUseCase.stopStreamerOverflowAnimationSubject.onNext(currentBroadcastMode)
        }

        if ("nextGuest" == item) {
            // The NextGuest flow starts only when the guest-connection check allows it.
            if (checkForGuestConnection(GuestNavigationViewModel.NextFeature.NEXT_GUEST)) {
                mNextGuestViewModel.onNextGuestStartClicked()
            }
        }

        if ("nextGuestSettings" == item) {
            mNextGuestNavViewModel.onBroadcasterSettingsBtnClicked()
        }

        if ("streamTagging" == item) {
            mBroadcastViewModel.tagsStreamerClick.onNext(getBroadcast()!!)
        }

        if ("magicMenu" == item) {
            mBroadcastViewModel.run {
                tracker.track(TrackingEvent.MAGIC_MENU_OPENED)
                streamerEffectsClickedSubject.onNext(Unit)
            }
        }

        if ("share" == item) {
            mBroadcastViewModel.shareUrlUseCase.userDetailsSubject.onNext(null.toOption())
        }

    }
}
