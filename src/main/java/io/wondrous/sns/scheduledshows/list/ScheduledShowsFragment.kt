/*
 * Shows scheduled shows in a RecyclerView, with a popup menu in the host activity for switching
 * between show types and section headers by category or start day. Dependencies and both view
 * models are injected through createInjector. onViewCreated then wires the adapter callbacks into
 * ScheduledShowsViewModel subjects and observes that view model's outputs to update the adapter,
 * the multi-state view, dialogs and navigation. Starting a broadcast runs through
 * StartBroadcastViewModel: a tap in the list begins it, and its outputs open permission,
 * connection, cooldown and guideline screens whose fragment results are fed back into it. Both
 * onResume and the state view's refresh call viewModel.refresh.
 */
package io.wondrous.sns.scheduledshows.list

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.Strings
import com.meetme.util.android.HeaderItemDecoration
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.broadcast.StartBroadcastViewModel
import io.wondrous.sns.contentguidelines.ContentGuidelinesFragment
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.model.scheduledshows.Category
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.scheduledshows.details.ScheduledShowDetailsFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.DateUtils
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.util.permissions.RequestPermissionsFragment

import java.text.DateFormat
import java.util.Calendar

import javax.inject.Inject

import sns.core.R

class ScheduledShowsFragment : SnsDaggerFragment<ScheduledShowsFragment>() {

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var snsTracker: CompositeSnsTracker

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    /**
     * Default-locale short date format, used only for section headers of shows that start neither
     * today nor on the "tomorrow" day.
     */
    private val dateFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

    @Inject
    lateinit var snsImageLoader: SnsImageLoader

    @Inject
    @ViewModel
    lateinit var viewModel: ScheduledShowsViewModel

    @Inject
    @ViewModel
    lateinit var startBroadcastViewModel: StartBroadcastViewModel

    override fun createInjector(): SnsInjector<ScheduledShowsFragment> = SnsInjector { fragmentComponent().scheduledShowsComponent().inject(it) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_scheduled_shows_list, menu)
        val createShowItem = menu.findItem(R.id.menu_create_show)
        // Keeps the create item's visibility in step with every value createScheduledShowEnabled
        // emits.
        viewModel.createScheduledShowEnabled.observe {
            createShowItem.isVisible = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_scheduled_shows_list_fragment, container, false)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_create_show) {
            // Passes null to the create screen, while openCreateScheduledShowScreen below passes
            // the value the view model emits.
            navigationController.navigateToCreateScheduledShowsActivity(null)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Reloads each time the fragment resumes, including on return from the create or broadcast
        // screens.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called here, so onCreateOptionsMenu runs only after the view and viewModel are ready.
        setHasOptionsMenu(true)

        // Keys match the companion tag constants. menuOrder and currentType must emit only these
        // four tags, because getValue throws NoSuchElementException for any other key.
        val titleByTag = mapOf(
            "all" to getString(R.string.sns_all_shows),
            "featured" to getString(R.string.sns_featured_shows),
            "suggested" to getString(R.string.sns_shows_for_you),
            "my" to getString(R.string.sns_my_shows)
        )
        // The spinner lives in the host activity's layout. When the activity has none, no type
        // menu is built.
        val spinner = requireActivity().findViewById<View>(R.id.sns_scheduled_shows_spinner)
        if (spinner != null) {
            val popupMenu = PopupMenu(requireContext(), spinner)
            viewModel.menuOrder.observe { listOfTags: List<String> ->
                for ((index, tag: String) in listOfTags.withIndex()) {
                    // The item id is the tag's position in menuOrder, and every item has order 0,
                    // so items appear in the order they are added.
                    popupMenu.menu.add(0, index, 0, titleByTag.getValue(tag))
                }
            }
            popupMenu.setOnMenuItemClickListener { item ->
                val itemTitle = item.title as String
                // Maps the clicked title back to its tag by finding the first map entry with that
                // title. For example, the "my shows" title resolves to "my".
                val tag = titleByTag.entries.find { it.value == itemTitle }?.key!!
                viewModel.typeSelected.onNext(tag)
                true
            }
            spinner.setOnClickListener { popupMenu.show() }
        }
        requireActivity().findViewById<TextView>(R.id.sns_scheduled_shows_spinner_text)?.let {
            // The label shows the title of whichever type the view model reports as current, not
            // the last item clicked.
            viewModel.currentType.observe { tab -> it.text = titleByTag.getValue(tab) }
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.sns_scheduled_shows_recycle_view)

        val adapter = ScheduledShowsAdapter(
                snsImageLoader,
                { show ->
                    viewModel.showClicked.onNext(show)
                },
                { show ->
                    viewModel.editClicked.onNext(show)
                },
                { show ->
                    viewModel.subscribeToShow.onNext(show)
                },
                {
                    // Both view models are notified: StartBroadcastViewModel drives the
                    // permission, connection and cooldown flow observed further down.
                    startBroadcastViewModel.requestStartBroadcast.onNext(Unit)
                    viewModel.startBroadcast.onNext(Unit)
                }
        )

        val mergeAdapter = RecyclerMergeAdapter().apply {
            // The show adapter is wrapped in a merge adapter, which is also the adapter the
            // page-load retry helper is given.
            setDataAdapter(adapter)
        }

        recyclerView.adapter = mergeAdapter

        val height = resources.getDimensionPixelSize(R.dimen.sns_scheduled_show_date_item_height)

        // Headers use the date item height, and their text and placement come from the callback
        // built by getItemDecoration.
        recyclerView.addItemDecoration(
            ScheduledShowsDecoration(height, true, getItemDecoration(adapter))
        )

        // Without an item animator, the frequent notifyDataSetChanged calls below rebind rows
        // without change animations.
        recyclerView.itemAnimator = null

        val pageLoadRetryViewHelper = PageLoadRetryViewHelper(requireContext(), mergeAdapter) {
            // A retry from the page-load row asks the view model to load the failed page again.
            viewModel.retryLoadPage()
        }
        viewModel.pageLoadState.observe(viewLifecycleOwner, Observer(pageLoadRetryViewHelper::onPageStateChanged))

        // Rebinds every row when a show's state changes, for example after a subscribe.
        viewModel.showStateChanged.observe { adapter.notifyDataSetChanged() }
        viewModel.showStateChangedMessage.observe { broadcast ->
            val shouldAddToFavorites = broadcast.isStreamerFavorite
            val isSubscribed = broadcast.isSubscribed

            longToast(
                if (isSubscribed && shouldAddToFavorites) {
                    R.string.sns_scheduled_show_added_to_my_shows
                } else if (isSubscribed && !shouldAddToFavorites) {
                    R.string.sns_scheduled_show_added_to_my_shows_and_favorites
                } else {
                    // Any result that is not subscribed uses the removed-from-my-shows message.
                    R.string.sns_scheduled_show_removed_from_my_shows
                }
            )
        }

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        viewModel.contentState.observe(viewLifecycleOwner, Observer {
            // Each content state change scrolls the list back to the first item, for example after
            // switching type.
            layoutManager.scrollToPositionWithOffset(0, 0)
        })

        viewModel.data.observe(viewLifecycleOwner) { data ->
            adapter.submitList(data)
        }

        viewModel.descriptionLinesCount.observe {
            // The adapter field is compared first, so rows are rebound only on a real change. The
            // same pattern applies to the user id and the start-button time below.
            if (adapter.descriptionLinesCount != it) {
                adapter.descriptionLinesCount = it
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.currentUserId.observe {
            if (adapter.currentUserId != it) {
                adapter.currentUserId = it
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.startButtonTimeInMillis.observe {
            if (adapter.startButtonTimeInMillis != it) {
                adapter.startButtonTimeInMillis = it
                adapter.notifyDataSetChanged()
            }
        }

        val stateView = view.findViewById<SnsMultiStateView>(R.id.sns_scheduled_shows_state_view)
        stateView.setOnRefreshListener {
            viewModel.refresh()
        }

        viewModel.contentState.observe(viewLifecycleOwner, Observer {
            // Forwards the state into the view model, which emits the per-tab result on
            // contentStateChangedForTab.
            viewModel.contentStateChanged.onNext(it!!)
        })
        viewModel.contentStateChangedForTab.observe { contentState ->
            when (contentState) {
                ContentState.CONTENT -> {
                    // Each branch fades the view in only when the state actually changes, so
                    // repeated emissions of the same state neither flicker nor restart the
                    // animation.
                    if (stateView.viewState != SnsMultiStateView.ViewState.CONTENT) {
                        stateView.alpha = 0f
                        stateView.setViewState(SnsMultiStateView.ViewState.CONTENT)
                        stateView.animate().alpha(1f)
                    }
                }
                ContentState.EMPTY_DATA -> {
                    if (stateView.viewState != SnsMultiStateView.ViewState.EMPTY) {
                        stateView.alpha = 0f
                        stateView.setViewState(SnsMultiStateView.ViewState.EMPTY)
                        stateView.animate().alpha(1f)
                    }
                }
                ContentState.ERROR -> {
                    if (stateView.viewState != SnsMultiStateView.ViewState.ERROR) {
                        stateView.alpha = 0f
                        stateView.setViewState(SnsMultiStateView.ViewState.ERROR)
                        stateView.animate().alpha(1f)
                    }
                }
                ContentState.LOADING -> if (stateView.viewState != SnsMultiStateView.ViewState.LOADING) {
                    stateView.alpha = 0f
                    stateView.setViewState(SnsMultiStateView.ViewState.LOADING)
                    stateView.animate().alpha(1f)
                }
                // The other states leave the view as it is
                else -> Unit
            }
        }
        viewModel.openCreateScheduledShowScreen.observe {
            navigationController.navigateToCreateScheduledShowsActivity(it)
        }
        viewModel.openExpandedView.observe { (showItem, tab) ->
            if (parentFragmentManager.findFragmentByTag(TAG_SHOW_DETAILS) == null) {
                ScheduledShowDetailsFragment().apply {
                    arguments = bundleOf(
                        "arg_show" to showItem,
                        "arg_tab" to tab
                    )
                }.show(parentFragmentManager, TAG_SHOW_DETAILS)
            }
        }

        viewModel.openLive.observe { (showItem, tab) ->
            navigationController.navigateToBroadcast(showItem.show.broadcastId!!, "view_stream_shows_guide ")
            snsTracker.track(
                    TrackingEvent.SCHEDULED_SHOWS_LIVE_OPENED,
                    bundleOf(
                            "tab" to tab,
                            "subscribed" to showItem.isSubscribed
                    )
            )
        }

        startBroadcastViewModel.showPermissionsForBroadcast.observe {
            // Request id 3 matches the "3" result key listened for below.
            RequestPermissionsFragment.Builder()
                .requestId(3)
                .rationaleTitle(R.string.sns_broadcast_permissions_title)
                .rationaleMessage(getString(R.string.sns_broadcast_permissions_body, appSpecifics.appDefinition.appName))
                .show(this)
        }

        childFragmentManager.setFragmentResultListener("3", this) { _, bundle ->
            if (bundle.get("resultExtras") == 1) {
                startBroadcastViewModel.checkStreamingPermissions.onNext(Unit)
            }
        }
        startBroadcastViewModel.showHasNoCamera.observe {
            longToast(R.string.sns_broadcast_no_camera)
        }

        startBroadcastViewModel.showBroadcasterConnectionAlert.observe {
            // Shown once at a time. Its result key is the sns_request_connectionAlert_broadcaster
            // id, which the listener below turns into a string.
            if (parentFragmentManager.findFragmentByTag(TAG_BROADCASTER_CONNECTION_DIALOG) == null) {
                SimpleDialogFragment.Builder()
                    .setMessage(R.string.sns_broadcast_connection_msg)
                    .setNegativeTextBtn(sns.common.ui.R.string.sns_cancel)
                    .setPositiveTextBtn(sns.common.ui.R.string.sns_btn_continue)
                    .show(
                        parentFragmentManager,
                        TAG_BROADCASTER_CONNECTION_DIALOG,
                        R.id.sns_request_connectionAlert_broadcaster
                    )
            }
        }

        setFragmentResultListener(R.id.sns_request_connectionAlert_broadcaster.toString()) { _, _ ->
            startBroadcastViewModel.connectionAlertDismissed.onNext(Unit)
        }

        startBroadcastViewModel.showCooldownDialog.observe { cooldownTimerInMillis ->
            ModalBuilder(requireContext()).apply {
                title = getString(R.string.sns_guidelines_cooldown_dialog_title)
                message = getString(
                        R.string.sns_guidelines_cooldown_dialog_message,
                        appSpecifics.appDefinition.appName,
                        ContentGuidelinesFragment.getCooldownDurationString(resources, cooldownTimerInMillis)
                )
                positiveBtn = getString(R.string.sns_guidelines_cooldown_dialog_guidlines_btn)
                negativeBtn = getString(sns.common.ui.R.string.sns_btn_close)
                requestKey = KEY_COOLDOWN_DIALOG
            }.build().show(parentFragmentManager, null)
        }

        setFragmentResultListener(KEY_COOLDOWN_DIALOG) { _, bundle ->
            if (bundle.get("key_modal_dialog_button") == DialogInterface.BUTTON_POSITIVE) {
                startBroadcastViewModel.showGuideline.onNext(Unit)
            }
        }

        startBroadcastViewModel.showGuidelineUrl.observe { url ->
            if (!Strings.isEmpty(url)) {
                navigationController.openWebLink(Uri.parse(url))
            }
        }
        startBroadcastViewModel.showContentGuideline.observe { broadcastPermissions ->
            startActivity(appSpecifics.getContentGuidelinesActivityIntent(
                requireContext(),
                broadcastPermissions.guidelinesUrl,
                broadcastPermissions.termsOfServicesUrl
            ))
        }
        startBroadcastViewModel.streamingAllowed.observe {
            // Fires after the permission, connection and cooldown checks let streaming go ahead.
            navigationController.startBroadcasting()
        }

        viewModel.onStartBroadcastFromTab.observe { tab ->
            snsTracker.track(
                    TrackingEvent.SCHEDULED_SHOWS_BROADCAST_STARTED,
                    bundleOf(
                            "tab" to tab,
                            "source" to "start_stream_shows_guide"
                    )
            )
        }
    }

    /**
     * Section headers: hosted and attending shows are grouped by category,
     * the others by the day they start.
     */
    private fun getItemDecoration(showsAdapter: ScheduledShowsAdapter) =
        object : HeaderItemDecoration.HeaderCallback, Callback {
            // Falls back to the last show when the position is past the end, for example index 4
            // for position 7 in a list of five. Returns an empty string for a negative position or
            // an empty list.
            override fun getSectionHeader(position: Int): String {
                val list = showsAdapter.currentList
                if (position >= 0 && !list.isNullOrEmpty()) {
                    val index = if (list.size <= position) list.size - 1 else position
                    val show = list[index]!!
                    return when (show.category) {
                        Category.HOSTED -> getString(R.string.sns_hosted)
                        Category.ATTENDING -> getString(R.string.sns_attending)
                        else -> {
                            val startDate = Calendar.getInstance().apply { timeInMillis = show.startTimestamp }
                            when {
                                DateUtils.isToday(startDate) -> getString(R.string.sns_leaderboard_slice_today)
                                // When DateUtils.isPreviousDay holds for the current time and the
                                // start date, the header reads "tomorrow". Otherwise it shows the
                                // short date.
                                DateUtils.isPreviousDay(Calendar.getInstance(), startDate) ->
                                    getString(R.string.sns_tomorrow)
                                else -> dateFormatter.format(startDate.time)
                            }
                        }
                    }
                }
                return ""
            }

            override fun isAttending(position: Int): Boolean {
                val list = showsAdapter.currentList
                // False for positions outside the current list instead of failing.
                return list != null && position >= 0 && list.size > position &&
                    list[position]!!.category == Category.ATTENDING
            }

            override fun isHeader(position: Int): Boolean {
                // The first row always starts a section, which also guarantees that position - 1
                // below is never negative.
                if (position == 0) {
                    return true
                }
                val list = showsAdapter.currentList
                if (list != null && position >= 0 && list.size > position) {
                    val show = list[position]!!
                    val previousShow = list[position - 1]!!
                    // A change of category starts a new section, for example a hosted show
                    // followed by an attending one.
                    if (show.category != previousShow.category) {
                        return true
                    }
                    // Shows without a category are split by day of year, so shows on day 40 and
                    // day 41 get separate headers, while shows at 9:00 and 21:00 on the same day
                    // share one.
                    if (show.category == null) {
                        val startDate = Calendar.getInstance().apply { timeInMillis = show.startTimestamp }
                        val previousStartDate = Calendar.getInstance().apply { timeInMillis = previousShow.startTimestamp }
                        if (previousStartDate.get(Calendar.DAY_OF_YEAR) != startDate.get(Calendar.DAY_OF_YEAR)) {
                            return true
                        }
                    }
                }
                return false
            }
        }

    companion object {
        /**
         * Public type tags, with the same values as the keys of titleByTag in onViewCreated.
         */
        const val ALL_TYPE_TAG = "all"
        const val SUGGESTED_TYPE_TAG = "suggested"
        const val FEATURED_TYPE_TAG = "featured"
        const val MY_TYPE_TAG = "my"

        private const val TAG_BROADCASTER_CONNECTION_DIALOG = "connectionAlert"
        private const val TAG_SHOW_DETAILS = "tag_show_details"
        private const val KEY_COOLDOWN_DIALOG = "key_cooldown_dialog"
    }
}
