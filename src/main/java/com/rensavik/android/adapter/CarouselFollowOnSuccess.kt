package com.rensavik.android.adapter

import android.view.View
import android.widget.TextView
import com.rensavik.android.R

/**
 * Called when following a carousel member succeeded: hides the main action and shows the
 * secondary one.
 */
internal class CarouselFollowOnSuccess(
    private val owner: CarouselFollowClick,
) : Function0<Unit> {
    override fun invoke() {
        // The secondary action replaces the main one once the follow went through;
        // CarouselUnfollowOnSuccess reverses this.
        owner.carouselViewItem.findViewById<TextView>(R.id.action_main).visibility = View.GONE
        owner.carouselViewItem.findViewById<TextView>(R.id.action_secondary).visibility = View.VISIBLE
    }
}
