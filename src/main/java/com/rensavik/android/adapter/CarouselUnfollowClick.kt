package com.rensavik.android.adapter

import android.view.View
import com.rensavik.android.models.net.response.MemberList

/**
 * Click listener for the carousel "unfollow" action: asks the feed delegate to unfollow the
 * member.
 */
internal class CarouselUnfollowClick(
    private val adapter: TimelineFeedAdapter<*>,
    private val wrapper: MemberList.MemberWrapper,
    val carouselViewItem: View,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // No analytics event is sent here; without a delegate nothing happens, and a null member
        // id throws only when one exists.
        adapter.feedDelegateWeakReference.get()?.onUnfollowMemberClicked(
            wrapper.member.id!!,
            CarouselUnfollowOnSuccess(this), CarouselUnfollowOnFailure(this),
        )
    }
}
