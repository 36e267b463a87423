/*
 * Holds one member's favourite state for the chat screen and mirrors it on a menu item. The state
 * starts from a cache that every instance shares, keyed by member id, and is null when that member
 * has not been cached. `updateState` posts a profile refresh and then sets the title and icon; a
 * null state or a missing menu item leaves the menu as it is.
 */
package com.rensavik.android.chat

import android.content.Context
import android.view.MenuItem
import com.rensavik.android.R
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.MemberInteractor
import com.rensavik.android.discover.guys.commons.events.RefreshProfileEvent

class ChatFavoriteActionHandler(
    context: Context,
    val memberId: Long,
    val view: ChatFavoriteActionView,
    val memberInteractor: MemberInteractor = MemberInteractor(SimpleDi.horneClient(context), memberId, false)
) {
    companion object {
        val isFavoriteCache = HashMap<Long, Boolean>()
    }

    var isFavorite = isFavoriteCache[memberId]
    var menuItem: MenuItem? = null

    fun updateState() {
        // Update profile
        RxEventBus.post(RefreshProfileEvent())

        // Update UI
        if (isFavorite == true && menuItem != null) {
            menuItem!!.setTitle(R.string.profile_unfollow)
            menuItem!!.setIcon(R.drawable.ic_star_selected)
        } else if (isFavorite == false && menuItem != null) {
            menuItem!!.setTitle(R.string.profile_follow)
            menuItem!!.setIcon(R.drawable.ic_star)
        }
    }
}
