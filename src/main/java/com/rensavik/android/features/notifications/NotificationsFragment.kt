/*
 * Shows a paged list of activity notifications, with pull-to-refresh, a toolbar menu for settings
 * and clearing, and a long-press bottom sheet to mute, unmute or delete one item. onViewCreated
 * wires the views and adapters, then loadNotifications starts a Paging 3 Pager whose pages are
 * submitted to NotificationsAdapter. refreshData empties the adapter, clears the shared
 * NotificationViewHolder.modifiedNotifications map and starts a new Pager. Mute and delete change
 * that shared map at once, wait 2750 ms so the snackbar's undo can cancel, then call the client
 * and revert the entry if it returns false. The long-pressed item and its position stay stored
 * until the sheet reports SHEET_CLOSED.
 */
package com.rensavik.android.features.notifications

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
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
import com.rensavik.android.commons.extensions.isBuildAlpha
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.databinding.FragmentNotificationsBinding
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.views.MenuBottomSheet
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.permissions.isApi33Plus
import com.meetme.util.androidx.fragment.getColor
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Deprecated("")
@StabilityInferred(parameters = 0)
class NotificationsFragment :
    PresenterBaseFragment<NotificationsPresenter>(R.layout.fragment_notifications_hornet),
    PagedNotificationsView, RouterProvider, NotificationActionListener, MenuBottomSheet.BottomSheetMenuListener {

    /**
     * Built on first access from the router and requireContext(), so that first access must happen
     * while the fragment is attached.
     */
    override val presenter by lazy(LazyThreadSafetyMode.NONE) {
        NotificationsPresenter(this, router, requireContext())
    }

    /**
     * Requires the host context to implement RouterProvider and throws otherwise. What it returns
     * is a new anonymous BaseRouter on the context, not an object taken from the host.
     */
    override val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        when(context) {
            is RouterProvider -> object : BaseRouter(requireContext()) {}
            else -> throw IllegalStateException("NotificationsFragment is not attached to a RouterProvider")
        }
    }
    /**
     * Reads binding, so it is usable only after onCreateView has assigned it.
     */
    private val toolbar: Toolbar
        get() = binding.toolbar

    /**
     * Kept across view recreation; the null check in onViewCreated uses it to decide whether
     * listeners and the page-update collector still have to be attached.
     */
    private var adapter: NotificationsAdapter? = null
    private var loadStateAdapter: LoadStateAdapter? = null
    /**
     * Holds the current Pager collector so the next loadNotifications call can cancel it.
     */
    private var pagerJob: Job? = null
    /**
     * Looked up by id rather than through binding, so these stay nullable and every use goes
     * through ?.
     */
    private var componentFloatingCardButtonText: TextView? = null
    private var componentFloatingCardButtonWrapper: ViewGroup? = null
    private var componentFloatingCardButton: ViewGroup? = null

    /**
     * Non-null while a sheet is showing; onNotificationLongClick opens no second sheet until
     * SHEET_CLOSED resets it.
     */
    private var notificationActionMenu: MenuBottomSheet? = null
    /**
     * Selection from the last long press, read by menuOptionSelected and cleared on SHEET_CLOSED.
     */
    private var highlightedActivity: Activities.Activity? = null
    private var highlightedActivityPosition: Int? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNotificationsBinding

    private val list: RecyclerView
        get() = binding.list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        componentFloatingCardButtonText = view.findViewById(R.id.componentFloatingCardButtonText)
        componentFloatingCardButtonWrapper = view.findViewById(R.id.componentFloatingCardButtonWrapper)
        componentFloatingCardButton = view.findViewById(R.id.componentFloatingCardButton)

        // A swipe runs the same full reset as reloadPages. The spinner is stopped by the
        // page-update collector, not here.
        binding.swipeRefreshLayout.apply {
            setOnRefreshListener { refreshData() }
        }

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
            setNavigationOnClickListener {
                activity?.finishAfterTransition()
            }

            // The debug menu needs API 33+ plus an alpha build. The literal check is false, since
            // "production" has no "beta" in it.
            val menuResId =
                if ((isBuildAlpha || "production".contains("beta")) && isApi33Plus()) {
                    R.menu.menu_notifications_debug
                } else {
                    R.menu.menu_notifications
                }
            inflateMenu(menuResId)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_settings_app -> {
                        SimpleDi.startAppSettings(requireActivity())
                        true
                    }
                    R.id.action_settings_notifications -> {
                        NotificationHelper.openNotificationSetting(requireActivity())
                        true
                    }
                    // Clearing asks for confirmation first; only the positive button calls
                    // clearNotifications, and the dialog can be cancelled.
                    R.id.action_clear_notifications -> {
                        activity?.run {
                            val builder = getAlertDialogBuilder(this)
                            builder.setMessage(R.string.notification_clear_query)
                            builder.setCancelable(true)
                            builder.setPositiveButton(R.string.list_edit_panel_delete_all) { _, _ ->
                                clearNotifications()
                            }
                            builder.setNegativeButton(android.R.string.cancel, null)
                            builder.show()
                        }
                        true
                    }
                    else -> false
                }
            }
        }

        // Sets the new-content button's label and puts an orange-tinted up arrow at its start. The
        // drawable is wrapped before tinting, and the !! throws if the resource cannot be loaded.
        componentFloatingCardButtonText?.apply {
            text = getString(R.string.notifications_new_content_button)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.hornet_gui_orange))
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_upward_black_18dp)!!
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(requireContext(), R.color.hornet_gui_orange)
            )
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, wrappedDrawable, null, null, null)
        }

        // Scrolls to the top only when an adapter is attached and has at least one item.
        componentFloatingCardButton?.setOnClickListener {
            if (list.adapter != null) {
                val adapter = list.adapter!!
                if (adapter.itemCount != 0) {
                    list.smoothScrollToPosition(0)
                }
            }
        }

        // First setup creates the adapter and footer and registers the listeners and collector
        // once. When the view is recreated and the adapter survives, the else branch only attaches
        // it to the new RecyclerView, so nothing is registered twice.
        if (adapter == null) {
            adapter = NotificationsAdapter(this)
            // Footer retry does the same reset as refreshData without the Pager restart. It
            // refreshes paging, drops all pending mute and delete flags, and rebinds every row.
            loadStateAdapter = LoadStateAdapter { adapter?.run { adapter?.refresh();
                NotificationViewHolder.modifiedNotifications.clear()
                adapter?.notifyDataSetChanged() } }
            list.adapter = adapter?.withLoadStateFooter(loadStateAdapter!!)
            // Shows the initial loader while no items are loaded and hides it once any arrive.
            adapter?.addOnPagesUpdatedListener {
                binding.initialLoader.visibility = if (adapter!!.itemCount > 0) GONE else VISIBLE
            }
            // Only refresh errors are passed to the footer, which also hides the loader so the
            // error is visible. Append errors are not handled here.
            adapter?.addLoadStateListener {
                if (it.refresh is LoadState.Error) {
                    loadStateAdapter?.loadState = it.refresh
                    binding.initialLoader.visibility = GONE
                }
            }
            // collectLatest runs for each page update. It stops the swipe spinner, shows the empty
            // state when the item count is 0, and then disables the clear item and greys its icon.
            lifecycleScope.launch {
                if (adapter != null) {
                    adapter?.onPagesUpdatedFlow?.collectLatest {
                        // Disable the pull to refresh Loader
                        binding.swipeRefreshLayout.isRefreshing = false
                        val isEmpty = adapter != null && adapter!!.itemCount == 0
                        binding.emptyState.visibility = if (isEmpty) VISIBLE else GONE
                        // The ?. calls skip a menu that has no clear item.
                        toolbar.menu.findItem(R.id.action_clear_notifications)?.isEnabled = !isEmpty
                        toolbar.menu.findItem(R.id.action_clear_notifications)?.icon
                            ?.setTint(if(isEmpty) this@NotificationsFragment.getColor(R.color.gray_ee)
                            else this@NotificationsFragment.getColor(R.color.primary))
                    }
                }
            }
        } else {
            list.adapter = adapter?.withLoadStateFooter(loadStateAdapter!!)
        }
        // Runs on every view creation; loadNotifications cancels any earlier collector first.
        loadNotifications()
    }

    /**
     * Submitting empty data blanks the list and shows the loader. After 100 ms it refreshes and
     * clears the modified map before notifyDataSetChanged, so rebound rows carry no stale mute or
     * delete overrides. It then starts a fresh Pager.
     */
    private fun refreshData() {
        lifecycleScope.launch {
            adapter?.submitData(PagingData.empty())
            binding.initialLoader.visibility = VISIBLE
            delay(100)

            adapter?.run {
                refresh()
                NotificationViewHolder.modifiedNotifications.clear()
                notifyDataSetChanged()
            }

            loadNotifications()
        }
    }

    /**
     * Each call builds a new Pager and cancels the collector of the previous one. collectLatest
     * drops a page stream as soon as a newer one arrives on this collector.
     */
    private fun loadNotifications() {
        // Cancelling first keeps two Pagers from feeding submitData at the same time.
        pagerJob?.cancel()
        pagerJob = lifecycleScope.launch {
            // Loads 10 items per page with no placeholders, so itemCount counts only loaded rows,
            // which the empty-state check relies on. The factory lambda builds a new
            // NotificationPagingSource each time paging needs a source.
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    enablePlaceholders = false
                )
            ) { NotificationPagingSource(presenter.notificationsInteractor) }
                .flow
                .collectLatest {
                    adapter?.submitData(it)
                }
        }
    }

    /**
     * These members hand the swipe layout, the new-content wrapper (null before onViewCreated),
     * the adapter and a reload action to PagedNotificationsView callers.
     */
    override val refreshLayout get() = binding.swipeRefreshLayout
    override val newNotificationsButton get() = componentFloatingCardButtonWrapper
    override val pagedAdapter get() = adapter
    override fun reloadPages() = refreshData()

    /**
     * Routes the notification's action link, tagged with its activity type, through the presenter.
     */
    override fun onNotificationSelected(notification: Activities.Activity) {
        val link = notification.action
        val kind = TimelineFeedAdapter.RouterUrlClickKind.Activity(notification.activityType)
        presenter.handleRouterUrl(link, kind)
    }

    override fun onAvatarClicked(groupId: Long) {
        // Opens the profile viewer on a one-member list made from groupId, with page size 20.
        presenter.router.openProfileViewer(groupId, memberListId = MemberListId.Single(groupId), pageSize = 20)
    }

    override fun onNotificationLongClick(notification: Activities.Activity, position: Int) {
        // Long presses are ignored while the list is scrolling or settling.
        if (list.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            highlightedActivity = notification
            highlightedActivityPosition = position

            // Mutable and muted gives the unmute menu, mutable and not muted gives the mute menu.
            // A null or false isMutable gives the plain menu.
            val menuId =
                when {
                    highlightedActivity?.isMutable == true && highlightedActivity?.isMuted == true -> {
                        R.menu.menu_notification_actions_unmuted
                    }
                    highlightedActivity?.isMutable == true && highlightedActivity?.isMuted == false -> {
                        R.menu.menu_notification_actions_mutable
                    }
                    else -> {
                        R.menu.menu_notification_actions
                    }
                }

            if (notificationActionMenu == null) {
                highlightedActivity?.let {
                    notificationActionMenu = MenuBottomSheet.buildWith(menuId, this)
                    notificationActionMenu?.show(childFragmentManager, "")
                }
            }
        }
    }

    override fun menuOptionSelected(resId: Int) {
        when(resId) {
            R.id.action_mute_notification -> {
                // muteNotification returns Unit, so run only dismisses the sheet after the change
                // has been scheduled.
                muteNotification(highlightedActivity, highlightedActivityPosition, true).run {
                    notificationActionMenu?.dismiss()
                }
            }
            R.id.action_unmute_notification -> {
                muteNotification(highlightedActivity, highlightedActivityPosition, false).run {
                    notificationActionMenu?.dismiss()
                }
            }
            R.id.action_delete_notification -> {
                // Copied to locals because SHEET_CLOSED can null the fields before the delayed job
                // or the undo action runs.
                val activity = highlightedActivity
                val position = highlightedActivityPosition

                if (activity != null && position != null) {
                    // Undo cancels this job during the 2750 ms wait, so in that case no delete
                    // request is sent.
                    val launchJob = lifecycleScope.launch {
                        delay(2750)
                        val isDeleted = presenter.client.deleteNotification(activity.id)

                        // When the client returns false, the row is un-hidden and a generic error
                        // is shown. The snackbar is skipped if the view is already gone.
                        if (!isDeleted) {
                            adapter?.run {
                                NotificationViewHolder.modifiedNotifications[activity.id]?.deleted = false
                                adapter?.notifyItemChanged(position)
                            }

                            Snackbar.make(
                                view ?: return@launch,
                                getString(R.string.global_error_generic),
                                Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    }

                    // Marks the row deleted before the server answers. The ?. changes nothing if
                    // the map has no entry for this id.
                    adapter?.run {
                        NotificationViewHolder.modifiedNotifications[activity.id]?.deleted = true
                        adapter?.notifyItemChanged(position)
                    }

                    val snackbar = Snackbar.make(
                        requireView(),
                        getString(R.string.notification_deleted),
                        Snackbar.LENGTH_LONG)

                    // Undo cancels the pending request and restores the row.
                    snackbar.setAction(
                        getString(R.string.global_undo))
                    { launchJob.cancel()
                        adapter?.run {
                            NotificationViewHolder.modifiedNotifications[activity.id]?.deleted = false
                            adapter?.notifyItemChanged(position)
                        }
                    }
                    snackbar.show()
                }

                // Runs whether or not a selection existed.
                notificationActionMenu?.dismiss()
            }
            R.id.action_settings_app -> {
                SimpleDi.startAppSettings(requireActivity())
            }
            R.id.action_settings_notifications -> {
                NotificationHelper.openNotificationSetting(requireActivity())
            }
            // Clearing the menu reference here is what lets the next long press open a sheet.
            MenuBottomSheet.SHEET_CLOSED -> {
                highlightedActivityPosition = null
                highlightedActivity = null
                notificationActionMenu = null
            }
        }
    }

    /**
     * Works like delete but on the muted flag. A 2750 ms undoable wait comes first, and on failure
     * or undo the flag goes back to !muteStatus. Example: muting sets muted=true at once, and a
     * false result from the client sets it back to false.
     */
    private fun muteNotification(activity: Activities.Activity?, position: Int?, muteStatus: Boolean) {
        if (activity != null && position != null) {
            // Undo cancels this job during the wait, so then no mute request is sent.
            val launchJob = lifecycleScope.launch {
                delay(2750)
                val isMuted = presenter.client.muteNotification(activity.id, muteStatus)
                if (!isMuted) {
                    adapter?.run {
                        NotificationViewHolder.modifiedNotifications[activity.id]?.muted = !muteStatus
                        adapter?.notifyItemChanged(position)
                    }

                    Snackbar.make(
                        view ?: return@launch,
                        getString(R.string.global_error_generic),
                        Snackbar.LENGTH_SHORT)
                        .show()
                }
            }

            // Optimistic change; it has no effect if the map holds no entry for this id.
            adapter?.run {
                NotificationViewHolder.modifiedNotifications[activity.id]?.muted = muteStatus
                adapter?.notifyItemChanged(position)
            }

            // The message follows the direction: muted when muteStatus is true, unmuted otherwise.
            val snackbar = Snackbar.make(
                requireView(),
                getString(if (muteStatus) R.string.notification_muted else R.string.notification_unmuted),
                Snackbar.LENGTH_LONG)

            snackbar.setAction(
                getString(R.string.global_undo))
            { launchJob.cancel()
                adapter?.run {
                    NotificationViewHolder.modifiedNotifications[activity.id]?.muted = !muteStatus
                    adapter?.notifyItemChanged(position)
                }
            }
            snackbar.show()
        }
    }

    /**
     * Plain links carry no activity type, so they are routed with Generic(null).
     */
    override fun onLinkClicked(link: String) {
        presenter.handleRouterUrl(link, TimelineFeedAdapter.RouterUrlClickKind.Generic(null))
    }

    /**
     * Waits for the server result. On true it shows a snackbar if the view still exists, waits 500
     * ms, then reloads. On false nothing is shown.
     */
    private fun clearNotifications() {
        lifecycleScope.launch {
            val isActionCompleted = presenter.client.clearNotifications()
            if (isActionCompleted) {
                view?.let {
                    Snackbar.make(
                        it,
                        getString(R.string.notification_cleared),
                        Snackbar.LENGTH_SHORT).show()
                }
                delay(500)
                refreshData()
            }
        }
    }

}
