/*
 * Holds a UserVideoCarouselView inside a feed row and hands it to a presenter as that presenter's
 * view. Only the first bind call does this.
 */
package com.rensavik.android.user_video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class UserVideoCarouselViewHolder(itemView: View, context: Context) : BaseViewHolder(itemView) {

    /**
     * This is set after the first bind, so later binds are ignored, even with a different
     * presenter.
     */
    private var bound = false

    private val videoCarouselView: UserVideoCarouselView = itemView.findViewById(R.id.userVideoCarouselView)

    fun bind(presenter: UserVideoCarouselPresenter) {
        if (bound) return

        presenter.setView(videoCarouselView)

        bound = true
    }

    companion object {

        fun createViewHolder(parent: ViewGroup, attachToParent: Boolean = false): UserVideoCarouselViewHolder {
            // The parent supplies layout parameters, but the view is not attached to it here.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_user_video_carousel, parent, false)

            return UserVideoCarouselViewHolder(view, parent.context)
        }
    }

}
