/*
 * Shows a paginated leaderboard inside a multi-state view and turns taps into navigation to
 * broadcasts, profiles or web pages. Injection happens in onAttach. onViewCreated builds the
 * RecyclerView, the adapter and the pagination listener, and hands loading to
 * LeaderboardPresenter, which drives the loading, content, empty and error states through the
 * LeaderboardMvp.View methods below. The shared LeaderboardMainViewModel supplies slice changes
 * and adapter params and receives the viewer's own position. Every Rx subscription here goes into
 * presenter.disposables, which onDestroyView clears. The winner background colour is reported
 * through internalCallback, using the style stored by updateLeaderboardStyle.
 */
package io.wondrous.sns.leaderboard.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.meetme.util.android.ActivityUtils
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.rx.RecyclerPaginationHelper
import com.selvetor.rx.RecyclerPaginationScrollListener
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.LiveBroadcastIntentBuilder
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.adapter.LeaderboardAdapter
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle
import io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel
import io.wondrous.sns.leaderboard.tracking.LeaderboardsTracker
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateViewContract
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R
import sns.option.toOption

abstract class LeaderboardFragment : SnsFragment(), LeaderboardMvp.View {

    /**
     * Set by each subclass; it picks the follow button label, the tracking calls and the contest
     * id extra for broadcasts.
     */
    abstract val leaderboardType: LeaderboardType

    companion object {
        /**
         * Stores the properties under "fragment:arg:props", so anything reading these arguments
         * must use that same key.
         */
        fun createArgs(properties: LeaderboardProperties): Bundle {
            return bundleOf("fragment:arg:props" to properties)
        }
    }

    /**
     * Supplies the selected slice and adapter params, and receives the viewer's own position
     * through selfUserSubject.
     */
    @ViewModel
    @Inject
    lateinit var mainViewModel: LeaderboardMainViewModel

    /**
     * Holds the model, the current slice and the disposables that every subscription in this
     * fragment is added to.
     */
    @Inject
    lateinit var presenter: LeaderboardPresenter

    @Inject
    lateinit var navFactory: NavigationController.Factory

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var streamerProfileManager: StreamerProfileFragmentManager

    @Inject
    lateinit var leaderboardsTracker: LeaderboardsTracker

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Assigned in onViewCreated, so the state methods must not run before the view exists.
     */
    lateinit var stateView: SnsMultiStateViewContract

    lateinit var leadersRecyclerView: RecyclerView

    lateinit var leadersAdapter: LeaderboardAdapter

    /**
     * Holds the current style and a delegate for winner background colour; onDestroyView sets the
     * delegate to null.
     */
    val internalCallback = LeaderboardFragmentCallbackInternal()

    lateinit var navigationController: NavigationController

    override fun onAttach(context: Context) {
        // Injection runs first so navFactory is already set when navigationController is created
        // below.
        fragmentComponent().leaderboardComponent().inject(this)
        super.onAttach(context)
        navigationController = navFactory.create(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_leaderboard_fragment_view, container, false)
    }

    override fun onDestroyView() {
        internalCallback.delegate = null
        // we need to restore winner background color
        // otherwise Leaderboard dialog will have transparent background
        internalCallback.style?.let {
            internalCallback.updateWinnerBackgroundColor(it.winnerBgColor)
        }
        // Clearing here stops pending loads and click handlers from calling view methods after the
        // view is gone.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout view must implement SnsMultiStateViewContract, or this cast throws
        // ClassCastException.
        stateView = view.findViewById<View>(R.id.sns_leaderboards_fragment_view) as SnsMultiStateViewContract
        // Pull-to-refresh and the retry buttons both end in presenter.onRefreshTriggered or
        // stateView.refresh.
        stateView.setOnRefreshListener {
            presenter.onRefreshTriggered()
        }

        leadersRecyclerView = view.findViewById(R.id.snsLeaderboardView)
        leadersRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        leadersRecyclerView.addOnScrollListener(RecyclerPaginationScrollListener(object : RecyclerPaginationHelper() {
            // Returns true only when a further page load was started; the emitter is completed on
            // both success and error, so each pagination request finishes even when loading fails.
            override fun onPaginate(emitter: ObservableEmitter<*>): Boolean {
                val model = presenter.model
                if (model.moreLeadersExists()) {
                    with(presenter) {
                        // Reads the current slice with !!, so a slice must have been pushed into
                        // sliceSubject before the user can scroll to paginate.
                        disposables += model.loadMore(sliceSubject.value!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ leaders ->
                                addLeaders(leaders)
                                emitter.onComplete()
                            }, {
                                emitter.onComplete()
                            })
                    }
                    return true
                }
                return false
            }
        }))

        leadersAdapter = LeaderboardAdapter(imageLoader, object : LeaderboardActionsCallback {

            // If the modal web view setting fails to load, it counts as disabled and the URL opens
            // in the browser instead.
            override fun onContestBannerClicked(url: String) {
                with(presenter) {
                    disposables += model.isModalWebViewDisplayEnabled
                        .onErrorReturnItem(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { enabled ->
                            if (enabled) {
                                presenter.showModalWebView(url)
                            } else {
                                presenter.showBrowser(url)
                            }
                        }
                }
            }

            // Contest items pass the whole adapter list to the presenter, global items pass null,
            // and any other item maps to ViewerUserSelected once currentUserId emits.
            override fun onUserClicked(user: LeaderboardItem.Item) {
                val leaders = leadersAdapter.getItems()

                // Source of the broadcast view, used for the detailed source info of the broadcast player
                var source = "leaderboards"

                // Only contest clicks change the source, to "contest_leaderboards"; every other
                // click keeps "leaderboards" for tracking and the player's detailed source.
                val showBroadcastOrProfile = if (user is LeaderboardItem.Contest) {
                    source = "contest_leaderboards"
                    presenter.showBroadcastOrProfile(user, leaders)

                } else if (user is LeaderboardItem.Global) {
                    presenter.showBroadcastOrProfile(user, null)

                } else {
                    presenter.model.currentUserId().map<LeaderboardPresenter.UserSelected> {
                        LeaderboardPresenter.UserSelected.ViewerUserSelected
                    }
                }

                with(presenter) {
                    disposables += showBroadcastOrProfile
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem(LeaderboardPresenter.UserSelected.Ignore)
                        .subscribe {
                            // Errors were already turned into Ignore, which falls into the empty
                            // else branch, so a failed lookup does nothing.
                            when (it) {
                                is LeaderboardPresenter.UserSelected.MovedToBroadcast -> {
                                    // position indexes into broadcastIds; navigateToBroadcastsList
                                    // reads broadcastIds[position] for the view event.
                                    navigateToBroadcastsList(it.broadcastIds, it.position, it.score,
                                        source, SnsEventLiveViewBroadcastBody.DetailedSourceInfo(source))
                                }
                                is LeaderboardPresenter.UserSelected.ShowUserProfile -> {
                                    showUserProfile(it.userId)
                                }
                                is LeaderboardPresenter.UserSelected.ViewerUserSelected -> {
                                    scrollToTheTop()
                                }
                                else -> {
                                }
                            }
                        }
                }
            }

            override fun onFollowChanged(item: LeaderboardItem.Item, followed: Boolean) {
                val tmgUserId = item.tmgUserId

                // Builds the button label sent with the follow change; POPULAR and DIAMONDS both
                // give "top_diamonds", and any other global leaderboardId outside the five listed
                // throws IllegalArgumentException.
                val button = with(leaderboardType) {
                    when (this) {
                        is LeaderboardType.Global -> {
                            when (leaderboardId) {
                                SnsLeaderboardType.POPULAR,
                                SnsLeaderboardType.DIAMONDS -> "top_diamonds"
                                SnsLeaderboardType.NETWORK_DIAMONDS -> "network_leaderboard"
                                SnsLeaderboardType.BATTLE_WINS -> "battle_wins"
                                SnsLeaderboardType.BATTLE_BUSTS -> "battle_busts"
                                SnsLeaderboardType.BATTLE_SNIPES -> "battle_snipes"

                                else -> throw IllegalArgumentException("We not support leaderboard type: $this")
                            }
                        }
                        is LeaderboardType.Contest -> "contest_leaderboard"
                    }
                }
                presenter.followChanged(tmgUserId, button, followed)
            }
        })

        leadersRecyclerView.adapter = leadersAdapter
        (leadersRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // The params apply to every row, so a change triggers a full rebind, and equal params are
        // skipped to avoid needless redraws.
        mainViewModel.updateAdapterParams.observe {
            val params = it!!
            if (leadersAdapter.params != params) {
                leadersAdapter.params = params
                leadersAdapter.notifyDataSetChanged()
            }
        }
        // The slice is pushed before the refresh so the reload and later pagination read the new
        // slice; the loading state is shown first, which also clears the winner colour and self
        // position.
        mainViewModel.selectedSlice.observe {
            val slice = it!!
            presenter.sliceSubject.onNext(slice)
            presenter.view.showLoadingState()
            presenter.onRefreshTriggered()
        }

        // When a profile screen reports a follow toggle, the matching row is updated in place; a
        // bundle without the parcelable is ignored.
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _, bundle ->
            bundle.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")?.let { result ->
                updateUserFollowedState(result.tmgUserId, result.following)
            }
        }
    }

    /** Loads the user's full details and opens their profile. */
    private fun showUserProfile(userId: String) {
        // Errors are swallowed, and no profile opens when the mini profile has no userDetails.
        presenter.disposables.add(
            profileRepository.getMiniProfile(userId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ miniProfile ->
                    miniProfile.userDetails?.let { showProfile(it, false) }
                }, { })
        )
    }

    override fun scrollToTheTop() {
        leadersRecyclerView.smoothScrollToPosition(0)
    }

    override fun updateLeaderboardStyle(style: LeaderboardStyle) {
        // NONE is replaced by a style built from 0, a transparent colour and gray_e5, so once this
        // has run the winner checks below and the reset in onDestroyView see a non-null style.
        val finalStyle = if (style == LeaderboardStyle.NONE) LeaderboardStyle(
            0, ResourcesCompat.getColor(resources, com.meetme.util.android.R.color.transparent, null),
            ResourcesCompat.getColor(resources, com.meetme.util.android.R.color.gray_e5, null)
        ) else style
        internalCallback.style = finalStyle
    }

    override fun navigateToBroadcastsList(
        broadcastIds: List<String>,
        position: Int,
        score: String?,
        source: String,
        detailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo,
    ) {
        leaderboardsTracker.onOpenBroadcast(leaderboardType)
        // Null for global leaderboards, in which case the contest_id extra is put as null.
        val contestId = (leaderboardType as? LeaderboardType.Contest)?.contestId
        val intent = appSpecifics.getLiveBroadcastActivityIntent(requireContext())
        val builder = LiveBroadcastIntentBuilder(intent)
        builder.validateNotBroadcaster()
        intent.putStringArrayListExtra("broadcast_ids", ArrayList(broadcastIds))
        intent.putExtra("starting_position", position)
        intent.putExtra("score", score)
        builder.source(source)
        intent.putExtra("contest_id", contestId)
        intent.putExtra(
            "broadcast_view_event_info",
            SnsEventLiveViewBroadcast(SnsEventLiveViewBroadcastBody.BroadcastInfo(broadcastIds[position]), detailedSourceInfo)
        )
        // The intent is built by the builder and started from the host activity without a
        // transition animation.
        builder.create()
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .run {
                requireActivity().startActivity(this)
            }
    }

    override fun navigateToModal(url: String) {
        SnsWebviewDialogFragment.show(this, url, "WEB_VIEW_MODAL_FRAGMENT_TAG")
    }

    /**
     * Opens a single broadcast by id, unlike navigateToBroadcastsList, which passes a list and a
     * start position.
     */
    override fun navigateToBroadcast(broadcastId: String, source: String) {
        leaderboardsTracker.onOpenBroadcast(leaderboardType)
        val info = SnsEventLiveViewBroadcast(
            SnsEventLiveViewBroadcastBody.BroadcastInfo(broadcastId),
            SnsEventLiveViewBroadcastBody.DetailedSourceInfo(source)
        )
        val intent = appSpecifics.getLiveBroadcastActivityIntent(requireContext())
        val builder = LiveBroadcastIntentBuilder(intent)
        builder.broadcast(broadcastId)
        builder.source(source)
        intent.putExtra("broadcast_view_event_info", info)
        builder.create()
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .run {
                requireActivity().startActivity(this)
            }
    }

    override fun navigateToBrowser(url: String) {
        val intent = ActivityUtils.createLinkIntent(Uri.parse(url))
        requireContext().startActivity(intent)
    }

    override fun showDataState() {
        stateView.showContent()
    }

    override fun showEmptyState() {
        // Each non-content state does the same two things: it clears the winner background when
        // the style has winners, and it clears the viewer's own position.
        internalCallback.style?.let {
            if (it.winnersCount > 0) {
                internalCallback.updateWinnerBackgroundColor(0)
            }
        }
        bindSelfUserPosition(null)
        // Only the empty state clears the list; the error states leave the old rows in the adapter
        // behind the error view.
        leadersAdapter.submitList(null)
        stateView.showEmptyGeneric()
        // Retry re-runs the refresh through the listener set in onViewCreated.
        stateView.setActionBtnOnClickListener { stateView.refresh() }
    }

    override fun showErrorState() {
        internalCallback.style?.let {
            if (it.winnersCount > 0) {
                internalCallback.updateWinnerBackgroundColor(0)
            }
        }
        bindSelfUserPosition(null)
        stateView.showErrorGeneric()
        // Unlike the other error states, the generic error button navigates to the
        // live-unavailable fallback instead of retrying.
        stateView.setActionBtnOnClickListener { navigationController.navigateToLiveUnavailableFallback() }
    }

    override fun showNetworkErrorState() {
        internalCallback.style?.let {
            if (it.winnersCount > 0) {
                internalCallback.updateWinnerBackgroundColor(0)
            }
        }
        bindSelfUserPosition(null)
        stateView.showErrorNetwork()
        stateView.setActionBtnOnClickListener { stateView.refresh() }
    }

    override fun showLoadingState() {
        internalCallback.style?.let {
            if (it.winnersCount > 0) {
                internalCallback.updateWinnerBackgroundColor(0)
            }
        }
        bindSelfUserPosition(null)
        stateView.showLoading()
    }

    override fun addLeaders(items: List<LeaderboardItem>) {
        leadersAdapter.addItems(items)
    }

    override fun setLeaders(items: List<LeaderboardItem>) {
        // Submitting null first clears the adapter, so the new items replace the old list as a
        // whole instead of being diffed against it.
        leadersAdapter.submitList(null)
        leadersAdapter.submitList(items)
        val isEmptyList = items.isEmpty()
        internalCallback.style?.let {
            if (it.winnersCount > 0) {
                // With winnersCount 3, an empty list gives colour 0 and a non-empty list gives
                // winnerBgColor; a style with 0 winners leaves the colour untouched.
                val color = if (isEmptyList) 0 else it.winnerBgColor
                internalCallback.updateWinnerBackgroundColor(color)
            }
        }
    }

    override fun bindSelfUserPosition(item: LeaderboardItem.Item?) {
        // A null item becomes an empty option, which is how the state methods clear the viewer's
        // position.
        mainViewModel.selfUserSubject.onNext(item.toOption())
    }

    override fun showProfile(details: SnsUserDetails, isEdge: Boolean) {
        // Skips opening when a streamer profile is already shown from this fragment, so repeated
        // taps don't stack profiles.
        if (!streamerProfileManager.exists(this)) {
            streamerProfileManager
                .create(details.networkUserId,
                    details.objectId,
                    details.socialNetwork.name,
                    details.user.objectId,
                    "Leaderboard",
                    null, null, null,
                    false, false, false, true, false,
                    isEdge,
                    false,
                    null
                ).show(this)
        }
    }

    /**
     * The follow change is tracked even if no row matches the id.
     */
    override fun updateUserFollowedState(tmgUserId: String, followed: Boolean) {
        leaderboardsTracker.onFavoriteChanged(leaderboardType, followed)
        val leaders = leadersAdapter.getItems()
        // Only the first row with this tmgUserId is updated and rebound; the loop returns right
        // after it.
        for (i in leaders.indices) {
            val leader = leaders[i]
            if (leader is LeaderboardItem.Item) {
                if (leader.tmgUserId == tmgUserId) {
                    leader.isFollowed = followed
                    // Rebinds just that one row, after isFollowed has been changed on the item in
                    // place.
                    leadersAdapter.notifyItemRangeChanged(i, 1)
                    return
                }
            }
        }
    }

    /**
     * Receives the winner background colour, which is 0 while no winners are shown and the style's
     * winnerBgColor while they are.
     */
    interface Callback {
        fun updateWinnerBackgroundColor(color: Int)
    }
}
