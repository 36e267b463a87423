/*
 * Forwards a tap on a badge row to the activity's presenter as onCommunityBadgeClick with the
 * badge fixed at construction; the tapped view is not used.
 */
package com.rensavik.android.discover.guys

import android.view.View

import com.rensavik.android.domain.discover.community.Badge

internal class CommunityBadgeClickListener(private final val adapter: CommunityBadgeAdapter, private val badge: Badge) : View.OnClickListener {

    override fun onClick(view: View) {
        this.adapter.activity.presenter.onCommunityBadgeClick(this.badge)
    }
}
