/*
 * Reports a tap on one follower to the activity's presenter through onFollowerClick, passing the
 * follower fixed at construction rather than anything read from the tapped view.
 */
package com.rensavik.android.discover.guys

import android.view.View

import com.rensavik.android.entities.discover.guys.MicroMemberSearchResult

internal class FollowerClickListener(
    private final val follower: MicroMemberSearchResult,
    private final val activity: GuyShowActivity,
    private final val imageViewForIndex: FollowerThumbnailLookup,
    private final val lastIndex: Int,
    private final val followers: List<MicroMemberSearchResult>) : View.OnClickListener {
    override fun onClick(view: View) {
        this.activity.presenter.onFollowerClick(this.follower)
    }
}
