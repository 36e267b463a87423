/*
 * Shows a broadcaster's past streams as a paged list and runs the start-broadcast flow that can be
 * launched from that screen. StreamHistoryViewModel supplies three streams: the first-load state,
 * which drives the full-screen SnsMultiStateView; the next-page state, which drives a
 * loading/retry footer row in a RecyclerMergeAdapter; and the list data, which goes to
 * StreamHistoryAdapter. Starting a broadcast is a chain: a navigation event opens a permission
 * request, its result returns through onActivityResult, StartBroadcastViewModel runs its checks,
 * and streamingAllowed finally launches the broadcast and finishes the activity. The adapters and
 * the retry helper are lateinit and assigned at the end of onViewCreated, after the observers are
 * registered; LiveData observers tied to viewLifecycleOwner receive values only once the view is
 * started, which comes after onViewCreated returns.
 */
package io.wondrous.sns.streamhistory.history

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.Bundles
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.android.viewId
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.broadcast.StartBroadcastViewModel
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.model.SnsHistoryTopGifter
import io.wondrous.sns.data.model.SnsStreamHistoryData
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.LiveFeedNavigationViewModel
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.streamhistory.newfans.StreamNewFansFragment
import io.wondrous.sns.streamhistory.topgifters.StreamNoDiamondsFragment
import io.wondrous.sns.streamhistory.topgifters.StreamTopGiftersFragment
import io.wondrous.sns.streamhistory.viewers.StreamViewersFragment
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.ui.ViewMode
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import sns.core.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StreamHistoryFragment : SnsDaggerFragment<StreamHistoryFragment>() {

    @Inject
    internal lateinit var appSpecifics: SnsAppSpecifics
    @Inject
    internal lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager
    @Inject
    internal lateinit var navFactory: NavigationController.Factory
    /**
     * Injected directly, unlike the three view models below, which are created through
     * viewModelFactory.
     */
    @ViewModel
    @Inject
    lateinit var viewModel: StreamHistoryViewModel
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var snsFeatures: SnsFeatures

    /**
     * These view models are scoped to this fragment and are built by the injected factory, so they
     * can only be read once injection has run.
     */
    private val navViewModel by viewModels<LiveFeedNavigationViewModel> { viewModelFactory }

    private val roadblockTriggerViewModel by viewModels<ProfileRoadblockTriggerViewModel> { viewModelFactory }

    private val startBroadcastViewModel by viewModels<StartBroadcastViewModel> { viewModelFactory }

    private val stateView by viewId<SnsMultiStateView>(R.id.sns_stream_history_state_view)
    private val recyclerView by viewId<RecyclerView>(R.id.sns_stream_history_recycler_view)

    /**
     * When true, the next LOADING value of the first-load state only hides the footer row instead
     * of showing the full-screen spinner.
     */
    private var isRefreshing: Boolean = false
    private lateinit var mergeAdapter: RecyclerMergeAdapter
    private lateinit var adapter: StreamHistoryAdapter
    private lateinit var pageLoadRetryViewHelper: PageLoadRetryViewHelper

    /**
     * Lazy so that navFactory, an injected field, is read only on first use and never before
     * injection.
     */
    private val navigator: NavigationController by lazy { navFactory.create(this) }

    override fun createInjector(): SnsInjector<StreamHistoryFragment> {
        return SnsInjector { fragment -> fragmentComponent().streamHistoryComponent().inject(fragment) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // RESULT_FIRST_USER from the permission request runs the streaming-permission check;
            // the hosting activity is finished once streaming starts.
            REQ_START_BROADCAST -> if (resultCode == Activity.RESULT_FIRST_USER) {
                startBroadcastViewModel.checkStreamingPermissions.onNext(Unit)
            }
            // The user confirmed the connection warning, so the time is stored and the
            // start-broadcast flow runs again.
            R.id.sns_request_connectionAlert_broadcaster -> if (resultCode == Activity.RESULT_OK) {
                navViewModel.mConnectionAlertPreference.set(System.currentTimeMillis())
                navViewModel.triggerStartBroadcasting()
            }
            // The cooldown dialog's positive button opens the guidelines.
            R.id.sns_request_stream_cooldown -> if (resultCode == Activity.RESULT_OK) {
                startBroadcastViewModel.showGuideline.onNext(Unit)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_stream_history_info_menu, menu)

        // Apply default tint for menu icons
        val context = requireContext()
        // A default of 0 means the theme attribute is missing, and in that case the icons keep
        // their own colors.
        val color = context.resolveColor(R.attr.snsStreamHistoryOptionsMenuIconTintColor, 0)
        if (color != 0) {
            with(menu) {
                for (i in 0 until size()) {
                    getItem(i).icon?.apply {
                        // mutate() gives this icon its own drawable state, so the filter does not
                        // tint other users of the same drawable.
                        mutate()
                        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_stream_history, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_stream_history_info -> {
                // Shows a static info dialog with a fixed tag.
                SimpleDialogFragment.Builder()
                        .setTitle(R.string.sns_stream_history_title)
                        .setMessage(R.string.sns_stream_history_information_popup_body)
                        .setPositive(sns.common.ui.R.string.sns_btn_ok)
                        .show(requireFragmentManager(), "StreamHistoryFragment:info")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh reloads the whole history from the first page.
        stateView.setOnRefreshListener {
            viewModel.retry()
        }

        // Maps the first-load state onto the full-screen view. A null value changes nothing.
        viewModel.initialContentState.observe(viewLifecycleOwner) {
            when(it) {
                null -> {}
                ContentState.LOADING -> {
                    // LOADING during a refresh clears the footer row and does not cover the list
                    // with the full-screen spinner.
                    if (isRefreshing) {
                        isRefreshing = false
                        pageLoadRetryViewHelper.hidePageLoadRetryView()
                    } else {
                        stateView.showLoading()
                    }
                }
                ContentState.NO_LOADING -> stateView.hideLoading()
                ContentState.CONTENT -> stateView.showContent()
                ContentState.EMPTY_DATA -> {
                    stateView.showEmptyGeneric()
                    // On an empty history, the action button starts the broadcast flow instead of
                    // retrying.
                    stateView.setActionBtnOnClickListener {
                        navViewModel.triggerStartBroadcasting()
                    }
                }
                ContentState.ERROR -> {
                    stateView.showErrorGeneric()
                    // Both error states use the action button to trigger the state view's own
                    // refresh.
                    stateView.setActionBtnOnClickListener {
                        stateView.refresh()
                    }
                }
                ContentState.ERROR_NO_CONNECTION -> {
                    stateView.showErrorNetwork()
                    stateView.setActionBtnOnClickListener {
                        stateView.refresh()
                    }
                }
            }
        }

        viewModel.startBroadcasting.observe {
            navViewModel.triggerStartBroadcasting()
        }

        // Controls only the footer row for later pages. For example, LOADING shows it as a
        // spinner, ERROR or ERROR_NO_CONNECTION show it as a retry button, and CONTENT, EMPTY_DATA
        // or null remove it.
        viewModel.pageLoadContentState.observe(viewLifecycleOwner) { state ->
            pageLoadRetryViewHelper.run {
                when(state) {
                    ContentState.LOADING -> {
                        loadingRetryView.viewMode = ViewMode.LOADING
                        mergeAdapter.setActive(loadingRetryView, true)
                    }
                    ContentState.ERROR,
                    ContentState.ERROR_NO_CONNECTION -> {
                        loadingRetryView.viewMode = ViewMode.RETRY
                        mergeAdapter.setActive(loadingRetryView, true)
                    }
                    else -> hidePageLoadRetryView()
                }
            }
        }

        // contentIfNotHandled returns the user only the first time, so a value that is delivered
        // again does not reopen the mini profile.
        viewModel.showMiniProfile.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { user ->
                navigator.navigateToMiniProfile(miniProfileManager, this, user)
            }
        }

        // Opens the host app profile first. The same event is then reset and its content read
        // again, so the mini profile opens for that user as well.
        viewModel.showHostAppProfile.observe(viewLifecycleOwner) { event ->
            with(event) {
                contentIfNotHandled?.let { user ->
                    appSpecifics.openProfile(requireContext(), user)

                    reset().contentIfNotHandled?.let {
                        navigator.navigateToMiniProfile(miniProfileManager, this@StreamHistoryFragment, it)
                    }
                }
            }
        }

        // The permission result comes back to onActivityResult under REQ_START_BROADCAST.
        navViewModel.mStartBroadcastingEvent.observe(viewLifecycleOwner) {
            RequestPermissionsFragment.Builder()
                    .requestId(REQ_START_BROADCAST)
                    .rationaleTitle(R.string.sns_broadcast_permissions_title)
                    .rationaleMessage(getString(R.string.sns_broadcast_permissions_body, appSpecifics.appDefinition.appName))
                    .show(this)
        }

        navViewModel.mBroadcasterConnectionAlertEvent.observe(viewLifecycleOwner) {
            // The tag check keeps a repeated event from stacking a second connection dialog. The
            // dialog's result comes back under R.id.sns_request_connectionAlert_broadcaster.
            if (childFragmentManager.findFragmentByTag("connectionAlert") == null) {
                with(SimpleDialogFragment.Builder()) {
                    setMessage(R.string.sns_broadcast_connection_msg)
                    setNegative(sns.common.ui.R.string.sns_cancel)
                    setPositive(sns.common.ui.R.string.sns_btn_continue)
                    show(childFragmentManager, "connectionAlert", R.id.sns_request_connectionAlert_broadcaster)
                }
            }
        }

        navViewModel.mShouldRequirePhotoToStreamEvent.observe(viewLifecycleOwner) {
            val args = ModalBuilder(requireContext()).apply {
                title = getString(R.string.sns_go_live_photo_required_title)
                message = getString(R.string.sns_go_live_photo_required_message)
                positiveBtn = getString(sns.common.ui.R.string.sns_btn_ok)
            }.build()
            args.show(parentFragmentManager, null, R.id.sns_request_profile_photo_required)
        }

        navViewModel.mShowProfileRoadblockEvent.observe(viewLifecycleOwner) {
            // The "startBroadcast" key matches the key queried in the roadblock check further down
            // in this method.
            SnsProfileRoadblockDialogFragment.show(
                    childFragmentManager,
                    ProfileRoadblockArgs("startBroadcast")
            )
        }

        startBroadcastViewModel.showContentGuideline.observe(viewLifecycleOwner) { permissions ->
            startActivity(
                    appSpecifics.getContentGuidelinesActivityIntent(requireContext(), permissions.guidelinesUrl, permissions.termsOfServicesUrl)
            )
        }

        // Blank URLs are ignored, so no web link is opened for them.
        startBroadcastViewModel.showGuidelineUrl.observe(viewLifecycleOwner) { url ->
            if (url.isNotBlank()) {
                navigator.openWebLink(Uri.parse(url))
            }
        }

        // TimeUnit conversions truncate, and hours take priority. For example, 5400 s gives 1 hour
        // and 90 minutes, so the hours plural is used. 1800 s gives 0 hours and 30 minutes, so the
        // minutes plural is used. 45 s gives 0 and 0, so the less-than-a-minute text is used.
        startBroadcastViewModel.showCooldownDialog.observe(viewLifecycleOwner) { cooldownInSecs ->
            TimeUnit.SECONDS.let {
                val hours = it.toHours(cooldownInSecs).toInt()
                val minutes = it.toMinutes(cooldownInSecs).toInt()
                val appName = appSpecifics.appDefinition.appName
                val duration = resources.run {
                    if (hours > 0) {
                        getQuantityString(R.plurals.sns_guidelines_hours, hours, hours)
                    } else if (minutes > 0) {
                        getQuantityString(R.plurals.sns_guidelines_minutes, minutes, minutes)
                    } else {
                        getString(sns.common.ui.R.string.sns_duration_less_than_minute)
                    }
                }
                val args = ModalBuilder(requireContext()).apply {
                    title = getString(R.string.sns_guidelines_cooldown_dialog_title)
                    message = getString(R.string.sns_guidelines_cooldown_dialog_message, appName, duration)
                    positiveBtn = getString(R.string.sns_guidelines_cooldown_dialog_guidlines_btn)
                    negativeBtn = getString(sns.common.ui.R.string.sns_btn_close)
                }.build()
                // The dialog's result returns under R.id.sns_request_stream_cooldown, which
                // onActivityResult turns into showGuideline.
                args.show(parentFragmentManager, null, R.id.sns_request_stream_cooldown)
            }
        }

        // This is the last step of the start-broadcast chain. The broadcast screen is launched and
        // this screen's activity is closed.
        startBroadcastViewModel.streamingAllowed.observe(viewLifecycleOwner) {
            navigator.startBroadcasting()
            requireActivity().finish()
        }

        // The roadblock query runs only when the feature is active. Otherwise
        // navViewModel.roadblockRequired is not set here.
        if (snsFeatures.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
            roadblockTriggerViewModel.useCase.shouldShowRoadblock("startBroadcast").observe {
                navViewModel.roadblockRequired = it
            }
        }

        // The first listener handles the top-gifter strip of a row, and the second handles its
        // viewer, new-fan and diamond counters.
        adapter = StreamHistoryAdapter(
                object : StreamHistoryAdapter.OnTopGifterClickListener {
                    override fun onMoreClick(data: SnsStreamHistoryData) {
                        openTopGifterList(data)
                    }
                    override fun onTopGifterClick(item: SnsHistoryTopGifter) {
                        // Tapping a single top gifter asks the view model to follow that user, not
                        // to open a profile.
                        viewModel.followUser(item.userId)
                    }
                },
                object : StreamHistoryAdapter.OnItemsClickListener {
                    override fun onViewersClicked(data: SnsStreamHistoryData) {
                        val broadcastId = data.broadcastId
                        // Using the class name as the tag means a quick second tap cannot open a
                        // second copy of the sheet.
                        if (childFragmentManager.findFragmentByTag(StreamViewersFragment::class.java.simpleName) == null) {
                            StreamViewersFragment().apply {
                                arguments = Bundles.Builder()
                                        .putString("broadcast_id", broadcastId)
                                        .build()
                            }.show(childFragmentManager, StreamViewersFragment::class.java.simpleName)
                        }
                    }

                    override fun onNewFansClicked(data: SnsStreamHistoryData) {
                        val broadcastId = data.broadcastId
                        if (childFragmentManager.findFragmentByTag(StreamNewFansFragment::class.java.simpleName) == null) {
                            StreamNewFansFragment().apply {
                                arguments = Bundles.Builder()
                                        .putString("broadcast_id", broadcastId)
                                        .build()
                            }.show(childFragmentManager, StreamNewFansFragment::class.java.simpleName)
                        }
                    }

                    override fun onDiamondsClicked(data: SnsStreamHistoryData) {
                        // A stream with diamonds opens the top-gifter list. A count of 0 (or less)
                        // shows the no-diamonds sheet instead.
                        if (data.diamondsCount > 0) {
                            openTopGifterList(data)
                        } else {
                            if (childFragmentManager.findFragmentByTag(StreamNoDiamondsFragment::class.java.simpleName) == null) {
                                StreamNoDiamondsFragment().show(childFragmentManager, StreamNoDiamondsFragment::class.java.simpleName)
                            }
                        }
                    }
                }
        )

        // The merge adapter wraps the data adapter, so the page loading/retry row can be added
        // after the list items.
        mergeAdapter = RecyclerMergeAdapter().apply {
            setDataAdapter(this@StreamHistoryFragment.adapter)
        }

        // Footer retry pushes to the paged use case's retrySubject, which reloads only the failed
        // page, unlike viewModel.retry on pull-to-refresh.
        pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), mergeAdapter) {
            viewModel.rxPagedContentUseCase.retrySubject.onNext(Unit)
        }
        recyclerView.apply {
            adapter = mergeAdapter
        }

        // Each new list value replaces the adapter's contents through submitList.
        viewModel.data.observe(viewLifecycleOwner) { data ->
            adapter.submitList(data)
        }

        // A follow toggled in another fragment triggers a full refresh, so follow state and counts
        // shown here are updated.
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _: String, _: Bundle ->
            stateView.refresh()
        }
    }

    /**
     * Shared by the "more" click and the diamonds click. The tag guard keeps at most one
     * top-gifters sheet open.
     */
    private fun openTopGifterList(data: SnsStreamHistoryData) {
        val broadcastId = data.broadcastId
        if (childFragmentManager.findFragmentByTag(StreamTopGiftersFragment::class.java.simpleName) == null) {
            StreamTopGiftersFragment().apply {
                arguments = Bundles.Builder()
                        .putString("broadcast_id", broadcastId)
                        .build()
            }.show(childFragmentManager, StreamTopGiftersFragment::class.java.simpleName)
        }
    }

    companion object {
        /**
         * A request code for the permission flow, passed to RequestPermissionsFragment and matched
         * again in onActivityResult.
         */
        private const val REQ_START_BROADCAST = 3
    }
}
