/*
 * Inflates the streamer's broadcast button bar, looks up each button in it, and sends every click
 * to one listener as a string button name. Clicks come both from the on-screen buttons and from
 * items in the overflow menu, and viewIdToButtonName with buttonNameToView keeps the two name
 * lists in step. Guest and battle state goes to the on-screen button, unless that item is visible
 * in the overflow menu. In that case the state is kept in overflowMenuActionData and drives the
 * overflow badge. Open overflow popups are tracked in openOverflowPopup and dismissed by close()
 * when the view is detached or hidden.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.IdRes
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.ui.TooltipHelper
import io.wondrous.sns.LiveBroadcastTooltipsHelper
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.ui.drawables.GuestBroadcastState
import io.wondrous.sns.ui.views.menu.OnMenuItemCompositeClickListener
import io.wondrous.sns.ui.views.menu.OnMenuPrepareCompositeListener
import io.wondrous.sns.ui.views.menu.SnsMenu
import io.wondrous.sns.ui.views.menu.SnsOverflowMenuActionData
import io.wondrous.sns.ui.views.menu.SnsOverflowPopupMenu
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.views.DistributeLayout
import it.sephiroth.android.library.tooltip.Tooltip
import sns.core.R

class SnsStreamerMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DistributeLayout(context, attrs) {

    companion object {
        /**
         * Gives the name each listener receives for a button or menu item id, for example
         * R.id.levelBtn gives "rank". Ids not listed give null. The names must match
         * buttonNameToView so that a name can be turned back into its view.
         */
        private fun viewIdToButtonName(@IdRes viewId: Int): String? {
            return when (viewId) {
                R.id.streamerSettings -> "streamerSettings"
                R.id.consumablesFeedbackBtn -> "consumablesFeedback"
                R.id.leaderboardBtn -> "leaderboard"
                R.id.battlesBtn -> "battles"
                R.id.magicMenu -> "magicMenu"
                R.id.guestBtn -> "guest"
                R.id.cmrBtn -> "camera"
                R.id.nextDateBtn -> "nextDate"
                R.id.nextDateSettingsBtn -> "nextDateSettings"
                R.id.nextDatePromptBtn -> "nextDatePrompts"
                R.id.pollsBtn -> "polls"
                R.id.levelBtn -> "rank"
                R.id.sns_streamer_overflow_menu -> "overflow"
                R.id.favoriteBlastBtn -> "favoriteBlast"
                R.id.muteButton -> "mute"
                R.id.giftAudio -> "giftAudio"
                R.id.editDescription -> "editDescription"
                R.id.itemsBtn -> "items"
                R.id.challengesBtn -> "challenges"
                R.id.nextGuestBtn -> "nextGuest"
                R.id.nextGuestSettingsBtn -> "nextGuestSettings"
                R.id.goalsBtn -> "goals"
                R.id.editTagsBtn -> "streamTagging"
                R.id.subscriptionsBtn -> "subscriptions"
                R.id.subscribersOnlyChatBtn -> "subscriberOnlyChat"
                R.id.shareBtn -> "share"
                else -> null
            }
        }
    }

    /**
     * Picks which drawable setOverflowButtonState puts on the overflow button.
     */
    private enum class OverflowBtnState {
        REGULAR,
        BOOST_ACTIVE
    }

    /**
     * Because this view is passed as the root, View.inflate attaches the layout's children here
     * and returns this view. Every findViewById field below depends on this initializer running
     * first, and property initializers run in declaration order.
     */
    val guestView: ImageView = View.inflate(context, R.layout.sns_broadcast_streamer_menu, this).run {
        findViewById(R.id.guestBtn)
    }
    val nextDateSettingsView = findViewById<View>(R.id.nextDateSettingsBtn)
    val nextDatePromptView = findViewById<View>(R.id.nextDatePromptBtn)
    val nextDateView: ImageView = findViewById(R.id.nextDateBtn)

    val overflowView = findViewById<SnsOverflowMenuButton>(R.id.sns_streamer_overflow_menu)
    val battlesView = findViewById<BattlesVsButton>(R.id.battlesBtn)
    private val magicView = findViewById<View>(R.id.magicMenu)
    val cameraFlipView = findViewById<View>(R.id.cmrBtn)
    private val leaderboardView = findViewById<View>(R.id.leaderboardBtn)
    private val pollsView = findViewById<View>(R.id.pollsBtn)
    private val levelView = findViewById<View>(R.id.levelBtn)
    private val itemsView = findViewById<View>(R.id.itemsBtn)
    val challengesView = findViewById<View>(R.id.challengesBtn)
    private val favoriteBlastView = findViewById<View>(R.id.favoriteBlastBtn)
    private val muteButtonView = findViewById<View>(R.id.muteButton)
    private val editDescriptionView = findViewById<View>(R.id.editDescription)
    private val giftAudioView = findViewById<View>(R.id.giftAudio)
    private val streamerSettingsView = findViewById<View>(R.id.streamerSettings)
    private val nextGuestView = findViewById<View>(R.id.nextGuestBtn)
    private val nextGuestSettingsView = findViewById<View>(R.id.nextGuestSettingsBtn)
    val goalsView = findViewById<View>(R.id.goalsBtn)
    private val editTagsView = findViewById<View>(R.id.editTagsBtn)
    private val subscriptionsView = findViewById<View>(R.id.subscriptionsBtn)
    private val subscribersOnlyChatView = findViewById<View>(R.id.subscribersOnlyChatBtn)
    private val shareView = findViewById<View>(R.id.shareBtn)

    /**
     * When true, updateOverflowNotification shows the badge only for calls made with
     * userInteracted set; hiding the badge is not affected.
     */
    @JvmField
    var overflowIconAnimEnabled = false

    /**
     * Keeps the guest icon level, battle request count and waiting flag while those buttons sit in
     * the overflow menu rather than on screen.
     */
    private val overflowMenuActionData = SnsOverflowMenuActionData()

    /**
     * Forwards a visibility change to menuListener only when it differs from the last value
     * forwarded. Since lastVisible starts false, a first report of false is dropped. Reorder
     * events are forwarded whenever connected is true.
     */
    val menuListenerInternal = object : SnsStreamerMenuListener {
        private var lastVisible: Boolean = false
        private var connected = true
        override fun onStreamerMenuOverflowChanged(isVisible: Boolean) {
            if (connected && lastVisible != isVisible) {
                lastVisible = isVisible
                menuListener?.onStreamerMenuOverflowChanged(isVisible)
            }
        }

        override fun onStreamerMenuReordered(order: String) {
            if (connected) {
                menuListener?.onStreamerMenuReordered(order)
            }
        }
    }

    private val onMenuItemClickListener = OnMenuItemCompositeClickListener()

    private val onPrepareMenuListener = OnMenuPrepareCompositeListener()

    /**
     * Popups currently shown, keyed by the id of the button they hang from.
     * OverflowPopupDismissListener removes an entry on dismiss, and close() empties the map.
     */
    val openOverflowPopup = mutableMapOf<Int/*button id*/, PopupWindow>()

    private var onButtonClickListener: OnStreamerMenuButtonsClickListener? = null
    var menuListener: SnsStreamerMenuListener? = null

    var liveBroadcastTooltipsHelper: LiveBroadcastTooltipsHelper? = null
    var tooltipHelper: TooltipHelper? = null
    var tracker: SnsTracker? = null

    init {
        // checkNotNull throws IllegalStateException if a clicked view's id has no name in
        // viewIdToButtonName, so every view registered below needs an entry there. Clicks made
        // before setOnButtonClickListener are dropped.
        val listener = View.OnClickListener {
            val buttonName = checkNotNull(viewIdToButtonName(it.id))
            onButtonClickListener?.onStreamerMenuClickListener(buttonName)
        }

        guestView.setOnClickListener(listener)
        battlesView.setOnClickListener(listener)
        cameraFlipView.setOnClickListener(listener)
        leaderboardView.setOnClickListener(listener)
        pollsView.setOnClickListener(listener)
        magicView.setOnClickListener(listener)
        levelView.setOnClickListener(listener)
        itemsView.setOnClickListener(listener)
        challengesView.setOnClickListener(listener)
        overflowView.setOnClickListener(listener)
        muteButtonView.setOnClickListener(listener)
        giftAudioView.setOnClickListener(listener)
        favoriteBlastView.setOnClickListener(listener)
        editDescriptionView.setOnClickListener(listener)
        streamerSettingsView.setOnClickListener(listener)
        nextDateView.setOnClickListener(listener)
        nextGuestView.setOnClickListener(listener)
        nextGuestSettingsView.setOnClickListener(listener)
        goalsView.setOnClickListener(listener)
        editTagsView.setOnClickListener(listener)
        subscriptionsView.setOnClickListener(listener)
        subscribersOnlyChatView.setOnClickListener(listener)
        shareView.setOnClickListener(listener)
    }

    private fun setOverflowButtonState(state: OverflowBtnState) {
        overflowView.setImageResource(
            when (state) {
                OverflowBtnState.REGULAR -> R.drawable.sns_ic_menu_overflow
                OverflowBtnState.BOOST_ACTIVE -> R.drawable.sns_ic_streamer_overflow_boost
            }
        )
    }

    /**
     * Reverses viewIdToButtonName. "consumablesFeedback" gives null because no view field exists
     * for it, and unknown names also give null.
     */
    fun buttonNameToView(buttonName: String): View? = when (buttonName) {
        "streamerSettings" -> streamerSettingsView
        "consumablesFeedback" -> null
        "leaderboard" -> leaderboardView
        "battles" -> battlesView
        "magicMenu" -> magicView
        "guest" -> guestView
        "camera" -> cameraFlipView
        "nextDate" -> nextDateView
        "nextDateSettings" -> nextDateSettingsView
        "nextDatePrompts" -> nextDatePromptView
        "polls" -> pollsView
        "rank" -> levelView
        "overflow" -> overflowView
        "favoriteBlast" -> favoriteBlastView
        "mute" -> muteButtonView
        "giftAudio" -> giftAudioView
        "editDescription" -> editDescriptionView
        "items" -> itemsView
        "challenges" -> challengesView
        "nextGuest" -> nextGuestView
        "nextGuestSettings" -> nextGuestSettingsView
        "goals" -> goalsView
        "streamTagging" -> editTagsView
        "subscriptions" -> subscriptionsView
        "subscriberOnlyChat" -> subscribersOnlyChatView
        "share" -> shareView
        else -> null
    }

    /**
     * Uses the state's ordinal as a drawable level. If the guest item is visible in the overflow
     * menu, the level is stored and the badge is re-checked. For example, ordinal 1 makes
     * updateOverflowNotification show the badge.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setGuestViewState(state: GuestBroadcastState) {
        if (isGuestBtnInOverflowMenu()) {
            overflowMenuActionData.guestIconLevel = state.ordinal
            updateOverflowNotification()
        } else {
            guestView.setImageLevel(state.ordinal)
        }
    }

    /**
     * Sends the count to the overflow data and badge when the battles item is visible in the
     * overflow menu; otherwise it goes to the on-screen badge.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setBattlesRequestsCount(battlesRequestCount: Int) {
        if (isBattleBtnInOverflowMenu()) {
            overflowMenuActionData.battlesRequestsCount = battlesRequestCount
            updateOverflowNotification()
        } else {
            battlesView.setBadgeCount(battlesRequestCount)
        }
    }

    /**
     * The badge is not refreshed here because updateOverflowNotification reads only the guest
     * level and the request count.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setBattlesWaitingIndicator(isWaiting: Boolean) {
        if (isBattleBtnInOverflowMenu()) {
            overflowMenuActionData.battlesWaitingIndicator = isWaiting
        } else {
            battlesView.setWaitingIndicator(isWaiting)
        }
    }

    /**
     * Sets the overflow item's title and check state when that item exists. The on-screen button's
     * selected state is set either way, so both places agree.
     */
    fun setGiftAudioItemChecked(giftAudio: Boolean) {
        val item = findOverflowMenuItem(R.id.giftAudio)
        if (item != null) {
            item.title = resources.getString(
                if (giftAudio) R.string.sns_gift_audio_on
                else R.string.sns_gift_audio_off
            )
            item.isChecked = giftAudio
        }
        giftAudioView.isSelected = giftAudio
    }

    /**
     * Same pattern as setGiftAudioItemChecked, passing the string resource id directly to
     * setTitle.
     */
    fun setMuteMenuItemChecked(mute: Boolean) {
        val item = findOverflowMenuItem(R.id.muteButton)
        if (item != null) {
            item.setTitle(if (mute) R.string.sns_mute_on else R.string.sns_mute_off)
            item.isChecked = mute
        }
        muteButtonView.isSelected = mute
    }

    /**
     * Same pattern for the subscribers-only chat item and button.
     */
    fun setSubscribersOnlyChatItemChecked(subscribersOnly: Boolean) {
        val item = findOverflowMenuItem(R.id.subscribersOnlyChatBtn)
        if (item != null) {
            item.title = resources.getString(
                if (subscribersOnly) R.string.sns_subscriber_chat_on
                else R.string.sns_subscriber_chat_off
            )
            item.isChecked = subscribersOnly
        }
        subscribersOnlyChatView.isSelected = subscribersOnly
    }

    /**
     * Returns without queuing anything if no tooltipHelper is set. The builder lambda is handed to
     * liveBroadcastTooltipsHelper and runs only when that queue shows the tooltip.
     */
    fun showNextGuestTooltip() {
        val tooltipHelper = this.tooltipHelper ?: return
        liveBroadcastTooltipsHelper?.addTooltipToQueue(R.id.sns_tooltip_next_guest, context, {
            val tooltipString = resources.getString(R.string.sns_next_guest_streamer_icon_tooltip)
            tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_next_guest).apply {
                withStyleId(R.style.Sns_TooltipLayout_Pink)
                anchor(nextGuestView, Tooltip.Gravity.TOP)
                overlay = true
                text(tooltipString)
                // The tooltip closes on any touch, which the touch consumes, or after 4000 ms.
                closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 4000L)
            }
        }, null)
    }

    /**
     * The badge is shown when the guest level is 1 or any battle requests are pending. With
     * animation enabled and userInteracted false, nothing changes. For example, a count of 3
     * leaves the badge as it was rather than showing it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun updateOverflowNotification(userInteracted: Boolean = false) {
        // badge is shown for guest icon level 1 or pending battle requests
        if (overflowMenuActionData.guestIconLevel == 1
            || overflowMenuActionData.battlesRequestsCount > 0) {
            if (!overflowIconAnimEnabled || userInteracted) overflowView.showNotificationBadge()
        } else {
            overflowView.hideNotificationBadge()
        }
    }

    /**
     * Hide menu if it visible. Return true if it has been active and false otherwise.
     */
    fun close(): Boolean {
        // This has to be checked before dismissing, because dismiss makes isShowing false.
        val hasOpenPopups = openOverflowPopup.values.any { it.isShowing }
        openOverflowPopup.values.forEach {
            it.dismiss()
        }
        openOverflowPopup.clear()
        return hasOpenPopups
    }

    /**
     * Dismisses any open popups so none stay anchored to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        close()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Runs for both INVISIBLE and GONE.
        if (visibility != VISIBLE) {
            close()
        }
    }

    /**
     * Swaps the overflow icon. The consumables feedback item is shown only while boosts are
     * active, if that item exists in the menu.
     */
    fun setBoostsActive(isActive: Boolean) {
        setOverflowButtonState(if (isActive) OverflowBtnState.BOOST_ACTIVE else OverflowBtnState.REGULAR)
        findOverflowMenuItem(R.id.consumablesFeedbackBtn)?.isVisible = isActive
    }

    interface OnStreamerMenuButtonsClickListener {
        fun onStreamerMenuClickListener(buttonName: String)
    }

    /**
     * Holds one SnsMenu keyed by the overflow button id. It is declared after init, so it is built
     * after the init block has run.
     */
    private val mapIdOverflowMenu = mutableMapOf<Int, SnsMenu>().apply {
        put(overflowView.id, SnsMenu(context, R.menu.sns_streamer_bottom_menu_overflow))
    }

    /**
     * Adds a listener to the composite item-click listener. It returns true when the item id has a
     * button name, after forwarding that name and closing open popups. It returns false for other
     * items.
     */
    fun setOnButtonClickListener(onButtonsClickListener: OnStreamerMenuButtonsClickListener) {
        onButtonClickListener = onButtonsClickListener

        onMenuItemClickListener.listeners.add(MenuItem.OnMenuItemClickListener {
            val buttonName = viewIdToButtonName(it.itemId)
            if (buttonName != null) {
                onButtonClickListener?.onStreamerMenuClickListener(buttonName)
                close()
                true
            } else {
                false
            }
        })
    }

    /**
     * Turns names into view ids, for example ["polls", "share"] becomes [pollsView.id,
     * shareView.id]. Unknown names and "consumablesFeedback" become 0. After reordering, the badge
     * is hidden and the battles item gets a new BattlesVsButton as its action view.
     */
    fun setOverflowOrder(order: List<String>) {
        val ordered = order.map { buttonNameToView(it)?.id ?: 0 }.toList()
        mapIdOverflowMenu[overflowView.id]?.reorder(ordered)
        overflowView.hideNotificationBadge()
        findOverflowMenuItem(R.id.battlesBtn)?.actionView = BattlesVsButton(context)
    }

    /**
     * Returns null when no overflow menu exists or no item has the given id; otherwise returns the
     * first matching item.
     */
    fun findOverflowMenuItem(menuItemId: Int): MenuItem? {
        val popupMenu = mapIdOverflowMenu[overflowView.id] ?: return null

        return popupMenu.menuItems.toList().firstOrNull { it.itemId == menuItemId }
    }

    /**
     * orFalse treats a missing item the same as a hidden one.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isBattleBtnInOverflowMenu(): Boolean = findOverflowMenuItem(R.id.battlesBtn)?.isVisible.orFalse()

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isGuestBtnInOverflowMenu(): Boolean = findOverflowMenuItem(R.id.guestBtn)?.isVisible.orFalse()

    /**
     * Returns null unless the overflow popup is currently open.
     */
    fun getOverflowMenuChallengesView(): View? {
        val popupWindow = openOverflowPopup.get(overflowView.id) as SnsOverflowPopupMenu?
            ?: return null

        // Search correct position for target button
        val visibleMenuItems = popupWindow.overflowView.visibleMenuItems
        val targetMenuItem = visibleMenuItems.firstOrNull() { it.itemId == R.id.challengesBtn }
        // The item's index among the visible menu items is used as the child index in the popup's
        // RecyclerView.
        val ind = visibleMenuItems.indexOf(targetMenuItem)
        if (ind != -1) {
            val rv = popupWindow.contentView.findViewById<RecyclerView>(R.id.sns_menu_items_list)
            val holder = rv.getChildAt(ind)

            // catch target button
            return holder?.findViewById(R.id.sns_menu_item_icon)
        }

        return null
    }

    /**
     * Attached to an overflow popup. On dismiss it deselects the anchor, drops the popup from
     * openOverflowPopup, reports the overflow as hidden, and clears the popup's item listener.
     */
    private class OverflowPopupDismissListener(
        private val anchorView: View,
        private val streamerMenu: SnsStreamerMenuView,
        private val buttonId: Int,
        private val popupMenu: SnsOverflowPopupMenu
    ) : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            anchorView.isSelected = false
            streamerMenu.openOverflowPopup.remove(buttonId)
            streamerMenu.menuListenerInternal.onStreamerMenuOverflowChanged(false)
            popupMenu.overflowView.listener = null
        }
    }

    /**
     * Receives menu reorder events and overflow popup visibility changes, both relayed through
     * menuListenerInternal.
     */
    interface SnsStreamerMenuListener {
        fun onStreamerMenuReordered(order: String)
        fun onStreamerMenuOverflowChanged(isVisible: Boolean)
    }
}
