/*
 * Shows the gift-ranked fan list of one user for one period (current week, previous week or all
 * time), driven by a FansViewModel. onCreate reads the arguments, configures that view model and
 * fetches an activity-scoped VideoEventsViewModel. onCreateView themes the layout by period.
 * onViewCreated builds a merged list of a header, the paged fans and an optional section for last
 * week's top three fans, then routes view-model state and profile events into the views. It also
 * handles follow, block and report results posted on the parent fragment manager.
 */
package io.wondrous.sns.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.Strings
import com.meetme.util.android.Views
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.LiveBroadcastActivityHelper
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.VideoEventsViewModel
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fans.FansModel
import io.wondrous.sns.fans.FansViewModel
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.adapters.FansAdapter
import io.wondrous.sns.ui.adapters.FansNameHeaderAdapter
import io.wondrous.sns.ui.adapters.LastWeeksTopFansAdapter
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.findBroadcastCallbacks
import javax.inject.Inject
import sns.common.ui.R

/**
 * Needs the arguments that newInstance sets; onCreate reads them with requireArguments and throws
 * if they are absent.
 */
class FansFragment : SnsFragment() {

    @Inject
    lateinit var mAppSpecifics: SnsAppSpecifics

    @Inject
    lateinit var mImageLoader: SnsImageLoader

    @Inject
    lateinit var mTracker: CompositeSnsTracker

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mMiniProfileManager: ConfigurableMiniProfileFragmentManager

    lateinit var mVideoEventsViewModel: VideoEventsViewModel
    lateinit var mRecyclerView: RecyclerView
    lateinit var mMergeAdapter: RecyclerMergeAdapter
    lateinit var mAdapter: FansAdapter
    lateinit var mViewModel: FansViewModel
    lateinit var mMultiStateView: SnsMultiStateView
    lateinit var mLoadingView: View

    /**
     * Read from the arguments in onCreate; openMiniProfile compares it with a tapped user to flag
     * the user's own profile.
     */
    @TmgUserId
    lateinit var mUserId: String
    /**
     * Nullable. It is passed on unchanged to the mini profile.
     */
    var mFollowSource: String? = null
    @StringRes
    var mFansHeaderStringRes = 0
    /**
     * One of the FANS_* values. It picks the header text, the theme and the view model's query.
     */
    lateinit var period: String

    /**
     * Stays null until the view model first reports exactly three top fans, and is then reused and
     * switched active or inactive.
     */
    var mLastWeeksTopFansAdapter: LastWeeksTopFansAdapter? = null

    companion object {
        const val RESULT_EXTRA_PROFILE = "com.meetme.intent.extra.profileIntentResult"
        const val RESULT_ACTION_TOGGLE_FOLLOW = "com.meetme.intent.action.TOGGLE_FOLLOW"
        const val RESULT_ACTION_BLOCK = "com.meetme.intent.action.BLOCK"
        const val RESULT_ACTION_REPORT = "com.meetme.intent.action.REPORT"

        const val ARGS_TMG_USER_ID = "tmg_user_id"
        const val ARGS_FOLLOW_SOURCE = "follow_source"
        const val ARGS_PERIOD = "period"
        const val ARGS_BROADCAST_ID = "broadcast_id"

        const val FANS_WEEK = "WEEK"
        const val FANS_PREVIOUS_WEEK = "PREVIOUS_WEEK"
        const val FANS_ALL = "ALL"

        /**
         * followSource and broadcastId may be null. A period outside FANS_* still works: for
         * example "MONTH" gets the All styles in onCreateView but the week header text, because
         * the header check only tests for FANS_ALL.
         */
        @JvmStatic
        fun newInstance(
            period: String, @TmgUserId userId: String, followSource: String?,
            broadcastId: String?
        ): FansFragment {
            return FansFragment().apply {
                arguments = bundleOf(
                    ARGS_PERIOD to period,
                    ARGS_TMG_USER_ID to userId,
                    ARGS_FOLLOW_SOURCE to followSource,
                    ARGS_BROADCAST_ID to broadcastId
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, because mViewModelFactory and the other injected fields are used
        // later in this method.
        val appComponent = Injector.get(requireContext())
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The !! throws if the user id argument is missing, so newInstance must always be used.
        mUserId = args.getString(ARGS_TMG_USER_ID)!!
        mFollowSource = args.getString(ARGS_FOLLOW_SOURCE, null)
        // When no period was stored, this falls back to all-time fans.
        period = args.getString(ARGS_PERIOD, FANS_ALL)
        mFansHeaderStringRes = if (FANS_ALL == period) {
            R.string.sns_header_all_time_gifters
        } else {
            R.string.sns_header_week_gifters
        }

        // The view model is scoped to this fragment, so it survives configuration changes. The
        // apply pushes the current query, sets userId and period on the paging source factory, and
        // then invalidates any data source that already exists so the next one uses these values.
        // On a first creation data.value is null and nothing is invalidated.
        mViewModel = ViewModelProvider(this, mViewModelFactory)[FansViewModel::class.java].apply {
            fanModel.onNext(FansModel(mUserId, args.getString(ARGS_BROADCAST_ID), period))
            sourceFactory.userId = mUserId
            sourceFactory.period = period
            data.value?.dataSource?.invalidate()
        }
        // Scoped to the activity, so this instance is shared with other screens of the same
        // activity. Its connectionInterrupted events are observed in onViewCreated.
        mVideoEventsViewModel = ViewModelProvider(requireActivity(), mViewModelFactory)[VideoEventsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An unrecognized period takes the All style here, in the same way as in the multi-state
        // view style below.
        val featureStyle: Int = when (period) {
            FANS_WEEK -> sns.core.R.attr.snsFansWeekMainFragmentStyle
            FANS_PREVIOUS_WEEK -> sns.core.R.attr.snsFansPreviousWeekMainFragmentStyle
            FANS_ALL -> sns.core.R.attr.snsFansAllMainFragmentStyle
            else -> sns.core.R.attr.snsFansAllMainFragmentStyle
        }
        val multiStateViewStyle: Int = when (period) {
            FANS_WEEK -> sns.core.R.style.Sns_MultiStateView_Fans_Week
            FANS_PREVIOUS_WEEK -> sns.core.R.style.Sns_MultiStateView_Fans_PreviousWeek
            FANS_ALL -> sns.core.R.style.Sns_MultiStateView_Fans_All
            else -> sns.core.R.style.Sns_MultiStateView_Fans_All
        }
        val fragmentTheme = SnsFeatureTheme(featureStyle, multiStateViewStyle)
        // The inflater is cloned with the wrapped context so that the layout resolves the
        // period-specific theme attributes.
        val fragmentContext = fragmentTheme.wrap(requireContext())
        return inflater.cloneInContext(fragmentContext)
            .inflate(sns.core.R.layout.sns_fragment_fans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header adapter goes in first. The last weeks' top-fans adapter is added to this same
        // merge adapter only later, when its data arrives.
        mMergeAdapter = RecyclerMergeAdapter().apply {
            add(FansNameHeaderAdapter(mFansHeaderStringRes))
            setDataAdapter(
                FansAdapter(
                    mImageLoader,
                    callback = object : FansAdapter.FanClickedCallback {
                        // Row taps go through openProfile, which asks the config which profile to
                        // show.
                        override fun onFanRowClicked(fan: SnsUserDetails) {
                            openProfile(fan)
                        }

                        override fun onFollowClicked(userId: String, isFollowing: Boolean) {
                            // do nothing
                        }
                    }
                ).apply {
                    // Kept so that the paged-list observer and the location toggle can reach this
                    // adapter directly.
                    mAdapter = this
                }
            )
        }
        mLoadingView = view.findViewById(sns.core.R.id.sns_viewers_loader)
        mMultiStateView = view.findViewById(sns.core.R.id.sns_fans_multi_state_view)
        mMultiStateView.apply {
            enableRefreshing(false)
            enableNestedScroll(false)

            // Any refresh the view reports reloads the list through the view model.
            setOnRefreshListener {
                mViewModel.refresh()
            }
        }

        mRecyclerView = view.findViewById<RecyclerView>(sns.core.R.id.fans_recycler_view).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = mMergeAdapter
        }

        // The event carries the user id as first and the video as second. Through
        // contentIfNotHandled, an event that was already consumed yields null, so a replay after a
        // view recreation opens nothing.
        mViewModel.openProfile.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.run {
                openMiniProfile(second, first)
            }
        }

        // This opens the host app's profile and also the mini profile for the same user.
        mViewModel.openHostAppProfile.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.also { (details, video) ->
                mAppSpecifics.openProfile(requireContext(), details)
                openMiniProfile(video, details.tmgUserId)
            }
        }

        mViewModel.data.observe(viewLifecycleOwner) { mAdapter.submitList(it) }

        // The section shows only when the response has exactly three fans. The first such response
        // creates the adapter and adds it; later ones reactivate it. Any other size, for example
        // two fans, only deactivates an adapter that already exists.
        mViewModel.lastWeeksTopFans.observe(viewLifecycleOwner) { response ->
            if (response.size == 3) {
                if (mLastWeeksTopFansAdapter == null) {
                    mLastWeeksTopFansAdapter = LastWeeksTopFansAdapter(
                        mImageLoader,
                        object : LastWeeksTopFansAdapter.OnTopFanClickListener {
                            override fun onTopFanClick(userDetails: SnsUserDetails) {
                                // Each tap on a top fan is tracked before the profile opens.
                                mTracker.track(TrackingEvent.BOTW_OPENED_LEADERBOARD_SCREEN)
                                openProfile(userDetails)
                            }
                        }
                    ).also { mMergeAdapter.add(it) }
                } else {
                    mMergeAdapter.setActive(mLastWeeksTopFansAdapter!!, true)
                }
                // The adapter's list is replaced in place and then fully redrawn.
                mLastWeeksTopFansAdapter!!.lastWeeksTopFans.apply {
                    require(response.size == 3) { "Last weeks top fans must contain exactly 3 items" }
                    clear()
                    addAll(response)
                }
                mLastWeeksTopFansAdapter!!.notifyDataSetChanged()
            } else {
                mLastWeeksTopFansAdapter?.let { mMergeAdapter.setActive(it, false) }
            }
        }

        // The small loader is visible only while a page load is in the LOADING status, independent
        // of the multi-state view.
        mViewModel.pageLoadState.observe(viewLifecycleOwner) { state ->
            val isLoading = (state.status == NetworkState.Status.LOADING)
            Views.setVisible(isLoading, mLoadingView)
        }

        // The empty, error and no-connection states each show their view and bind the action
        // button to a refresh. Any other state leaves the view unchanged.
        mViewModel.contentState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ContentState.LOADING -> mMultiStateView.showLoading()
                ContentState.CONTENT -> mMultiStateView.showContent()
                ContentState.EMPTY_DATA -> {
                    mMultiStateView.showEmptyGeneric()
                    mMultiStateView.setActionBtnOnClickListener { mMultiStateView.refresh() }
                }
                ContentState.ERROR -> {
                    mMultiStateView.showErrorGeneric()
                    mMultiStateView.setActionBtnOnClickListener { mMultiStateView.refresh() }
                }
                ContentState.ERROR_NO_CONNECTION -> {
                    mMultiStateView.showErrorNetwork()
                    mMultiStateView.setActionBtnOnClickListener { mMultiStateView.refresh() }
                }
                else -> { }
            }
        }

        // A connection interruption reported by the shared activity view model forces the
        // network-error view, whatever the content state.
        mVideoEventsViewModel.connectionInterrupted.observe {  _ ->
            mMultiStateView.showErrorNetwork()
            mMultiStateView.setActionBtnOnClickListener { mMultiStateView.refresh() }
        }

        mViewModel.locationDisplayEnabled.observe { locationEnabled ->
            // Update the adapter if the display state of location changed
            if (mAdapter.showLocation != locationEnabled) {
                // Redrawing happens only when the flag actually changes, so repeated equal values
                // cost nothing.
                mAdapter.showLocation = locationEnabled
                mAdapter.notifyDataSetChanged()
            }
        }

        // All three listeners are tied to the view lifecycle and are removed when the view is
        // destroyed. Toggle follow sends the opposite of the current following flag: a profile
        // that is followed is unfollowed. Errors are swallowed by onErrorComplete.
        parentFragmentManager.setFragmentResultListener(
            RESULT_ACTION_TOGGLE_FOLLOW,
            viewLifecycleOwner
        ) { _, resultBundle ->
            resultBundle.getParcelable<UserProfileResult>(RESULT_EXTRA_PROFILE)?.apply {
                mViewModel.profileRepository.follow(tmgUserId, !following, followSource, null)
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            }
        }

        parentFragmentManager.setFragmentResultListener(
            RESULT_ACTION_BLOCK,
            viewLifecycleOwner
        ) { _, resultBundle ->
            resultBundle.getParcelable<UserProfileResult>(RESULT_EXTRA_PROFILE)?.apply {
                // Blocking is forwarded only when parseUserId is non-empty and broadcast callbacks
                // exist; the callbacks are cast to LiveBroadcastActivityHelper.
                parseUserId.takeUnless { Strings.isEmpty(it) }?.let { idResult ->
                    findBroadcastCallbacks()?.also {
                        (it as LiveBroadcastActivityHelper).onUserBlocked(idResult, mDetails.tmgUserId)
                    }
                }
            }
        }

        // The blocked flag defaults to false when the result does not carry it.
        parentFragmentManager.setFragmentResultListener(
            RESULT_ACTION_REPORT,
            viewLifecycleOwner
        ) { _, resultBundle ->
            val isBlockingByReportAllowed =
                resultBundle.getBoolean("com.meetme.intent.extra.userBlockedResult", false)

            findBroadcastCallbacks()?.also {
                (it as LiveBroadcastActivityHelper).showBroadcasterReportedDialog(isBlockingByReportAllowed)
            }
        }
    }

    /**
     * Nothing happens if a mini profile already exists for this fragment, so repeated taps do not
     * stack sheets. The argument that compares userId with mUserId is true only for the fragment's
     * own user.
     */
    fun openMiniProfile(video: SnsVideo?, userId: String) {
        if (!mMiniProfileManager.exists(this)) {
            mMiniProfileManager.create(
                userId,
                mFollowSource,
                video?.objectId,
                false,
                false,
                true,
                false,
                TextUtils.equals(userId, mUserId),
                null
            ).show(this)
        }
    }

    fun openProfile(fan: SnsUserDetails) {
        // Falls back to the host app profile when the compatibility config can't be loaded
        with(mViewModel) {
            // The subscription goes into the view model's disposables, so its lifetime follows the
            // view model rather than this view.
            disposables += configRepository.crossNetworkCompatibilityConfig
                .map { config -> config.shouldHostAppDisplayProfile(fan.socialNetwork.name) }
                .onErrorReturnItem(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { openInHostApp -> onFanProfileRequested(fan, openInHostApp) }
        }
    }

}
