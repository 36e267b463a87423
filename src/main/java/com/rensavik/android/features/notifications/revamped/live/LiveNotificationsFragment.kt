/*
 * Shows a paged list of live notifications with swipe-to-refresh, an empty state and a long-press
 * sheet that mutes, unmutes or deletes an item. onCreateView inflates the binding. onViewCreated
 * builds the adapter once, wires the listeners and starts loading. loadNotifications restarts two
 * coroutines: one feeds pages from liveViewModel's paging source into the adapter, and the other
 * shows or hides the empty state from the refresh load state. The activity-scoped
 * NotificationsViewModel brings clear requests in and takes toolbar-colour updates out. Mute and
 * delete change NotificationViewHolder.modifiedNotifications and redraw the row at once, then send
 * the request after a delay that a Snackbar undo can cancel.
 */
package com.rensavik.android.features.notifications.revamped.live

import com.rensavik.android.features.notifications.NotificationActionListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.R
import com.rensavik.android.adapter.LoadStateAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.databinding.FragmentNotificationsLiveBinding
import com.rensavik.android.features.notifications.NotificationHelper
import com.rensavik.android.features.notifications.NotificationViewHolder
import com.rensavik.android.features.notifications.isNotificationsEnabled
import com.rensavik.android.features.notifications.revamped.NotificationsAdapter
import com.rensavik.android.features.notifications.revamped.components.LiveNotificationEmptyStateComposable
import com.rensavik.android.features.notifications.revamped.hornet.NotificationsViewModel
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.features.notifications.PagedNotificationsView
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.views.MenuBottomSheet
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.feature.discover.MemberListId
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

@Suppress("MagicNumber")
@AndroidEntryPoint
class LiveNotificationsFragment : Hilt_LiveNotificationsFragment(), PagedNotificationsView, RouterProvider,
    NotificationActionListener, MenuBottomSheet.BottomSheetMenuListener {
    /**
     * Shared with the host activity through activityViewModels, so clear requests from outside
     * arrive here and toolbar colour updates go back out.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()
    val liveViewModel: LiveNotificationsViewModel by viewModels()

    lateinit var binding: FragmentNotificationsLiveBinding
    /**
     * Kept across view recreation: onViewCreated only builds a new adapter while this is null, so
     * a recreated view reattaches the same instance.
     */
    var adapter: NotificationsAdapter? = null
    var loadStateAdapter: LoadStateAdapter? = null
    /**
     * Held so loadNotifications can cancel the previous collectors before starting new ones,
     * leaving a single pager feeding the adapter.
     */
    private var pagerJob: Job? = null
    private var loadStateJob: Job? = null

    /**
     * Set by onNotificationLongClick, read by menuOptionSelected and cleared when the sheet
     * reports SHEET_CLOSED.
     */
    var highlightedActivity: Activities.Activity? = null
    var highlightedActivityPosition: Int? = null
    /**
     * Non-null while a sheet is open, which stops a second long click from opening another one.
     */
    var notificationActionMenu: MenuBottomSheet? = null

    var componentFloatingCardButtonText: TextView? = null
    var componentFloatingCardButtonWrapper: ViewGroup? = null
    var componentFloatingCardButton: ViewGroup? = null

    val list: RecyclerView
        get() = binding.list

    /**
     * Built on first access; it throws when the host context does not implement RouterProvider,
     * otherwise it returns an anonymous BaseRouter bound to the context.
     */
    override val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        if (context !is RouterProvider) throw IllegalStateException("LiveNotificationsFragment is not attached to a RouterProvider")
        object : BaseRouter(requireContext()) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, not the view, and only a ClearNotifications state
        // whose tab is 1 is acted on; other states and tabs are ignored.
        viewModel.state.observe(this) { state ->
            if (state is NotificationsViewModel.ViewState.ClearNotifications) {
                when (state.tab) {
                    1 -> {
                        activity?.let { activity ->
                            activity.getAlertDialogBuilder().run {
                                setMessage(R.string.notification_clear_query)
                                setCancelable(true)
                                setPositiveButton(R.string.list_edit_panel_delete_all) { _, _ ->
                                    lifecycleScope.launch {
                                        // Only a successful clear shows the Snackbar and, after
                                        // 500 ms, reloads the list; a false result does nothing.
                                        if (liveViewModel.client.clearNotifications()) {
                                            view?.let {
                                                Snackbar.make(
                                                    it,
                                                    getString(R.string.notification_cleared),
                                                    Snackbar.LENGTH_SHORT
                                                ).show()
                                            }
                                            delay(500)
                                            refreshData()
                                        }
                                    }
                                }
                                setNegativeButton(android.R.string.cancel, null)
                                show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onNotificationLongClick(notification: Activities.Activity, position: Int) {
        // Long presses during a scroll or fling are ignored.
        if (list.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            highlightedActivity = notification
            highlightedActivityPosition = position
            if (notificationActionMenu == null && highlightedActivity != null) {
                // Mutable and muted items get the unmute menu, mutable unmuted items get the mute
                // menu, and all others get the plain menu.
                val menuRes: Int = if (highlightedActivity!!.isMutable && highlightedActivity!!.isMuted) {
                    R.menu.menu_notification_actions_unmuted
                } else if (highlightedActivity!!.isMutable && !highlightedActivity!!.isMuted) {
                    R.menu.menu_notification_actions_mutable
                } else {
                    R.menu.menu_notification_actions
                }
                notificationActionMenu = MenuBottomSheet.buildWith(menuRes, this)
                notificationActionMenu?.show(childFragmentManager, "")
            }
        }
    }

    override fun menuOptionSelected(selectedItemId: Int) {
        when (selectedItemId) {
            R.id.action_mute_notification -> {
                muteNotification(highlightedActivity, highlightedActivityPosition, true)
                notificationActionMenu?.dismiss()
            }

            R.id.action_unmute_notification -> {
                muteNotification(highlightedActivity, highlightedActivityPosition, false)
                notificationActionMenu?.dismiss()
            }

            // Copies the highlighted item first, because SHEET_CLOSED may null the fields before
            // the delayed job or the undo action runs.
            R.id.action_delete_notification -> {
                val hold = highlightedActivity
                val position = highlightedActivityPosition
                if (hold != null && position != null) {
                    val deleteJob: Job = lifecycleScope.launch {
                        // The request waits 2750 ms so the Snackbar's undo can cancel the job
                        // before anything is sent; on failure the adapter is told the position and
                        // id, and an error Snackbar follows.
                        delay(2750L)
                        if (!liveViewModel.client.deleteNotification(hold.id)) {
                            adapter?.deleteNotificationFailed(position, hold.id)
                            view?.let { Snackbar.make(it, getString(R.string.global_error_generic), Snackbar.LENGTH_SHORT).show() }
                        }
                    }
                    adapter?.let { adapter ->
                        NotificationViewHolder.modifiedNotifications[hold.id]?.deleted = true
                        adapter.notifyItemChanged(position)
                    }
                    Snackbar.make(requireView(), getString(R.string.notification_deleted), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.global_undo)) {
                            deleteJob.cancel()
                            adapter?.let { adapter ->
                                NotificationViewHolder.modifiedNotifications[hold.id]?.deleted = false
                                adapter.notifyItemChanged(position)
                            }
                        }
                        .show()
                }
                notificationActionMenu?.dismiss()
            }

            R.id.action_settings_app -> SimpleDi.startAppSettings(requireActivity())

            R.id.action_settings_notifications -> NotificationHelper.openNotificationSetting(requireActivity())

            // Resetting all three fields lets the next long press build a new sheet.
            MenuBottomSheet.SHEET_CLOSED -> {
                highlightedActivityPosition = null
                highlightedActivity = null
                notificationActionMenu = null
            }
        }
    }

    /**
     * Same delayed pattern as delete: set the muted flag and redraw now, call the server after
     * 2750 ms, and let undo cancel the call and restore the opposite flag.
     */
    private fun muteNotification(activity: Activities.Activity?, position: Int?, mute: Boolean) {
        if (activity != null && position != null) {
            val muteJob: Job = lifecycleScope.launch {
                delay(2750L)
                if (!liveViewModel.client.muteNotification(activity.id, mute)) {
                    // On a false result the adapter is given the position, id and intended mute
                    // value, followed by a generic error Snackbar.
                    adapter?.muteNotificationFailed(position, activity.id, mute)
                    view?.let { Snackbar.make(it, getString(R.string.global_error_generic), Snackbar.LENGTH_SHORT).show() }
                }
            }

            adapter?.let { adapter ->
                NotificationViewHolder.modifiedNotifications[activity.id]?.muted = mute
                adapter.notifyItemChanged(position)
            }

            Snackbar.make(
                requireView(),
                getString(if (mute) R.string.notification_muted else R.string.notification_unmuted),
                Snackbar.LENGTH_LONG
            ).setAction(getString(R.string.global_undo)) {
                muteJob.cancel()
                adapter?.let { adapter ->
                    NotificationViewHolder.modifiedNotifications[activity.id]?.muted = !mute
                    adapter.notifyItemChanged(position)
                }
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        componentFloatingCardButtonText = view.findViewById(R.id.componentFloatingCardButtonText)
        componentFloatingCardButtonWrapper = view.findViewById(R.id.componentFloatingCardButtonWrapper)
        componentFloatingCardButton = view.findViewById(R.id.componentFloatingCardButton)

        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }

        // Styles the new-content button: the text and an upward arrow drawable at the start, both
        // tinted with the same colour resource.
        componentFloatingCardButtonText?.apply {
            text = getString(R.string.notifications_new_content_button)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.hornet_gui_orange))

            val arrowDownImg = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_upward_black_18dp)!!
            val wrappedDrawable = DrawableCompat.wrap(arrowDownImg)
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(requireContext(), R.color.hornet_gui_orange)
            )
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, wrappedDrawable, null, null, null)
        }

        // Scrolls back to the top only when the adapter holds at least one item.
        componentFloatingCardButton?.setOnClickListener {
            with(list) {
                if (adapter != null && adapter!!.itemCount != 0)
                    smoothScrollToPosition(0)
            }
        }

        if (adapter == null) {
            adapter = NotificationsAdapter(
                hasPushedNotificationsBanner = !requireContext().isNotificationsEnabled(),
                notificationListener = this
            )
            loadStateAdapter = LoadStateAdapter(true) {
                adapter?.clearAndRefresh()
            }

            // Hides the full-screen loader as soon as any row, including the banner, exists.
            adapter?.addOnPagesUpdatedListener {
                binding.initialLoader.visibility = when {
                    adapter!!.itemCount > 0 -> View.GONE
                    else -> View.VISIBLE
                }
            }

            // A failed refresh is forwarded to the footer, whose retry calls clearAndRefresh, and
            // the loader is hidden so the error is visible.
            adapter?.addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.Error) {
                    loadStateAdapter?.loadState = loadState.refresh
                    binding.initialLoader.visibility = View.GONE
                }
            }

            // Launched only when the adapter is created. On each page update it stops the refresh
            // spinner and reports whether the list is empty apart from the banner. Example: with
            // the banner and itemCount 1 it posts true; without the banner and with itemCount 1 it
            // posts false.
            lifecycleScope.launch {
                adapter?.onPagesUpdatedFlow?.collectLatest {
                    binding.swipeRefreshLayout.isRefreshing = false

                    viewModel.state.value = NotificationsViewModel.ViewState.UpdateToolBarColor(
                        adapter != null && adapter!!.itemCount <= (if (adapter!!.hasPushedNotificationsBanner) 1 else 0)
                    )
                }
            }
        }

        // The non-null assertion is safe here because loadStateAdapter is assigned in the same
        // block that creates the adapter.
        list.adapter = adapter?.withLoadStateFooter(loadStateAdapter!!)

        loadNotifications()

        binding.emptyState.compose {
            // Remembered per fragment so the lambda is not rebuilt on recomposition; it posts
            // openGoLive to the main looper instead of calling it inside the click.
            val skipRetry: () -> Unit = remember(this@LiveNotificationsFragment) {
                {
                    Looper.getMainLooper()?.let {
                        Handler(it).postDelayed({
                            SimpleDi.router()?.openGoLive()
                        }, 0)
                    }
                }
            }

            LiveNotificationEmptyStateComposable(
                onClick = skipRetry
            )
        }

        // refreshData empties the adapter, shows the loader and, after 100 ms, calls
        // loadNotifications again, which cancels the pager started just above.
        refreshData()
    }

    fun loadNotifications() {
        // Cancelling first keeps two pagers from submitting data to the same adapter.
        pagerJob?.cancel()
        loadStateJob?.cancel()
        pagerJob = lifecycleScope.launch {
            // Pages of 10 without placeholders; the factory asks liveViewModel for a new paging
            // source on each invalidation.
            Pager(
                config = PagingConfig(pageSize = 10, enablePlaceholders = false),
                pagingSourceFactory = { liveViewModel.getMatcherPagingSource() }
            ).flow.collectLatest {
                adapter?.submitData(it)
            }
        }
        loadStateJob = lifecycleScope.launch {
            // Reacts only when the refresh state changes, not on append or prepend updates.
            adapter?.loadStateFlow?.distinctUntilChangedBy {
                it.refresh
            }?.collect {
                // The empty state shows once refresh has finished or failed and nothing but the
                // optional banner is listed. Example: banner shown, refresh NotLoading, itemCount
                // 1 gives VISIBLE; itemCount 2 gives GONE.
                binding.emptyState.visibility = when {
                    (it.refresh is LoadState.NotLoading || it.refresh is LoadState.Error) &&
                            adapter != null &&
                            adapter!!.itemCount <= (if (adapter!!.hasPushedNotificationsBanner) 1 else 0) -> View.VISIBLE

                    else -> View.GONE
                }
            }
        }
    }

    override fun onNotificationSelected(notification: Activities.Activity) {
        liveViewModel.handleRouterUrl(
            notification.action,
            TimelineFeedAdapter.RouterUrlClickKind.Activity(notification.activityType)
        )
    }

    override fun onAvatarClicked(userId: Long) {
        // Does nothing when no router is available; otherwise it opens the profile viewer on a
        // single-member list.
        SimpleDi.router()?.run {
            openProfileViewer(
                profileId = userId,
                memberListId = MemberListId.Single(userId),
                pageSize = 20
            )
        }
    }

    override fun onLinkClicked(link: String) {
        liveViewModel.handleRouterUrl(link, TimelineFeedAdapter.RouterUrlClickKind.Generic(null))
    }

    override fun onResume() {
        super.onResume()
        debug("onResume", this)
        // Returns early when the banner flag already matches the current permission. Example: the
        // user enabled notifications and came back, so the required flag is false while the banner
        // flag is true; the flag is updated and every row is rebound.
        if (adapter != null && !requireContext().isNotificationsEnabled() == adapter!!.hasPushedNotificationsBanner)
            return
        adapter?.hasPushedNotificationsBanner = !requireContext().isNotificationsEnabled()
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentNotificationsLiveBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Clears the visible list at once, waits 100 ms, asks the adapter to clear and refresh, then
     * rebuilds the pager and load-state collectors.
     */
    fun refreshData() {
        lifecycleScope.launch {
            adapter?.submitData(PagingData.empty())
            binding.initialLoader.visibility = View.VISIBLE

            delay(100)
            adapter?.clearAndRefresh()

            loadNotifications()
        }
    }

    /**
     * PagedNotificationsView members expose the swipe layout, the new-content wrapper and the
     * adapter, and route reloads through refreshData.
     */
    override val refreshLayout get() = binding.swipeRefreshLayout
    override val newNotificationsButton get() = componentFloatingCardButtonWrapper
    override val pagedAdapter get() = adapter
    override fun reloadPages() = refreshData()
}
