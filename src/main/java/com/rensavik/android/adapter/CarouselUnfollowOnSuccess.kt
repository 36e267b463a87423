package com.rensavik.android.adapter

import android.view.View
import android.widget.TextView
import com.rensavik.android.R

/**
 * Called when unfollowing a carousel member succeeded: shows the main action and hides the
 * secondary one.
 */
internal class CarouselUnfollowOnSuccess(
    private val owner: CarouselUnfollowClick,
) : Function0<Unit> {
    override fun invoke() {
        // Mirror of CarouselFollowOnSuccess: main action back, secondary hidden once the unfollow
        // went through.
        owner.carouselViewItem.findViewById<TextView>(R.id.action_main).visibility = View.VISIBLE
        owner.carouselViewItem.findViewById<TextView>(R.id.action_secondary).visibility = View.GONE
    }
}
