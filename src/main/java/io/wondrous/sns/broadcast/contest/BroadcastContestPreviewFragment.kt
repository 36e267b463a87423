/*
 * A fragment that shows a flipper of contest previews during a broadcast and opens a contest
 * leaderboard when a preview is tapped. createInstance stores the user id, the banner flag, the
 * display mode and the contest user type in the arguments, and the module later reads them back
 * under the same keys. onAttach injects the view models and the image loader. onViewCreated binds
 * the view model's streams to the flipper view and to the leaderboard sheet. It also forwards the
 * activity-wide broadcast mode into the preview view model, so the preview follows the broadcast's
 * state.
 */
package io.wondrous.sns.broadcast.contest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.contest.view.ContestFlipperView
import io.wondrous.sns.broadcast.contest.view.ContestPreviewView
import io.wondrous.sns.broadcast.contest.view.DisplayMode
import io.wondrous.sns.data.contests.SnsContestUserType
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.leaderboard.main.LeaderboardMainFragmentArgs
import io.wondrous.sns.theme.SnsThemedFragment
import javax.inject.Inject
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import sns.core.R

class BroadcastContestPreviewFragment : SnsThemedFragment() {

    companion object {

        /**
         * The argument keys must match the keys the module reads. A missing display mode or
         * contest user type would make those casts throw during injection. Through JvmOverloads,
         * Java callers get overloads that fall back to NORMAL and STREAMER.
         */
        @JvmStatic
        @JvmOverloads
        fun createInstance(
            userId: String,
            isBannerClickedByViewer: Boolean,
            displayMode: DisplayMode = DisplayMode.NORMAL,
            contestUserType: SnsContestUserType = SnsContestUserType.STREAMER,
        ): BroadcastContestPreviewFragment {
            return BroadcastContestPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("args:userId", userId)
                    putBoolean("args:isBannerClickedByViewer", isBannerClickedByViewer)
                    putSerializable("args:displayMode", displayMode)
                    putSerializable("args:contestUserType", contestUserType)
                }
            }
        }

    }

    /**
     * Scoped to this fragment by the module, so it survives configuration changes along with the
     * fragment.
     */
    @Inject
    @ViewModel
    lateinit var viewModel: BroadcastContestPreviewViewModel

    /**
     * Obtained from the activity's ViewModelProvider, so this is the same instance the other
     * fragments of the activity use.
     */
    @Inject
    @ViewModel
    internal lateinit var broadcastViewModel: BroadcastViewModel

    @Inject
    internal lateinit var imageLoader: SnsImageLoader

    /**
     * Assigned in onViewCreated, so it must not be touched before the view exists.
     */
    private lateinit var flipperView: ContestFlipperView

    private lateinit var leaderboard: LeaderboardBottomSheetHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, so the sheet holder exists before any navigation event can arrive.
        // It uses the child fragment manager and a fixed tag, so the sheet belongs to this
        // fragment.
        leaderboard = LeaderboardBottomSheetHolder(
            childFragmentManager, "contests-preview-leaderboard")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_broadcast_contests_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turning off clipping lets the flipper's children draw past the root's bounds and
        // padding.
        if (view is FrameLayout) {
            view.clipChildren = false
            view.clipToPadding = false
        }

        flipperView = view.findViewById(R.id.sns_contests_flipper)

        flipperView.imageLoader = imageLoader
        flipperView.userType = requireArguments().getSerializable("args:contestUserType") as SnsContestUserType
        flipperView.setOnClickListener {
            // The contest of the preview on screen is the one opened in the leaderboard.
            (flipperView.currentView as? ContestPreviewView)?.getItem()?.contest?.id?.let {
                viewModel.contestSelected.onNext(it)
            }
        }

        // The whole root is hidden when loading fails or the list is empty. For example, a
        // successful empty list sets GONE, and a one-item list sets VISIBLE and hands that list to
        // the flipper.
        observe(viewModel.contests) { contestsResult ->
            if (contestsResult.isSuccess) {
                contestsResult.getOrThrow().let { contests ->
                    view.visibility = if (contests.isEmpty())
                        View.GONE else View.VISIBLE
                    flipperView.setContests(contests)
                }
            } else {
                view.visibility = View.GONE
            }
        }
        observe(viewModel.showNextDelayMs) { delay ->
            flipperView.showNextDelayMs = delay
        }

        observe(viewModel.showDiamondsProgress) { showDiamondsProgress ->
            flipperView.showDiamondsProgress = showDiamondsProgress
        }

        observe(viewModel.diamondsToNextPlaceTimeMs) { diamondsToNextPlace ->
            flipperView.diamondsToNextPlaceTimeMs = diamondsToNextPlace
        }

        observe(viewModel.navigateToLeaderboard) { (contestId, isBannerClickedByViewer) ->
            val leaderboardType = LeaderboardType.Contest(contestId)
            leaderboard.show(LeaderboardMainFragmentArgs(
                defaultLeaderboard = leaderboardType,
                isBannerClickedByViewer = isBannerClickedByViewer
            ))
        }

        // The broadcast mode lives on the activity-scoped view model, and pushing each value into
        // the preview view model's subject keeps the two in step.
        observe(broadcastViewModel.broadcastMode) { mode ->
            viewModel.broadcastModeSubject.onNext(mode)
        }
    }

    override fun onAttach(context: Context) {
        // Inject the theme, view models and image loader before the base class applies the theme
        snsFragmentComponent().broadcastContestPreviewComponent().inject(this)

        super.onAttach(context)
    }

    /**
     * The lifecycle owner defaults to viewLifecycleOwner, so this may only be called once the view
     * exists. Observation then ends when the view is destroyed rather than the fragment.
     */
    private fun <T> observe(
        observable: Observable<T>,
        lifecycleOwner: LifecycleOwner = viewLifecycleOwner,
        block: (T) -> Unit
    ) {
        LiveDataUtils.observe(observable, lifecycleOwner, block)
    }
}
