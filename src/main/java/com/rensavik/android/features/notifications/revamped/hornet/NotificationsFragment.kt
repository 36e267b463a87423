/*
 * Shows the user's notifications as a paged list, with pull-to-refresh, an empty state drawn in
 * Compose, a scroll-to-top card button, and a bottom-sheet menu that mutes, unmutes or deletes one
 * notification. onViewCreated builds the adapter once, attaches it with a load-state footer, and
 * starts loading; refreshData empties the list and calls loadNotifications, which restarts the
 * Pager collection and the refresh-state watcher. A long press stores the chosen row,
 * menuOptionSelected acts on it, and the sheet's close event clears it. Mute and delete change the
 * row's entry in NotificationViewHolder.modifiedNotifications at once and send the request 2750 ms
 * later unless the snackbar's undo cancels it. The activity-scoped NotificationsViewModel brings
 * the clear-all request in and sends toolbar-colour state out.
 */
package com.rensavik.android.features.notifications.revamped.hornet

import androidx.compose.ui.Modifier
import com.rensavik.android.features.notifications.NotificationActionListener
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.R
import com.rensavik.android.adapter.LoadStateAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.databinding.FragmentNotificationsHornetBinding
import com.rensavik.android.features.notifications.isNotificationsEnabled
import com.rensavik.android.features.notifications.NotificationHelper
import com.rensavik.android.features.notifications.NotificationViewHolder
import com.rensavik.android.features.notifications.revamped.NotificationsAdapter
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.features.notifications.PagedNotificationsView
import com.rensavik.android.models.net.response.Activities.Activity
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.views.MenuBottomSheet
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.android.features.notifications.revamped.components.HornetNotificationEmptyStateComposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

/**
 * Acts as the listener for notification rows and the action bottom sheet, and satisfies
 * PagedNotificationsView through the four overrides at the end.
 */
@StabilityInferred(parameters = 0)
class NotificationsFragment :
    PresenterBaseFragment<NotificationsPresenter>(R.layout.fragment_notifications_hornet),
    PagedNotificationsView, RouterProvider, NotificationActionListener, MenuBottomSheet.BottomSheetMenuListener {

    /**
     * Built on first access without locking, so it is meant for main-thread use; requireContext
     * means the first access must happen while the fragment is attached.
     */
    override val presenter: NotificationsPresenter by lazy(LazyThreadSafetyMode.NONE) {
        NotificationsPresenter(this, router, requireContext())
    }

    /**
     * Throws IllegalStateException when the host context is not a RouterProvider; otherwise it
     * returns a new anonymous BaseRouter over that context.
     */
    override val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        if (context !is RouterProvider) {
            throw IllegalStateException("NotificationsFragment is not attached to a RouterProvider")
        }
        object : BaseRouter(requireContext()) {}
    }

    /**
     * Assigned in onCreateView; list, refreshLayout and every binding access below must come after
     * that.
     */
    private lateinit var binding: FragmentNotificationsHornetBinding

    /**
     * Non-null while a sheet is open, which stops a second sheet from being built; SHEET_CLOSED
     * sets it back to null.
     */
    private var notificationActionMenu: MenuBottomSheet? = null

    /**
     * Set by a long press, read by the menu actions, and cleared when the sheet closes.
     */
    private var highlightedActivity: Activity? = null

    private var highlightedActivityPosition: Int? = null

    /**
     * Shared with the host activity, so other screens can post ClearNotifications here and read
     * the toolbar state this fragment posts.
     */
    private val viewModel by activityViewModels<NotificationsViewModel>()

    private var componentFloatingCardButton: ViewGroup? = null
    private var componentFloatingCardButtonText: TextView? = null
    private var componentFloatingCardButtonWrapper: ViewGroup? = null

    /**
     * Created only when null in onViewCreated, so it outlives view recreation and is reattached to
     * each new list.
     */
    var adapter: NotificationsAdapter? = null

    private var loadStateAdapter: LoadStateAdapter? = null

    /**
     * Held so that loadNotifications can cancel the previous collectors; without this, each
     * refresh would add another collector feeding the same adapter.
     */
    private var pagerJob: Job? = null

    private var loadStateJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentNotificationsHornetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAvatarClicked(userId: Long) {
        // Opens the profile viewer over a one-member list made from this user id, with page size
        // 20.
        presenter.router.openProfileViewer(userId, memberListId = MemberListId.Single(userId), pageSize = 20)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as owner, not the view, so it is registered once per fragment
        // and survives view recreation.
        viewModel.state.observe(this) {
            when (it) {
                is NotificationsViewModel.ViewState.ClearNotifications -> {
                    // Only tab 0 reacts; a clear request for any other tab is ignored here.
                    if (it.tab == 0) {
                        activity?.getAlertDialogBuilder()?.apply {
                            setMessage(R.string.notification_clear_query)
                            setCancelable(true)
                            setPositiveButton(R.string.list_edit_panel_delete_all) { _, _ ->
                                lifecycleScope.launch {
                                    // Nothing is shown when the call returns false; view?.let
                                    // skips the snackbar if the view is gone by the time the
                                    // request returns.
                                    if (presenter.client.clearNotifications()) {
                                        view?.let {
                                            Snackbar.make(
                                                it, getString(R.string.notification_cleared),
                                                Snackbar.LENGTH_SHORT
                                            ).show()
                                        }
                                        // Waits 500 ms after the confirmation before reloading.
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

                else -> {}
            }
        }
    }

    override fun onLinkClicked(link: String) {
        presenter.handleRouterUrl(link, TimelineFeedAdapter.RouterUrlClickKind.Generic(null))
    }

    override fun onNotificationLongClick(notification: Activity, position: Int) {
        // Long presses during a drag or fling are ignored, so the stored position matches a row
        // that is standing still.
        if (list.scrollState != RecyclerView.SCROLL_STATE_IDLE) return

        highlightedActivity = notification
        highlightedActivityPosition = position

        if (notificationActionMenu == null) {
            val highlighted = highlightedActivity ?: return
            // Mutable and muted gives the menu offering unmute, mutable and not muted gives the
            // one offering mute, and any non-mutable notification gets the plain menu.
            val menuId = when {
                highlighted.isMutable && highlighted.isMuted -> R.menu.menu_notification_actions_unmuted
                highlighted.isMutable && !highlighted.isMuted -> R.menu.menu_notification_actions_mutable
                else -> R.menu.menu_notification_actions
            }

            // The sheet reports choices back through menuOptionSelected, including SHEET_CLOSED
            // when it goes away.
            notificationActionMenu = MenuBottomSheet.buildWith(
                menu = menuId,
                listener = this
            ).also { it.show(childFragmentManager, "") }
        }
    }

    override fun menuOptionSelected(id: Int) {
        when (id) {
            R.id.action_mute_notification -> {
                muteNotification(highlightedActivity, highlightedActivityPosition, mute = true)
                notificationActionMenu?.dismiss()
            }

            R.id.action_unmute_notification -> {
                muteNotification(highlightedActivity, highlightedActivityPosition, mute = false)
                notificationActionMenu?.dismiss()
            }


            R.id.action_delete_notification -> {
                // Copied into locals so the delayed job and the undo action keep this row even
                // after SHEET_CLOSED nulls the fields.
                val activity = highlightedActivity
                val position = highlightedActivityPosition

                if (activity != null && position != null) {
                    // Launched before the snackbar so its undo action can cancel the job while it
                    // is still in the 2750 ms wait.
                    val job = lifecycleScope.launch {
                        // Leaves time to undo before the request is sent
                        delay(2750)
                        // On failure the adapter is told the delete failed for this position and
                        // id; return@launch skips the error snackbar if the view no longer exists.
                        if (!presenter.client.deleteNotification(activity.id)) {
                            adapter?.deleteNotificationFailed(position, activity.id)

                            Snackbar.make(
                                view ?: return@launch,
                                getString(R.string.global_error_generic),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // The row is hidden at once through the shared map; with ?. an id that has no
                    // entry in the map is not marked.
                    adapter?.let { adapter ->
                        NotificationViewHolder.modifiedNotifications[activity.id]?.deleted = true
                        adapter.notifyItemChanged(position)
                    }

                    Snackbar.make(
                        requireView(),
                        getString(R.string.notification_deleted),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        // Cancelling the job stops the request only if it has not yet been sent;
                        // the flag is then restored and the row rebound.
                        setAction(getString(R.string.global_undo)) {
                            job.cancel()
                            NotificationViewHolder.modifiedNotifications[activity.id]?.deleted = false
                            adapter?.notifyItemChanged(position)
                        }
                    }.show()
                }

                notificationActionMenu?.dismiss()
            }

            // The two settings actions leave the sheet open.
            R.id.action_settings_app -> SimpleDi.startAppSettings(requireActivity())

            R.id.action_settings_notifications -> NotificationHelper.openNotificationSetting(requireActivity())

            // Resetting all three lets the next long press build a fresh sheet for its own row.
            MenuBottomSheet.SHEET_CLOSED -> {
                highlightedActivity = null
                highlightedActivityPosition = null
                notificationActionMenu = null
            }
        }
    }

    /**
     * Does nothing unless both activity and position are non-null; mute is the requested new
     * state, true to mute and false to unmute.
     */
    private fun muteNotification(
        activity: Activity?,
        position: Int?,
        mute: Boolean,
    ) {
        if (activity != null && position != null) {
            val job = lifecycleScope.launch {
                // Leaves time to undo before the request is sent
                delay(2750)
                if (!presenter.client.muteNotification(activity.id, mute)) {
                    // Passes the requested state so the adapter can act on the failed change.
                    adapter?.muteNotificationFailed(position, activity.id, mute)
                    Snackbar.make(
                        view ?: return@launch,
                        getString(R.string.global_error_generic),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            adapter?.let { adapter ->
                NotificationViewHolder.modifiedNotifications[activity.id]?.muted = mute
                adapter.notifyItemChanged(position)
            }

            Snackbar.make(
                requireView(),
                if (mute) {
                    getString(R.string.notification_muted)
                } else {
                    getString(R.string.notification_unmuted)
                },
                Snackbar.LENGTH_LONG
            ).apply {
                setAction(getString(R.string.global_undo)) {
                    job.cancel()
                    // Undo writes the opposite of the request: after mute = true the row is set
                    // back to muted = false.
                    NotificationViewHolder.modifiedNotifications[activity.id]?.muted = !mute
                    adapter?.notifyItemChanged(position)
                }
            }.show()
        }
    }

    /**
     * Read through binding on every call, so it always returns the current view's list.
     */
    val list get() = binding.list

    override fun onNotificationSelected(notification: Activity) {
        // Routes the notification's action URL, tagged with its activity type.
        presenter.handleRouterUrl(
            notification.action,
            TimelineFeedAdapter.RouterUrlClickKind.Activity(notification.activityType)
        )
    }

    private fun loadNotifications() {
        // Each call builds a new Pager whose factory asks the interactor for a fresh paging
        // source; pages hold 10 items and have no placeholders.
        pagerJob?.cancel()
        pagerJob = lifecycleScope.launch {
            val pager = Pager(
                PagingConfig(pageSize = 10, enablePlaceholders = false),
                pagingSourceFactory = { presenter.notificationsInteractor.notificationPagingSource() })

            // collectLatest lets newer PagingData cancel a submit of older data that is still
            // running.
            pager.flow.collectLatest { pagingData ->
                adapter?.submitData(pagingData)
            }
        }

        loadStateJob?.cancel()
        loadStateJob = lifecycleScope.launch {
            // Only changes in the refresh state get through, so append loads never toggle the
            // empty state; if adapter is null at launch, nothing is collected.
            adapter?.loadStateFlow?.distinctUntilChangedBy { it.refresh }
                ?.collect { loadStates ->
                    val notificationsToAccountForBannerCount =
                        if (adapter?.hasPushedNotificationsBanner == true) {
                            1
                        } else {
                            0
                        }
                    // The empty state can only show once refresh has finished or failed, never
                    // while it is still loading.
                    val shouldShowEmpty =
                        (loadStates.refresh is LoadState.NotLoading || loadStates.refresh is LoadState.Error)
                            && adapter != null
                            && adapter!!.itemCount <= notificationsToAccountForBannerCount

                    binding.emptyState.isVisible = shouldShowEmpty
                    // Scrolls to the top on every refresh-state change.
                    list.smoothScrollToPosition(0)
                }
        }
    }

    override fun onResume() {
        super.onResume()

        // The banner shows exactly when notifications are disabled; checking on each resume picks
        // up a change made in system settings, and a full rebind happens only when the value
        // flips.
        if (adapter?.hasPushedNotificationsBanner != requireContext().isNotificationsEnabled().not()) {
            adapter?.hasPushedNotificationsBanner = requireContext().isNotificationsEnabled().not()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looked up by id rather than through binding, so each stays null if the layout lacks that
        // view.
        componentFloatingCardButtonText = view.findViewById(R.id.componentFloatingCardButtonText)
        componentFloatingCardButtonWrapper = view.findViewById(R.id.componentFloatingCardButtonWrapper)
        componentFloatingCardButton = view.findViewById(R.id.componentFloatingCardButton)

        // The spinner is turned off by the onPagesUpdatedFlow collector once new pages arrive.
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        componentFloatingCardButtonText?.let {
            it.text = getString(R.string.notifications_new_content_button)
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.hornet_gui_orange))
            val drawable: Drawable? =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_upward_black_18dp)
            // The drawable is wrapped so the orange tint applies to it, then set as the start
            // drawable; !! throws if the resource cannot be loaded.
            val wrappedDrawable = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(requireContext(), R.color.hornet_gui_orange)
            )
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                it,
                wrappedDrawable,
                null,
                null,
                null
            )
        }

        componentFloatingCardButton?.setOnClickListener {
            list.let { list ->
                if (list.adapter != null && list.adapter!!.itemCount != 0) {
                    list.smoothScrollToPosition(0)
                }
            }
        }

        // Runs once per fragment instance; on later views the same adapter and listeners are
        // reused and only reattached below.
        if (adapter == null) {
            adapter = NotificationsAdapter(
                !requireContext().isNotificationsEnabled(),
                this
            )
            // The footer's retry clears the adapter and reloads.
            loadStateAdapter = LoadStateAdapter(true) {
                adapter?.clearAndRefresh()
            }

            // The initial loader stays visible while page updates leave the adapter with no items.
            adapter?.addOnPagesUpdatedListener {
                binding.initialLoader.isVisible = adapter!!.itemCount == 0
            }

            // On a refresh error the footer gets the error state and the initial loader is hidden;
            // other states do not touch the footer here.
            adapter?.addLoadStateListener {
                if (it.refresh is LoadState.Error) {
                    loadStateAdapter?.loadState = (it.refresh)
                    binding.initialLoader.isVisible = false
                }
            }

            // Tied to the fragment lifecycle, not the view's, and started once with the adapter;
            // binding is read each time, so it updates the current view.
            lifecycleScope.launch {
                adapter?.onPagesUpdatedFlow?.collectLatest {
                    binding.swipeRefreshLayout.isRefreshing = false
                    val isEmpty = adapter?.let {
                        // Uses the same banner-aware emptiness rule as loadNotifications and posts
                        // the result for the toolbar colour.
                        it.itemCount <= (if (it.hasPushedNotificationsBanner) 1 else 0)
                    } == true

                    viewModel.state.value = NotificationsViewModel.ViewState.UpdateToolBarColor(isEmpty)
                }
            }
        }
        // loadStateAdapter is created together with adapter, so it is non-null whenever adapter
        // is.
        list.adapter =
            adapter?.withLoadStateFooter(loadStateAdapter!!)

        // refreshData below calls loadNotifications again after 100 ms, cancelling the jobs
        // started here.
        loadNotifications()
        binding.emptyState.compose {
            HornetTheme(false) {
                HornetNotificationEmptyStateComposable(Modifier, null) {
                    // Posting with 0 delay runs the navigation on the main looper after the
                    // current Compose click callback returns.
                    Looper.getMainLooper()?.let { mainLooper ->
                        Handler(mainLooper).postDelayed({
                            SimpleDi.router()?.openDiscoverGuys()
                        }, 0L)
                    }
                }
            }
        }
        refreshData()
    }

    /**
     * Submitting empty data clears the rows while the loader shows; after 100 ms the adapter is
     * cleared and refreshed, and a new Pager is started.
     */
    private fun refreshData() {
        lifecycleScope.launch {
            adapter?.submitData(PagingData.empty())
            binding.initialLoader.isVisible = true
            delay(100)
            adapter?.clearAndRefresh()
            loadNotifications()
        }
    }

    /**
     * These overrides expose the refresh layout, the new-content button, the adapter and a reload
     * hook to PagedNotificationsView; newNotificationsButton is null if the layout lacks the
     * wrapper.
     */
    override val refreshLayout get() = binding.swipeRefreshLayout
    override val newNotificationsButton get() = componentFloatingCardButtonWrapper
    override val pagedAdapter get() = adapter
    override fun reloadPages() = refreshData()
}
