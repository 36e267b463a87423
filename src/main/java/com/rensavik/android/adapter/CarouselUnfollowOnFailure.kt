package com.rensavik.android.adapter

import android.view.View
import android.widget.TextView
import com.rensavik.android.R

/**
 * Called when unfollowing a carousel member failed: shows the secondary action again.
 */
internal class CarouselUnfollowOnFailure(
    private val owner: CarouselUnfollowClick,
) : Function0<Unit> {
    override fun invoke() {
        // Re-shows only the secondary action; the main one's visibility is not touched.
        owner.carouselViewItem.findViewById<TextView>(R.id.action_secondary).visibility = View.VISIBLE
    }
}
