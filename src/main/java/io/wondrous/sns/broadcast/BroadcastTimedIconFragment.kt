/*
 * Shows a rotating flipper of timed icons: contest previews and, at the TOP placement only, one
 * gift bingo icon for the current card. Injection in onAttach fills the view models, and
 * onViewCreated ties their streams to the flipper for the view's lifetime. Each contest or bingo
 * update re-checks the root's visibility against the flipper's child count. Taps and navigation
 * events open either a contest leaderboard sheet or the bingo bottom sheet. The bingo sheet is
 * looked up, shown and dismissed under one shared tag.
 */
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
import io.wondrous.sns.broadcast.contest.view.ContestPreviewView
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
import sns.bingo.icon.SnsGiftBingoIconView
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

    lateinit var flipperView: TimedIconFlipperView
    /**
     * Built in onCreate on the child fragment manager, so it can be used only after onCreate; the
     * navigateToLeaderboard observer shows contest leaderboards through it.
     */
    private lateinit var contestLeaderboard: LeaderboardBottomSheetHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contestLeaderboard = LeaderboardBottomSheetHolder(childFragmentManager, "contests-preview-leaderboard")
    }

    /**
     * Read lazily from the fragment arguments; createInstance always writes this key, with TOP as
     * the default.
     */
    val iconPlacement by requireArgument<SnsTimedIconPlacement>(ARG_TIMED_ICON_PLACEMENT)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every injected field is set before onCreate and
        // the view callbacks read it.
        snsFragmentComponent().broadcastTimedIconComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_broadcast_timed_icon, container, false)
    }

    /**
     * The owner defaults to viewLifecycleOwner, which exists only once a view is created, so this
     * helper is called only from onViewCreated.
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
            override fun onTooltipShown() {
                // A shown tooltip counts as seen.
                bingoViewModel.dismissBingoTooltip()
            }
        }
        (view as? FrameLayout)?.apply {
            // With clipping off, the flipper's children can draw beyond the bounds of the root
            // layout.
            clipChildren = false
            clipToPadding = false
        }
        flipperView = view.findViewById(R.id.sns_timed_icon_flipper)
        flipperView.imageLoader = imageLoader
        flipperView.setOnClickListener {
            // The icon on screen decides: a contest preview opens its contest's leaderboard, the
            // bingo icon opens the bingo card.
            when (val currentView = flipperView.currentView) {
                is ContestPreviewView -> currentView.getItem()?.contest?.id?.let {
                    // If the current preview has no item, contest or id, the tap does nothing.
                    contestsViewModel.contestSelected.onNext(it)
                }
                is GiftBingoIconView -> {
                    // The click flag is pushed first, then openGiftBingo is called.
                    bingoViewModel.openCardClicked.onNext(true)
                    bingoViewModel.openGiftBingo()
                }
                else -> Timber.w("Contest banner flipper tapped when no banner is showing")
            }
        }
        // The root is hidden while the flipper holds no icon at all.
        observe(contestsViewModel.contests) { contestsResult ->
            if (contestsResult.isSuccess) {
                // A failed result leaves the flipper's contests as they were, but visibility is
                // still recomputed below.
                flipperView.setContests(contestsResult.getOrThrow())
            }
            view.visibility = if (flipperView.childCount > 0) View.VISIBLE else View.GONE
        }
        observe(bingoViewModel.bingoData) { result ->
            if (iconPlacement == SnsTimedIconPlacement.TOP && result.isDefined) {
                val bingoGame = result.get()
                val views = flipperView.views
                // drop bingo icons of cards other than the current one
                for (id in views.keys - bingoGame.card.cardId) {
                    if (views[id] is GiftBingoIconView) {
                        views.remove(id)?.let { removed -> flipperView.removeView(removed) }
                    }
                }
                val card = bingoGame.card
                // The view for the same card id is reused, so the later bind only updates it
                // instead of adding a second icon.
                var bingoCardView = views[card.cardId] as? GiftBingoIconView
                if (bingoCardView == null) {
                    val iconView = SnsGiftBingoIconView(flipperView.context)
                    iconView.tooltipListener = bingoTooltipListener
                    iconView.imageLoader = flipperView.imageLoader
                    views[card.cardId] = iconView
                    flipperView.addView(iconView)
                    bingoCardView = iconView
                }
                bingoCardView.bind(card)
                // The animation check runs only while the flipper reports that it is attached.
                if (flipperView.isAttachedToWindowLocal) {
                    flipperView.checkIfCurrentViewNeedsAnimation()
                }
            }
            // This also runs when the bingo result is empty or the placement is not TOP, so
            // visibility always matches the flipper's current children.
            view.visibility = if (flipperView.childCount > 0) View.VISIBLE else View.GONE
        }
        observe(bingoViewModel.bingoIconConfigs) {
            flipperView.setBingoIconConfigs(it)
        }
        observe(bingoViewModel.onBingoGiftReceived) {
            // If the bingo sheet is already open, the flipper does not switch to the bingo icon.
            if (childFragmentManager.findFragmentByTag("tag:SnsBingoBottomSheetFragment") != null) {
                return@observe
            }
            // The switch is posted to the flipper's handler, so it runs later rather than during
            // this callback.
            flipperView.animHandler.post(flipperView.switchToBingoRunnable)
            flipperView.isBingoInNewGiftState = true
        }
        observe(bingoViewModel.removeBingo) {
            // drop all gift bingo icons from the flipper
            val views = flipperView.views
            // filterValues builds a separate map, so removing from views during forEach leaves the
            // map being iterated untouched.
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
        // The pair holds the contest id and whether a viewer clicked the banner.
        observe(contestsViewModel.navigateToLeaderboard) { (contestId, isBannerClickedByViewer) ->
            contestLeaderboard.show(
                LeaderboardMainFragmentArgs(
                    defaultLeaderboard = LeaderboardType.Contest(contestId),
                    isBannerClickedByViewer = isBannerClickedByViewer
                )
            )
        }
        observe(bingoViewModel.navigateToGiftBingo) {
            // Only the TOP placement opens the bingo sheet, which matches bingo icons being added
            // only at TOP.
            if (iconPlacement != SnsTimedIconPlacement.TOP) {
                return@observe
            }

            val fm = childFragmentManager
            // Checking the tag first keeps a second bingo sheet from stacking on an open one.
            if (fm.findFragmentByTag("tag:SnsBingoBottomSheetFragment") == null) {
                SnsBingoBottomSheetFragment().apply {
                    arguments = it.toParcelableDataArgs()
                }.show(fm, "tag:SnsBingoBottomSheetFragment")
            }
        }

        LiveDataUtils.observeOnce(bingoViewModel.gameEnded, viewLifecycleOwner) { }

        observe(broadcastViewModel.broadcastMode) {
            contestsViewModel.broadcastModeSubject.onNext(it)
            // Bingo is turned off in Battle, NextDate and NextGuest. Any other mode counts as
            // supported, so Battle sends false and every other mode sends true.
            val isSupported = it != BroadcastMode.Battle && it != BroadcastMode.NextDate && it != BroadcastMode.NextGuest
            bingoViewModel.isBroadcastModeSupportedSubject.onNext(isSupported)
        }

        observe(broadcastViewModel.currentBroadcast) {
            bingoViewModel.broadcastData.onNext(it)
            // An empty broadcast also clears the current game in the achieved use case, by pushing
            // Option.None.
            if (it.isEmpty()) {
                bingoViewModel.bingoAchievedUseCase.currentGameSubject.onNext(Option.None)
            }
        }
        observe(bingoViewModel.showBingoAchievedAnimation) {
            // Both bingo animations feed the same playAnimationSubject, so the broadcast view
            // model plays them.
            broadcastViewModel.playAnimationSubject.onNext(it)
        }
        observe(bingoViewModel.showBingoCardCompletedAnimation) {
            broadcastViewModel.playAnimationSubject.onNext(it)
        }
    }

    override fun onDestroy() {
        // Dismisses the bingo sheet under the same tag it was shown with.
        FragmentUtils.dismissDialog(childFragmentManager, "tag:SnsBingoBottomSheetFragment")
        super.onDestroy()
    }

    companion object {
        private const val ARG_USER_ID = "args:userId"
        private const val ARG_BANNER_CLICKED_BY_VIEWER = "args:isBannerClickedByViewer"
        private const val ARG_DISPLAY_MODE = "args:displayMode"
        private const val ARG_TIMED_ICON_PLACEMENT = "args:iconPlacement"

        /**
         * JvmOverloads gives Java callers overloads that leave out the trailing defaults, which
         * are NORMAL display mode and TOP placement.
         */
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
                    // Both enums are stored with putSerializable; the placement is read back by
                    // the iconPlacement delegate.
                    putSerializable(ARG_DISPLAY_MODE, displayMode)
                    putSerializable(ARG_TIMED_ICON_PLACEMENT, timedIconPlacement)
                }
            }
    }
}
