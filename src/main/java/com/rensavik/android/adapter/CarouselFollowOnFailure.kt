package com.rensavik.android.adapter

import android.view.View
import android.widget.TextView
import com.rensavik.android.R

/**
 * Called when following a carousel member failed: shows the main action again.
 */
internal class CarouselFollowOnFailure(
    private val owner: CarouselFollowClick,
) : Function0<Unit> {
    override fun invoke() {
        // Re-shows the main action; the secondary one's visibility is not touched.
        owner.carouselViewItem.findViewById<TextView>(R.id.action_main).visibility = View.VISIBLE
    }
}
