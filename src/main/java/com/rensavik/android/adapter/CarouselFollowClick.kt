/*
 * Logs a follow tap on a carousel member, then asks the feed delegate to follow that member. The
 * success and failure callbacks it passes reach back through this listener's carouselViewItem to
 * switch that item's follow actions.
 */
package com.rensavik.android.adapter

import android.view.View
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.analytics.source
import com.rensavik.android.models.net.response.MemberList

/**
 * Click listener for the carousel "follow" action: logs the tap and asks the feed delegate to
 * follow the member.
 */
internal class CarouselFollowClick(
    private val adapter: TimelineFeedAdapter<*>,
    private val wrapper: MemberList.MemberWrapper,
    val carouselViewItem: View,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The event is logged before the delegate is looked up, so the tap is recorded even when
        // no delegate remains.
        Analytics.log(
            EventIn.Feed.TapOnFollow(
                profileId being wrapper.member.id!!,
                source being "carousel",
            )
        )
        // The delegate is held weakly; once it is cleared the request is skipped, neither callback
        // runs and the item's actions stay as they are.
        adapter.feedDelegateWeakReference.get()?.onFollowMemberClicked(
            wrapper.member.id!!,
            CarouselFollowOnSuccess(this), CarouselFollowOnFailure(this),
        )
    }
}
