package io.wondrous.sns.broadcast

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.contest.BroadcastContestPreviewViewModel
import io.wondrous.sns.broadcast.contest.view.DisplayMode
import io.wondrous.sns.broadcast.contest.view.TimedIconFlipperView
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.leaderboard.main.LeaderboardMainFragmentArgs
import io.wondrous.sns.theme.SnsThemedFragment
import javax.inject.Inject
import sns.androidx.fragment.requireArgument
import sns.bingo.SnsBingoBottomSheetFragment
import sns.bingo.icon.BingoTooltipListener
import sns.bingo.icon.BroadcastBingoViewModel
import sns.bingo.icon.GiftBingoIconView
import sns.core.R
import sns.option.Option
import timber.log.Timber

class BroadcastTimedIconFragment : SnsThemedFragment() {

    @ViewModel
    @Inject
    internal lateinit var broadcastViewModel: BroadcastViewModel

    @ViewModel
    @Inject
    lateinit var contestsViewModel: BroadcastContestPreviewViewModel

    @Inject
    internal lateinit var imageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var bingoViewModel: BroadcastBingoViewModel

    private lateinit var flipperView: TimedIconFlipperView
    private lateinit var contestLeaderboard: LeaderboardBottomSheetHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contestLeaderboard = LeaderboardBottomSheetHolder(childFragmentManager, "contests-preview-leaderboard")
    }

    /**
     * Read lazily. A missing argument throws. createInstance always stores it, with TOP as the
     * default.
     */
    private val iconPlacement by requireArgument<SnsTimedIconPlacement>(ARG_TIMED_ICON_PLACEMENT)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every lateinit field below is set before any
        // later lifecycle step reads it. Reading one earlier throws
        // UninitializedPropertyAccessException.
        snsFragmentComponent(this).broadcastTimedIconComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_broadcast_timed_icon, container, false)
    }

    /**
     * Subscriptions default to the view lifecycle, so they end when the view is destroyed, not the
     * fragment.
     */
    private fun <T> observe(
        observable: Observable<T>,
        lifecycleOwner: LifecycleOwner = viewLifecycleOwner,
        observer: (T) -> Unit
    ) {
        LiveDataUtils.observe(observable, lifecycleOwner, observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bingoTooltipListener = object : BingoTooltipListener {
            override fun onOpenBingoCardClicked(view: View, giftId: String?, senderId: String?) {
                broadcastViewModel.broadcastAnalyticsEngine.bingoCardOpenClicked(
                    broadcastViewModel.broadcast?.streamerProfile?.displayName,
                    giftId
                )
                bingoViewModel.onBingoTooltipButtonClicked(view, giftId, senderId)
            }

            override fun onGotItClicked() {
                broadcastViewModel.broadcastAnalyticsEngine.bingoTooltipClosed()
                bingoViewModel.dismissBingoTooltip()
            }
        }
        (view as? FrameLayout)?.apply {
            // Turning off clipping lets child views draw beyond this layout's bounds.
            clipChildren = false
            clipToPadding = false
        }
        flipperView = view.findViewById(R.id.sns_timed_icon_flipper)
        val timedIconCallback = object : TimedIconCallback {
            override fun contestFlipperTapped() {
                flipperView.onTapped {
                    when (val iconData = contestsViewModel.currentIconData) {
                        is TimedIconData.Contest -> {
                            contestsViewModel.onContestFlipperTapped(iconData.data.id)
                        }

                        is TimedIconData.Bingo -> {
                            // Only a progress payload opens the bingo card. Any other bingo
                            // payload opens the automatic contest view.
                            if (iconData.data.payload is BingoGiftPayload.BingoProgressGiftPayload) {
                                bingoViewModel.openCardClicked.onNext(true)
                                bingoViewModel.openGiftBingo()
                            } else {
                                contestsViewModel.onViewAutomaticContestClicked()
                            }
                        }

                        // A tap with no current icon only logs a warning.
                        null -> {
                            Timber.w("Contest banner flipper tapped when no banner is showing")
                        }
                    }
                }
            }
        }
        flipperView.imageLoader = imageLoader
        flipperView.setOnClickListener {
            timedIconCallback.contestFlipperTapped()
        }
        observe(contestsViewModel.contests) {
            contestsViewModel.onNewContestsData(it)
            flipperView.setContestsState(it)
        }
        observe(bingoViewModel.bingoData) {
            // Empty data resets the bingo flipper first, and the empty list is still passed on
            // afterwards.
            if (it.isEmpty()) {
                flipperView.resetGiftBingoFlipper()
            }
            flipperView.setGiftBingoData(it, bingoTooltipListener)
        }
        observe(bingoViewModel.bingoIconConfigs) {
            flipperView.setBingoIconConfigs(it)
        }
        observe(bingoViewModel.onBingoGiftReceived) {
            // While the bingo sheet is open, a received gift neither switches the flipper to bingo
            // nor marks it as being in the new-gift state.
            if (childFragmentManager.findFragmentByTag("tag:SnsBingoBottomSheetFragment") != null) {
                return@observe
            }
            // The switch is posted and runs later, not inline. The new-gift flag is set right
            // after posting.
            flipperView.animHandler.post(flipperView.switchToBingoRunnable)
            flipperView.isBingoInNewGiftState = true
        }
        observe(bingoViewModel.removeBingo) {
            // drop all gift bingo icons from the flipper
            val views = flipperView.views
            // filterValues builds a separate map, so removing entries from views inside forEach
            // does not change the map being iterated. Each removed icon is also detached from the
            // flipper.
            views.filterValues { icon -> icon is GiftBingoIconView }.forEach { (key, _) ->
                views.remove(key)?.let { removed -> flipperView.removeView(removed) }
            }
        }
        observe(bingoViewModel.showBingoTooltip) {
            flipperView.canShowBingoTooltip = it
        }
        observe(contestsViewModel.showNextDelayMs) {
            flipperView.showNextIconAfterContestDelayMs = it
        }

        observe(contestsViewModel.showDiamondsProgress) {
            flipperView.showDiamondsProgress = it
        }

        observe(contestsViewModel.diamondsToNextPlaceTimeMs) {
            flipperView.diamondsToNextPlaceTimeMs = it
        }
        // The pair holds the contest id first and a user id second. The second value is used as
        // both broadcasterId and fromProfile.
        observe(contestsViewModel.navigateToLeaderboard) {
            contestLeaderboard.show(
                LeaderboardMainFragmentArgs(
                    leaderboardType = LeaderboardType.Contest(it.first),
                    broadcasterId = it.second,
                    fromProfile = it.second
                )
            )
        }
        observe(bingoViewModel.navigateToGiftBingo) {
            // Only the TOP placement opens the bingo sheet. Instances with any other placement
            // ignore this event.
            if (iconPlacement != SnsTimedIconPlacement.TOP) {
                return@observe
            }

            val fm = childFragmentManager
            // Repeated emissions while the sheet is showing do not stack a second sheet.
            if (fm.findFragmentByTag("tag:SnsBingoBottomSheetFragment") == null) {
                SnsBingoBottomSheetFragment().apply {
                    arguments = it.toParcelableDataArgs()
                }.show(fm, "tag:SnsBingoBottomSheetFragment")
            }
        }

        LiveDataUtils.observeOnce(bingoViewModel.gameEnded, viewLifecycleOwner) { }

        observe(broadcastViewModel.broadcastMode) {
            contestsViewModel.broadcastModeSubject.onNext(it)
            // Bingo is reported unsupported in Battle, NextDate and NextGuest modes, and supported
            // in every other mode.
            val isSupported = it != BroadcastMode.Battle && it != BroadcastMode.NextDate && it != BroadcastMode.NextGuest
            bingoViewModel.isBroadcastModeSupportedSubject.onNext(isSupported)
        }

        observe(broadcastViewModel.currentBroadcast) {
            bingoViewModel.broadcastData.onNext(it)
            // An empty broadcast also clears the current bingo game.
            if (it.isEmpty()) {
                bingoViewModel.bingoAchievedUseCase.currentGameSubject.onNext(Option.None)
            }
        }
        observe(bingoViewModel.showBingoAchievedAnimation) {
            broadcastViewModel.playAnimationSubject.onNext(it)
        }
        observe(bingoViewModel.showBingoCardCompletedAnimation) {
            broadcastViewModel.playAnimationSubject.onNext(it)
        }
    }

    override fun onDestroy() {
        // Closes the bingo sheet, looked up by the same tag used to show it, when this fragment is
        // destroyed.
        FragmentUtils.dismissDialog(childFragmentManager, "tag:SnsBingoBottomSheetFragment")
        super.onDestroy()
    }

    companion object {
        private const val ARG_USER_ID = "args:userId"
        private const val ARG_BANNER_CLICKED_BY_VIEWER = "args:isBannerClickedByViewer"
        private const val ARG_DISPLAY_MODE = "args:displayMode"
        private const val ARG_TIMED_ICON_PLACEMENT = "args:iconPlacement"

        @JvmStatic
        @JvmOverloads
        fun createInstance(
            userId: String,
            isBannerClickedByViewer: Boolean,
            displayMode: DisplayMode = DisplayMode.NORMAL,
            timedIconPlacement: SnsTimedIconPlacement = SnsTimedIconPlacement.TOP
        ): BroadcastTimedIconFragment =
            BroadcastTimedIconFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_ID, userId)
                    putBoolean(ARG_BANNER_CLICKED_BY_VIEWER, isBannerClickedByViewer)
                    putSerializable(ARG_DISPLAY_MODE, displayMode)
                    putSerializable(ARG_TIMED_ICON_PLACEMENT, timedIconPlacement)
                }
            }
    }
}
