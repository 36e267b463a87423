/*
 * Shows the list of users the current user follows, with long-press selection in an action mode
 * for bulk unfollowing and per-user and all-at-once push notification controls. LiveData streams
 * from FollowingViewModel drive the screen. Settings fetched from the server are kept as a
 * snapshot and merged with per-row toggles held in changedUserNotificationsSettingsList each time
 * the adapter's list updates. Those toggles are flushed on pause or before a retry. Icon and
 * overflow-menu tooltips go through queueTooltipsHelper, and the menu tooltip is held as a pending
 * request while the menu is hidden or the action mode is open. A nag-card item decoration is
 * attached to the recycler view only while the view model enables it and system notifications are
 * off.
 */
package io.wondrous.sns.followers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.paging.PagedList
import com.google.android.material.snackbar.Snackbar
import com.meetme.util.android.Displays
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.ui.TooltipCallbackAdapter
import com.meetme.util.androidx.lifecycle.observe
import io.wondrous.sns.android.app.SnsAlertDialogBuilder
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSenderControl
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.favorites.notifications.NotificationsActionViewLocation
import io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverActivity
import io.wondrous.sns.followers.notifications.FavoritesNotificationsTooltips
import io.wondrous.sns.followers.notifications.NotificationsUtils
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.FavoriteNagHeaderItemDecoration
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.orFalse
import it.sephiroth.android.library.tooltip.Tooltip
import sns.core.R
import sns.live.ext.tooltip.TooltipRequest
import javax.inject.Inject

/**
 * The fragment is also its own ActionMode.Callback, so the selection mode's menu, item clicks and
 * teardown are handled here.
 */
class FollowingFragment : AbsFollowersFragment(), ActionMode.Callback {

    companion object {

        /**
         * The active-icon id is compared in onUserNotificationIconTooltipHidden to decide whether
         * the menu tooltip should follow it.
         */
        private const val NOTIFICATIONS_MENU_TOOLTIP_ID = "push-notifications-menu-tooltip"
        private const val NOTIFICATION_ACTIVE_TOOLTIP_ID = "push-notifications-icon-active-tooltip"
        private const val NOTIFICATION_DISABLED_TOOLTIP_ID =
            "push-notifications-icon-disabled-tooltip"
    }

    /**
     * Called after every delivered page of follow results, so the host can refresh its counts.
     */
    interface OnCountsChangedListener {
        fun onCountsChanged()
    }

    /**
     * Only trackNagPromptClickEvent uses this tracker; the nag-card shown event goes through the
     * view model's tracker instead.
     */
    @Inject
    lateinit var snsTracker: CompositeSnsTracker

    override fun getViewModelClass(): Class<out AbsFollowersViewModel> =
        FollowingViewModel::class.java

    /**
     * Looked up in onAttach through FragmentUtils.findCallback and may stay null, so every call
     * site uses a safe call.
     */
    var onCountsChangedListener: OnCountsChangedListener? = null
    /**
     * Non-null only while the selection mode is open; while set, taps toggle selection,
     * setMenuVisibility does nothing and the menu tooltip stays pending.
     */
    var actionMode: ActionMode? = null
    /**
     * Holds the decoration added by onPushNotificationsNagCardEnabled so that both the dismiss
     * path and the disabled path can detach its touch listener and remove it.
     */
    private var nagCardDecoration: FavoriteNagHeaderItemDecoration? = null
    /**
     * Kept so that showAllNotificationsUpdateConfirmationDialog can refuse to open a second dialog
     * while this one is still showing.
     */
    private var confirmNotificationsStateUpdateDialog: AlertDialog? = null
    /**
     * Latest tooltip flags from the view model; read later when the icon tooltip hides, to decide
     * whether the menu tooltip comes next.
     */
    private var pushNotificationsTooltips = FavoritesNotificationsTooltips()
    /**
     * Set to true once and never reset in this class, so the menu tooltip is queued at most once
     * per fragment instance.
     */
    private var isPushNotificationsMenuTooltipShown = false
    /**
     * Holds a menu tooltip request that could not be shown yet; setMenuVisibility and
     * onDestroyActionMode replay it, and hiding the menu or opening the action mode drops it.
     */
    private var pushNotificationsMenuTooltipPendingRequest: TooltipRequest.TooltipShowRequest? =
        null

    /**
     * Server-side settings snapshot; while it is null, setItemsNotificationsState leaves every row
     * untouched.
     */
    private var originalUserNotificationsSettingsData: PushNotificationsSettingsData? = null

    /**
     * Local, unsaved per-user toggles with at most one entry per senderId; the entries override
     * the snapshot and are cleared whenever a new snapshot arrives.
     */
    private val changedUserNotificationsSettingsList =
        ArrayList<PushNotificationsUserSetting>()

    /**
     * Injection runs before super.onAttach so snsTracker is set before any base-class setup.
     */
    override fun onAttach(context: Context) {
        snsFragmentComponent().followingComponent().inject(this)
        super.onAttach(context)
        onCountsChangedListener =
            FragmentUtils.findCallback(this, OnCountsChangedListener::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the views with the fragment's context
        val wrappedInflater = inflater.cloneInContext(requireContext())
        return super.onCreateView(wrappedInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment at
        // all.
        setHasOptionsMenu(true)

        (viewModel as FollowingViewModel).emptyShown.observe(viewLifecycleOwner) { tab ->
            multiStateView.setActionBtnOnClickListener { v ->
                onEmptyViewSubscribeClicked(tab)
            }
        }
        (viewModel as FollowingViewModel).unfollowCompleted.observe(viewLifecycleOwner) {
            appSpecifics
        }
        (viewModel as FollowingViewModel).unfollowError.observe(viewLifecycleOwner) {
            // The indefinite snackbar stays until it is acted on or swiped away; its retry flushes
            // pending toggles through the confirm path before reloading.
            Snackbar.make(requireView(), R.string.sns_generic_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(sns.common.ui.R.string.sns_try_again) {
                    // Notification settings are saved before the list reloads.
                    saveUserNotificationsSettingsIfNeeded(true)
                    // Emitting on refreshSubject is what makes the view model reload the list.
                    viewModel.refreshSubject.onNext(Unit)
                }
                .show()
        }

        (viewModel as FollowingViewModel).managePushNotificationsEnabled.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                // With system notifications on, the per-user settings are fetched first, and the
                // pushNotificationsSettings observer turns management on when they arrive.
                if (areNotificationsEnabled()) {
                    (viewModel as FollowingViewModel).pushSettingsUseCase.fetchPushNotificationsUserSettingsSubject
                        .onNext(Unit)
                } else {
                    // With system notifications off there is nothing to fetch, so management is
                    // turned on at once and the adapter is told that app notifications are
                    // disabled.
                    onManagePushNotificationsEnabled(true)
                }
            }
        }

        (viewModel as FollowingViewModel).pushNotificationsMenuEnabled.observe(viewLifecycleOwner) { pushNotificationsMenuEnabled ->
            val notificationsOverflowMenuEnabled = pushNotificationsMenuEnabled && areNotificationsEnabled()
            // The options menu is rebuilt only when the effective flag changes, which needs both
            // the view model flag and system notifications on.
            if (this.notificationsOverflowMenuEnabled != notificationsOverflowMenuEnabled) {
                this.notificationsOverflowMenuEnabled = notificationsOverflowMenuEnabled
                requireActivity().invalidateOptionsMenu()
            }
        }

        (viewModel as FollowingViewModel).pushNotificationsNagCardEnabled.observe(viewLifecycleOwner) { nagCardConfig ->
            val nagCardEnabled = nagCardConfig.isEnabled && areNotificationsEnabled().not()
            // The nag card is wanted only when the config enables it and system notifications are
            // currently off.
            val isCloseButtonEnabled = nagCardConfig.isCloseButtonEnabled
            onPushNotificationsNagCardEnabled(
                nagCardConfig.copyVersion,
                nagCardEnabled,
                isCloseButtonEnabled
            )
        }

        (viewModel as FollowingViewModel).pushNotificationsTooltips.observe(viewLifecycleOwner) { tooltips ->
            pushNotificationsTooltips = tooltips
            // With notifications on, the active-icon tooltip wins over the menu tooltip, which
            // then follows once the icon tooltip hides; with notifications off, only the
            // disabled-icon tooltip applies.
            if (areNotificationsEnabled()) {
                if (tooltips.showIconActiveTooltip) {
                    val tooltipMessage = getString(sns.favorite.res.R.string.sns_push_notifications_following_icon_tooltip)
                    val tooltipShowRequest = TooltipRequest.TooltipShowRequest(
                            id = NOTIFICATION_ACTIVE_TOOLTIP_ID, message = tooltipMessage, autoDismissMs = 5000L
                    )
                    // An icon tooltip already requested is not replaced; notifyItemChanged(0)
                    // rebinds the first row so the adapter can pick up the new request.
                    if (!adapter.shouldShowPushNotificationsIconTooltip) {
                        adapter.shouldShowPushNotificationsIconTooltip = true
                        adapter.pushNotificationsIconTooltipShowRequest = tooltipShowRequest
                        adapter.notifyItemChanged(0)
                    }
                } else if (tooltips.showMenuTooltip) {
                    showPushNotificationsMenuTooltip()
                }
            } else if (tooltips.showIconDisabledTooltip) {
                val tooltipMessage = getString(sns.favorite.res.R.string.sns_push_notifications_following_icon_disabled_tooltip)
                val tooltipShowRequest = TooltipRequest.TooltipShowRequest(
                    id = NOTIFICATION_DISABLED_TOOLTIP_ID,
                    message = tooltipMessage,
                    autoDismissMs = 5000L
                )
                // Same guard as the active-icon case: only one icon tooltip request is handed to
                // the adapter until the flag is cleared in onPause.
                if (!adapter.shouldShowPushNotificationsIconTooltip) {
                    adapter.shouldShowPushNotificationsIconTooltip = true
                    adapter.pushNotificationsIconTooltipShowRequest = tooltipShowRequest
                    adapter.notifyItemChanged(0)
                }
            }
        }

        (viewModel as FollowingViewModel).pushNotificationsSettings.observe(viewLifecycleOwner) { settings ->
            changedUserNotificationsSettingsList.clear()
            // A fresh snapshot replaces the local toggles (the list was cleared just above), so
            // rows show server state until the user toggles again.
            originalUserNotificationsSettingsData = settings
            onManagePushNotificationsEnabled(true)
            // Re-applies the merged states to rows already loaded; later pages are handled by
            // onListUpdatedListener.
            adapter.currentList?.let { setItemsNotificationsState(it) }
        }
        (viewModel as FollowingViewModel).fetchPushNotificationsSettingsError.observe(viewLifecycleOwner) {
            // On a failed fetch, the bulk on/off menu items are hidden, per-row management is
            // switched off and any nag card is removed.
            if (notificationsOverflowMenuEnabled) {
                notificationsOverflowMenuEnabled = false
                requireActivity().invalidateOptionsMenu()
            }
            requireContext().toast(sns.common.ui.R.string.sns_something_went_wrong_error, Toast.LENGTH_SHORT)
            onManagePushNotificationsEnabled(false)
            // The copy version has no effect here, because a disabled nag card takes the removal
            // path.
            onPushNotificationsNagCardEnabled(1, false, false)
        }
        (viewModel as FollowingViewModel).savePushNotificationsSettingsError.observe(viewLifecycleOwner) {
            requireContext().toast(sns.common.ui.R.string.sns_something_went_wrong_error, Toast.LENGTH_SHORT)
        }
        (viewModel as FollowingViewModel).toggleAllPushNotificationsError.observe(viewLifecycleOwner) {
            // A failed turn-all-on/off is reported in a modal with a single OK button instead of a
            // toast.
            ModalBuilder(requireContext()).apply {
                title = getString(sns.common.ui.R.string.sns_error_we_are_sorry)
                message = getString(sns.common.ui.R.string.sns_error_unable_save_updates)
                positiveBtn = getString(sns.common.ui.R.string.sns_btn_ok)
            }.build()
                .show(parentFragmentManager, TAG)
        }
        (viewModel as FollowingViewModel).openNotificationsOffStateScreen.observe(viewLifecycleOwner) { notificationsAccess ->
            if (notificationsAccess) {
                // When notification access is available, the takeover screen opens; otherwise the
                // system's notification settings for the app are opened.
                FavoriteNotificationsTakeoverActivity.start(requireContext(), NotificationsActionViewLocation.FAVORITES_LIST)
            } else {
                NotificationsUtils.openAppNotificationSettings(requireContext())
            }
        }

        // Runs on every list update, so newly paged rows also get the merged notification state.
        adapter.onListUpdatedListener = { list -> setItemsNotificationsState(list) }
    }

    /**
     * When the menu hides, the menu tooltip is dropped and its pending request cleared; when it
     * shows again, a pending request is replayed.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (actionMode != null) {
            return
        }

        // The guard keeps tooltip work away from a fragment that is not attached, since
        // showPushNotificationsMenuTooltip calls requireContext.
        if (isAdded) {
            if (!menuVisible) {
                pushNotificationsMenuTooltipPendingRequest = null
                queueTooltipsHelper.hideTooltip(R.id.sns_tooltip_favorite_push_notifications_menu)
            } else if (pushNotificationsMenuTooltipPendingRequest != null) {
                showPushNotificationsMenuTooltip()
            }
        }
    }

    /**
     * A null searchCallbacks counts as search not visible. While search is visible, all three
     * items are hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val isHidden = searchCallbacks?.isSearchViewVisible() ?: false
        // The bulk items also need notificationsOverflowMenuEnabled, which the view model
        // observers keep in step with system notification state.
        menu.findItem(R.id.menu_notifications_turn_on_all)?.isVisible = notificationsOverflowMenuEnabled && !isHidden
        menu.findItem(R.id.menu_notifications_turn_off_all)?.isVisible = notificationsOverflowMenuEnabled && !isHidden
        menu.findItem(R.id.menu_search)?.isVisible = !isHidden && searchOptionsMenuItemEnabled
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The XML only provides the items; their visibility is decided in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_favorites_menu, menu)
    }

    override fun onResume() {
        super.onResume()
        // The hint is set again on every resume because the search view is held through
        // searchCallbacks rather than by this fragment.
        val newHint = getString(R.string.sns_following_users_search_hint)
        searchCallbacks?.setSearchViewHint(newHint)
    }

    override fun onPause() {
        // Pending toggles are saved through the direct update call rather than the confirm
        // subject, before the tooltips are torn down.
        saveUserNotificationsSettingsIfNeeded(confirm = false)
        // Clear all tooltips when the fragment moves off screen
        queueTooltipsHelper.hideAllTooltips()

        // Resetting both adapter flags lets the observers request an icon tooltip again after the
        // fragment returns.
        adapter.isNotificationIconTooltipShown = false
        adapter.shouldShowPushNotificationsIconTooltip = false
        super.onPause()
    }

    /**
     * Nothing is sent when no row was toggled since the last snapshot.
     */
    override fun saveUserNotificationsSettingsIfNeeded(confirm: Boolean) {
        if (changedUserNotificationsSettingsList.isEmpty()) {
            return
        }

        val followingViewModel = viewModel as FollowingViewModel
        val pushNotificationsSource = followingViewModel.source
        val pushSettingsUseCase = followingViewModel.pushSettingsUseCase
        // With confirm, the toggles and source are pushed into the use case's save subject;
        // otherwise the update call's disposable is handed to the view model's addDisposable.
        if (confirm) {
            pushSettingsUseCase.saveNotificationsSettingsSubject
                .onNext(Pair(changedUserNotificationsSettingsList, pushNotificationsSource))
        } else {
            followingViewModel.addDisposable(
                pushSettingsUseCase.updatePushNotificationSettings(changedUserNotificationsSettingsList, pushNotificationsSource)
            )
        }
    }

    /**
     * Handles the unfollow confirmation: on RESULT_OK every selected row in the current list is
     * unfollowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == R.id.sns_request_unfollow_user) {
            if (resultCode == Activity.RESULT_OK) {
                adapter.currentList?.filter { it.isSelected }?.let {
                    (viewModel as FollowingViewModel).unfollowUsers(it)
                }
            }
            // The action mode finishes whether the dialog was confirmed or not, and
            // onDestroyActionMode then clears all selections.
            actionMode?.finish()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Pull-to-refresh is disabled during selection so the list does not reload under the selected
     * rows.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        multiStateView.enableRefreshing(false)
        mode.menuInflater.inflate(R.menu.sns_followers_context, menu)

        // A resolved color of 0 means the attribute was not found (0 is the default passed), and
        // then the icons keep their own tint.
        val color = requireContext().resolveColor(R.attr.snsFollowersActionModeIconTint, 0)
        if (color != 0) {
            for (i in 0 until menu.size()) {
                menu.getItem(i).icon?.let { icon ->
                    DrawableCompat.setTint(icon, color)
                }
            }
        }
        // The menu tooltip cannot point at a toolbar that the action mode covers, so any pending
        // request is dropped.
        pushNotificationsMenuTooltipPendingRequest = null
        queueTooltipsHelper.hideTooltip(R.id.sns_tooltip_favorite_push_notifications_menu)
        return true
    }

    /**
     * Returning false tells the action mode the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.sns_menu_unfollow -> {
                // The count feeds both plural lookups; for example, 3 selected rows pick the
                // plural form for 3 in the title and the message.
                val selectedCount = adapter.getSelectedCount()
                SimpleDialogFragment.Builder()
                    .setTitle(
                        resources.getQuantityString(
                            R.plurals.sns_unfollow_dialog_title,
                            selectedCount,
                            selectedCount
                        )
                    ).setPositiveButton(sns.common.ui.R.string.sns_btn_yes)
                    .setNegativeButton(sns.common.ui.R.string.sns_btn_no)
                    .setMessage(
                        if (selectedCount == 1) {
                            // With exactly one row selected, the first selected item in the
                            // current list is that row, and its first name goes into the message.
                            val profile =
                                adapter.currentList?.firstOrNull { it.isSelected }
                            getString(
                                R.string.sns_unfollow_dialog_message_one,
                                Profiles.formatFirstName(profile!!.details.firstName)
                            )
                        } else {
                            resources.getQuantityString(
                                R.plurals.sns_unfollow_dialog_message_multiple,
                                selectedCount,
                                selectedCount
                            )
                        }
                    ).create().apply {
                        // The request code matches the one onActivityResult checks before
                        // unfollowing.
                        setTargetFragment(null, R.id.sns_request_unfollow_user)
                        show(childFragmentManager, "unfollow")
                    }
                true
            }
            else -> false
        }
    }

    /**
     * Every selected row is cleared and only those rows are rebound; then a menu tooltip deferred
     * during selection is shown if the menu is visible.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        multiStateView.enableRefreshing(true)
        actionMode = null
        val list = adapter.currentList
        list?.forEachIndexed { index, following ->
            if (following.isSelected) {
                following.isSelected = false
                adapter.notifyItemChanged(index)
            }
        }

        // show pending push notifications tooltip if needed after action mode finished.
        if (isMenuVisible
            && pushNotificationsMenuTooltipPendingRequest != null
        ) {
            showPushNotificationsMenuTooltip()
        }
    }

    /**
     * Chains the menu tooltip after the active-icon tooltip only; the disabled-icon tooltip never
     * leads to it.
     */
    override fun onUserNotificationIconTooltipHidden(tooltipRequestId: String) {
        if (areNotificationsEnabled()
            && tooltipRequestId == NOTIFICATION_ACTIVE_TOOLTIP_ID
            && pushNotificationsTooltips.showMenuTooltip
        ) {
            showPushNotificationsMenuTooltip()
        }
    }

    /**
     * Stores a preference flag for the icon tooltip that matches the current system notification
     * state.
     */
    override fun onUserNotificationIconTooltipShown() {
        val pushTooltipsUseCase = (viewModel as FollowingViewModel).pushTooltipsUseCase
        if (areNotificationsEnabled()) {
            pushTooltipsUseCase.iconActivePreference.set(true)
        } else {
            pushTooltipsUseCase.iconDisabledPreference.set(true)
        }
    }

    /**
     * Queried fresh each time, so changes made in system settings while the user was away are
     * picked up.
     */
    private fun areNotificationsEnabled() = NotificationManagerCompat.from(requireContext())
        .areNotificationsEnabled()

    /**
     * While selecting, a tap toggles the row instead of doing the base-class click.
     */
    override fun onUserClicked(position: Int) {
        if (actionMode != null) {
            toggleItemSelection(position)
            return
        }
        super.onUserClicked(position)
    }

    /**
     * A long press always toggles selection and consumes the event, starting the action mode on
     * the first selected row.
     */
    override fun onUserLongClicked(position: Int): Boolean {
        toggleItemSelection(position)
        return true
    }

    /**
     * When notifications can be shown, the row's flag is flipped at once and recorded as a pending
     * FOLLOWING-sender setting; otherwise the tap counts as a nag-card click.
     */
    override fun onUserNotificationIconClicked(position: Int, canShowNotifications: Boolean) {
        if (canShowNotifications) {
            val changedItem = adapter.currentList?.get(position)
            changedItem?.let { item ->
                item.areNotificationsEnabled = item.areNotificationsEnabled.not()
                adapter.notifyItemChanged(position)
                val source = PushNotificationsSenderControl
                    .FOLLOWING.senderName
                val changedSetting = PushNotificationsUserSetting(
                    name = source,
                    enabled = item.areNotificationsEnabled,
                    senderId = item.details.tmgUserId
                )
                // Any earlier toggle for the same sender is replaced, so toggling twice leaves one
                // entry holding the final value, which is saved as-is.
                changedUserNotificationsSettingsList
                    .find { it.senderId == item.details.tmgUserId }
                    ?.let { changedUserNotificationsSettingsList.remove(it) }
                changedUserNotificationsSettingsList.add(changedSetting)
            }
        } else {
            (viewModel as FollowingViewModel).pushNagCardUseCase.nagCardClickedSubject
                .onNext(NotificationsActionViewLocation.FAVORITES_LIST)
            // The "icon" element separates this path from the nag card's "card" click in the same
            // event.
            trackNagPromptClickEvent("icon")
        }
    }

    /**
     * The nag-card shown event is tracked at most once per view model, and only when the list is
     * non-empty and the decoration is attached.
     */
    override fun onFollowResults(items: PagedList<SnsFollowersUserListItem>) {
        super.onFollowResults(items)
        onCountsChangedListener?.onCountsChanged()
        if (items.isNotEmpty()) {
            val nagCardsDecoration = nagCardDecoration
            val followingViewModel = viewModel as FollowingViewModel
            if (nagCardsDecoration != null && !followingViewModel.isNagCardShownEventTracked) {
                followingViewModel.isNagCardShownEventTracked = true
                followingViewModel.tracker.track(
                    TrackingEvent.SCREEN_VIEW_TRANSITION,
                    bundleOf(
                        "screen_view_name_current" to "nagCardShown",
                        "screen_view_type_current" to NotificationsActionViewLocation.FAVORITES_LIST.locationName
                    )
                )
            }
        }
    }

    /**
     * Results with following false go to the base handling. Otherwise the matching loaded row is
     * passed to unfollowUsers, and a user not in the loaded list is ignored.
     */
    override fun doOnToggledFollow(result: UserProfileResult) {
        if (!result.following) {
            super.doOnToggledFollow(result)
        } else {
            val profileResult = adapter.currentList?.find {
                result.tmgUserId == it.details.tmgUserId
            }
            profileResult?.let {
                (viewModel as FollowingViewModel).unfollowUsers(listOf(profileResult))
            }
        }
    }

    /**
     * Selecting the first row starts the action mode, the title shows the selected count, and
     * dropping to zero finishes it; for example, after two selections the title reads 2.
     */
    private fun toggleItemSelection(position: Int) {
        val item = adapter.currentList?.get(position)
        item?.let {
            it.isSelected = it.isSelected.not()
            adapter.notifyItemChanged(position)
            val selectedCount = adapter.getSelectedCount()
            if (selectedCount > 0) {
                if (actionMode == null) {
                    // The activity cast is nullable, so a detached fragment simply gets no action
                    // mode.
                    actionMode = (activity as AppCompatActivity?)
                        ?.startSupportActionMode(this)
                }
                actionMode?.title = selectedCount.toString()
            } else {
                actionMode?.finish()
            }
        }
    }

    /**
     * When enabled, a decoration is added only if the recycler has no
     * FavoriteNagHeaderItemDecoration yet, so an existing card keeps its first copy version and
     * close-button setting.
     */
    private fun onPushNotificationsNagCardEnabled(
        copyVersion: Int,
        nagCardEnabled: Boolean,
        isCloseButtonEnabled: Boolean
    ) {
        if (nagCardEnabled) {
            val nagDecoration =
                (0 until recyclerView.itemDecorationCount)
                    .find { recyclerView.getItemDecorationAt(it) is FavoriteNagHeaderItemDecoration }

            if (nagDecoration == null) {
                FavoriteNagHeaderItemDecoration(
                        callback = object : FavoriteNagHeaderItemDecoration.NagCardCallback {
                            override fun getSectionHeader(headerPosition: Int): String {
                                // Copy versions 2 and 3 choose the alternative texts; any other
                                // value, such as 1, uses the default title and message.
                                return when (copyVersion) {
                                    2 -> getString(sns.favorite.res.R.string.sns_push_notifications_nag_card_title_2)
                                    3 -> getString(sns.favorite.res.R.string.sns_push_notifications_nag_card_title_3)
                                    else -> getString(sns.favorite.res.R.string.sns_push_notifications_nag_card_title)
                                }
                            }

                            override val sectionMessage: String get() {
                                return when (copyVersion) {
                                    2 -> getString(sns.favorite.res.R.string.sns_push_notifications_nag_card_message_2)
                                    3 -> getString(sns.favorite.res.R.string.sns_push_notifications_nag_card_message_3)
                                    else -> getString(sns.favorite.res.R.string.sns_push_notifications_nag_card_message)
                                }
                            }

                            // Only position 0 counts as a header, so the card sits above the first
                            // followed user.
                            override fun isHeader(itemPosition: Int): Boolean = itemPosition == 0
                            override fun onViewClicked() {
                                (viewModel as FollowingViewModel).pushNagCardUseCase.nagCardClickedSubject
                                    .onNext(NotificationsActionViewLocation.FAVORITES_LIST)
                                trackNagPromptClickEvent("card")
                            }

                            // A user dismissal detaches the decoration and reports the close with
                            // false, while the disabled path reports true only when notifications
                            // are on.
                            override fun onDismissed() {
                                nagCardDecoration?.let {
                                    it.recyclerView.removeOnItemTouchListener(it.onItemTouchListener)
                                    recyclerView.removeItemDecoration(it)
                                }
                                nagCardDecoration = null
                                (viewModel as FollowingViewModel).pushNagCardUseCase.onPageNagCardClosed(false)
                            }
                        },
                        recyclerView = recyclerView,
                        isCloseButtonEnabled = isCloseButtonEnabled
                ).apply {
                    recyclerView.addItemDecoration(this)
                    nagCardDecoration = this
                    // The return inside apply leaves the whole function, so the removal code below
                    // never runs for a newly added card.
                    return
                }
            }
            return
        }

        nagCardDecoration?.let {
            it.recyclerView.removeOnItemTouchListener(it.onItemTouchListener)
            recyclerView.removeItemDecoration(it)
        }
        nagCardDecoration = null
        // A programmatic removal reports a close only when system notifications are on.
        if (areNotificationsEnabled()) (viewModel as FollowingViewModel).pushNagCardUseCase.onPageNagCardClosed(true)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_notifications_turn_on_all -> {
            showAllNotificationsUpdateConfirmationDialog(true)
            true
        }
        R.id.menu_notifications_turn_off_all -> {
            showAllNotificationsUpdateConfirmationDialog(false)
            true
        }
        R.id.menu_search -> {
            searchCallbacks?.showSearchView()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Each adapter flag triggers a full rebind only when its value actually changes; the
     * app-notification flag is refreshed only when management is being turned on.
     */
    private fun onManagePushNotificationsEnabled(enabled: Boolean) {
        if (adapter.isManagePushNotificationsEnabled != enabled) {
            adapter.isManagePushNotificationsEnabled = enabled
            adapter.notifyDataSetChanged()
        }
        if (enabled) {
            val notificationsEnabled = areNotificationsEnabled()
            if (adapter.areAppPushNotificationsEnabled != notificationsEnabled) {
                adapter.areAppPushNotificationsEnabled = notificationsEnabled
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showAllNotificationsUpdateConfirmationDialog(turnOn: Boolean) {
        // A second tap on a bulk menu item is ignored while the earlier dialog is still showing.
        if (confirmNotificationsStateUpdateDialog?.isShowing == true) {
            return
        }
        val title = getString(
            if (turnOn) {
                sns.favorite.res.R.string.sns_push_notifications_confirmation_dialog_turn_on_title
            } else {
                sns.favorite.res.R.string.sns_push_notifications_confirmation_dialog_turn_off_title
            }
        ) + "?"
        // Confirm emits the on/off choice with the source into the use case's toggle-all subject,
        // and cancel only dismisses.
        val dialog = SnsAlertDialogBuilder.create(requireContext(), 0)
            .setTitle(title)
            .setMessage(sns.favorite.res.R.string.sns_push_notifications_confirmation_dialog_message)
            .setPositiveButton(sns.common.ui.R.string.sns_confirm) { _, _ ->
                val pushNotificationsSource = (viewModel as FollowingViewModel).source
                (viewModel as FollowingViewModel).pushSettingsUseCase.toggleAllNotificationsSettingsSubject
                    .onNext(Pair(turnOn, pushNotificationsSource))
            }.setNegativeButton(sns.common.ui.R.string.sns_cancel, null).create()
        dialog.show()
        confirmNotificationsStateUpdateDialog = dialog
    }

    /**
     * Each row's state comes first from a local toggle, then from the server's per-sender setting,
     * then from the global setting, with false when none exists. For example, a sender missing
     * from both lists with the global setting enabled shows as on. Only rows whose state changes
     * are rebound.
     */
    private fun setItemsNotificationsState(list: PagedList<SnsFollowersUserListItem>) {
        originalUserNotificationsSettingsData?.items?.let { originalSettings ->
            list.forEachIndexed { i, item ->
                val changedItem = changedUserNotificationsSettingsList
                    .find { it.senderId == item.details.tmgUserId }
                val originalItem = originalSettings.find { it.senderId == item.details.tmgUserId }
                val itemNotificationsState = changedItem?.enabled
                    ?: originalItem?.enabled
                    ?: originalUserNotificationsSettingsData?.globalSetting?.enabled.orFalse()
                if (item.areNotificationsEnabled != itemNotificationsState) {
                    item.areNotificationsEnabled = itemNotificationsState
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    private fun showPushNotificationsMenuTooltip() {
        val menuTooltip = TooltipRequest.TooltipShowRequest(
                id = NOTIFICATIONS_MENU_TOOLTIP_ID,
                message = "",
                autoDismissMs = 5000L
        )
        // set pending tooltip request if the tooltip can't be show now
        if (!isMenuVisible || actionMode != null) {
            // The request is replayed later by setMenuVisibility or onDestroyActionMode.
            pushNotificationsMenuTooltipPendingRequest = menuTooltip
            return
        }
        // Queued once; when the tooltip hides, the menu preference is set so the view model can
        // stop asking for it.
        if (!isPushNotificationsMenuTooltipShown) {
            isPushNotificationsMenuTooltipShown = true
            pushNotificationsMenuTooltipPendingRequest = null
            queueTooltipsHelper.addTooltipToQueue(
                    R.id.sns_tooltip_favorite_push_notifications_menu,
                    requireContext(),
                    { createMenuTooltipBuilder(menuTooltip) },
                    TooltipCallbackAdapter(onHidden = {
                        (viewModel as FollowingViewModel).pushTooltipsUseCase.menuPreference.set(true)
                    })
            )
        }
    }

    /** The menu tooltip points at the overflow menu: the right screen edge, just below the action bar. */
    private fun createMenuTooltipBuilder(request: TooltipRequest.TooltipShowRequest): Tooltip.Builder {
        // The theme's action bar height is converted from its packed dimension value to pixels for
        // the current display.
        val actionBarSize = TypedValue.complexToDimensionPixelSize(
            SnsTheme.resolveAttribute(requireContext(), android.R.attr.actionBarSize).data,
            resources.displayMetrics
        )
        // For example, a 63 px status bar, a 147 px action bar and a 21 px margin put the anchor
        // at y = 189 on the right screen edge.
        val point = Point(
            Displays.getScreenWidth(),
            Displays.getStatusBarHeight(resources) + actionBarSize -
                resources.getDimensionPixelSize(R.dimen.sns_overflow_menu_item_bottom_margin)
        )
        // Touches never close it: it goes away after the request's auto-dismiss time.
        val policy = Tooltip.ClosePolicy().insidePolicy(false, false).outsidePolicy(false, false)
        // The close policy is combined with the request's 5000 ms auto-dismiss time.
        return queueTooltipsHelper.tooltipHelper
            .createTooltipBuilder(R.id.sns_tooltip_favorite_push_notifications_menu)
            .withStyleId(resolveAttribute(R.attr.snsFavoritesPushNotificationsTooltipStyle, 0, requireContext()))
            .anchor(point, Tooltip.Gravity.BOTTOM)
            .text(getString(R.string.sns_push_notifications_following_menu_tooltip))
            .withOverlay(false)
            .withArrow(true)
            .closePolicy(policy, request.autoDismissMs)
    }

    /** The empty list's action opens the live feed on the tab the view model suggests. */
    private fun onEmptyViewSubscribeClicked(tab: LiveFeedTab) {
        appSpecifics.navigateToLiveTab(requireContext(), tab)
    }

    /**
     * Records the start of the notifications flow, marking the clicked element and the favorites
     * list as the previous screen.
     */
    private fun trackNagPromptClickEvent(clickedElement: String) {
        snsTracker.track(
            TrackingEvent.SCREEN_VIEW_TRANSITION,
            bundleOf(
                "screen_view_name_current" to "notificationsFlowStart",
                "screen_view_type_current" to clickedElement,
                "screen_view_transition_type" to "click",
                "screen_view_type_previous" to "list",
                "screen_view_name_previous" to NotificationsActionViewLocation.FAVORITES_LIST.locationName
            )
        )
    }
}
