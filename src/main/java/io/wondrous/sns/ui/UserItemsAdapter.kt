/*
 * Shows a paged list of follower users and can show a tooltip, once, on the first row's
 * notification icon. PagedListAdapter uses UserItemsDiff to work out updates, and onBindViewHolder
 * fills a UserItemViewHolder from the item plus the adapter's public flags and render config.
 * Callers set those flags and the render config before rows are bound. onListUpdatedListener fires
 * both when a new list is submitted and when items are inserted into the current one, for example
 * when a page loads. The tooltip goes to BaseQueueTooltipsHelper's queue only after the row's view
 * is attached.
 */
package io.wondrous.sns.ui

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.BaseQueueTooltipsHelper
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.inflate
import it.sephiroth.android.library.tooltip.Tooltip
import sns.core.R
import sns.live.ext.tooltip.TooltipRequest

class UserItemsAdapter(
    val listener: UserItemViewHolder.OnUserClickListener,
    val imageLoader: SnsImageLoader,
    val queueTooltipsHelper: BaseQueueTooltipsHelper
) :
    PagedListAdapter<SnsFollowersUserListItem, RecyclerView.ViewHolder>(UserItemsDiff()) {

    var renderConfig: UserRenderConfig = UserRenderConfig.DEFAULT
    /**
     * This becomes the icon's activated state, which the holder reports when the icon is clicked.
     */
    var areAppPushNotificationsEnabled: Boolean = false
    /**
     * When false, the notification icon is hidden on every row.
     */
    var isManagePushNotificationsEnabled: Boolean = false
    var shouldShowPushNotificationsIconTooltip: Boolean = false
    var onListUpdatedListener: ((PagedList<SnsFollowersUserListItem>) -> Unit)? = null

    /**
     * This is set during binding, so the tooltip is requested at most once unless a caller resets
     * it.
     */
    var isNotificationIconTooltipShown = false
    var pushNotificationsIconTooltipShowRequest: TooltipRequest.TooltipShowRequest? = null

    /**
     * Pages loaded into an existing PagedList arrive as insertions, not as a new list, so they
     * need this observer to reach onListUpdatedListener.
     */
    private val listDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                currentList?.let {
                    onListUpdatedListener?.invoke(it)
                }
            }
        }

    init {
        registerAdapterDataObserver(listDataObserver)
    }

    /**
     * This counts the selected items among the loaded ones, or gives 0 when no list has been
     * submitted.
     */
    fun getSelectedCount() = currentList?.filter { it.isSelected }?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates UserItemViewHolder.
        val userHolder = (holder as UserItemViewHolder)
        // The push notifications tooltip is shown once, on the first item only
        val shouldShowPushTooltip =
            shouldShowPushNotificationsIconTooltip && position == 0 && !isNotificationIconTooltipShown && pushNotificationsIconTooltipShowRequest != null
        if (shouldShowPushTooltip) {
            isNotificationIconTooltipShown = true
        }

        // The item is null for a placeholder that is not loaded yet, and then nothing is bound.
        val item: SnsFollowersUserListItem? = getItem(position)
        item?.let {
            // The current values are copied into locals so the tooltip callbacks use bind-time
            // values. The request can also be smart-cast from a local, which a mutable property
            // cannot be.
            val isAreManagePushNotificationsEnabled = isManagePushNotificationsEnabled
            val isAreAppPushNotificationsEnabled = areAppPushNotificationsEnabled
            val pushNotificationsIconRequest = pushNotificationsIconTooltipShowRequest
            val config = renderConfig

            Users.loadProfilePhoto(
                it.details.profilePicSquare,
                imageLoader,
                userHolder.photoView,
                userHolder.imageOptions
            )
            userHolder.nameView.text = it.details.fullName
            userHolder.userInfoView.text =
                Users.formatAgeGenderLocation(
                    userHolder.userInfoView.context,
                    it.details,
                    config.showGender,
                    config.showLocation,
                    config.showAge,
                    config.hideIfNotEnoughData
                )
            userHolder.itemView.isSelected = it.isSelected

            with(userHolder.notificationIconView) {
                // The state below is only updated while the icon is visible.
                visibility = if (isAreManagePushNotificationsEnabled) View.VISIBLE else View.GONE
                if (isAreManagePushNotificationsEnabled) {
                    // Activated reflects app-wide push permission, while selected reflects this
                    // user's own notification setting.
                    isActivated = isAreAppPushNotificationsEnabled
                    isSelected = it.areNotificationsEnabled
                }
            }

            // This checks the local again so the compiler treats the request as non-null inside
            // the callbacks.
            if (shouldShowPushTooltip && pushNotificationsIconRequest != null) {
                // Hidden, failed and closed all report the request id the same way, so the caller
                // sees one ending whatever the cause.
                val listener = object : Tooltip.Callback {
                    override fun onTooltipShown(view: Tooltip.TooltipView) {
                        userHolder.userClickListener.onUserNotificationIconTooltipShown()
                    }

                    override fun onTooltipHidden(view: Tooltip.TooltipView) {
                        userHolder.userClickListener.onUserNotificationIconTooltipHidden(pushNotificationsIconRequest.id)
                    }

                    override fun onTooltipFailed(view: Tooltip.TooltipView) {
                        userHolder.userClickListener.onUserNotificationIconTooltipHidden(pushNotificationsIconRequest.id)
                    }

                    override fun onTooltipClose(
                        view: Tooltip.TooltipView,
                        fromUser: Boolean,
                        containsTouch: Boolean
                    ) {
                        userHolder.userClickListener.onUserNotificationIconTooltipHidden(
                            pushNotificationsIconRequest.id
                        )
                    }
                }

                val context = userHolder.itemView.context
                // The tooltip is queued only once the item view is attached to a window
                userHolder.userItemView.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        queueTooltipsHelper.addTooltipToQueue(
                            R.id.sns_tooltip_favorite_push_notifications_icon,
                            context,
                            {
                                // Points at the notification icon of this row and shows the
                                // request's message; any touch closes it, as does the request's
                                // auto-dismiss time when it has one.
                                queueTooltipsHelper.tooltipHelper
                                    .createTooltipBuilder(R.id.sns_tooltip_favorite_push_notifications_icon)
                                    .apply {
                                        anchor(userHolder.notificationIconView, Tooltip.Gravity.BOTTOM)
                                        text(pushNotificationsIconRequest.message)
                                        closePolicy(
                                            Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME,
                                            pushNotificationsIconRequest.autoDismissMs
                                        )
                                    }
                            },
                            listener
                        )

                        userHolder.userItemView.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        val itemView = parent.inflate(viewType)
        return UserItemViewHolder(itemView, listener, imageLoader, queueTooltipsHelper)
    }

    override fun getItemViewType(position: Int): Int {
        // There is a single row type, and its layout id doubles as the view type.
        return R.layout.sns_user_item
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val userHolder = (holder as UserItemViewHolder)
        super.onViewRecycled(userHolder)
        // Cancelling the pending load stops a recycled row from later showing the previous user's
        // photo.
        userHolder.imageLoader.cancel(userHolder.photoView)
    }

    override fun onCurrentListChanged(
        previousList: PagedList<SnsFollowersUserListItem>?,
        currentList: PagedList<SnsFollowersUserListItem>?
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // A cleared list (null) does not notify the listener.
        if (currentList != null) {
            onListUpdatedListener?.invoke(currentList)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // This pairs with the registration done in init.
        unregisterAdapterDataObserver(listDataObserver)
    }
}
