/*
 * Handles the result of a bouncer removal. On success it tracks the event, deselects each selected
 * row and drops its position from the page cache. It then invalidates the paged data source so the
 * list reloads, and publishes the removed items keyed by position before marking the load
 * successful.
 */
package io.wondrous.sns.bouncers

import androidx.paging.PagedList
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.model.userslist.AbsUserListItem
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem
import io.wondrous.sns.tracking.TrackingEvent
import java.util.LinkedHashMap

class BouncerRemovalCallback(
    private val model: BouncersViewModel
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // Only a successful removal is tracked and applied to the list.
            model.tracker.track(TrackingEvent.REMOVE_BOUNCER)
        } else {
            return
        }

        val postSuccess = LinkedHashMap<Int, SnsBouncerUserListItem>()

        model.users.value?.let { userList: PagedList<SnsBouncerUserListItem> ->
            for (i in userList.size - 1 downTo 0) {
                val user = userList[i]!!
                if (user.isSelected) {
                    model.toggleUserSelection(user, i)
                    postSuccess[i] = user
                    model.sourceFactory.usersPagesCache.remove(i)
                }
            }
            userList.dataSource.invalidate()
        }

        model.actionOnUsersSuccess.value = postSuccess

        model.usersLoad.value = NetworkState.SUCCESS
    }
}
