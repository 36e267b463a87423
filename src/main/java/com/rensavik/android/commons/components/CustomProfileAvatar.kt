/*
 * Inflates the profile avatar layout into this LinearLayout and looks up five child views once in
 * init: a ring view, two BezelImageView profile images with separate layout ids, and ImageViews
 * for video and live status. It adds no behaviour of its own, and callers drive every child
 * directly through these public read-only references.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.rensavik.android.R
import com.rensavik.android.views.BezelImageView

@Deprecated("")
class CustomProfileAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val primaryRing: View
    val profileImageView: BezelImageView
    val profileLargeImageView: BezelImageView
    val postVideoDisplay: ImageView
    val liveStatusImage: ImageView

    init {
        val view = View.inflate(context, R.layout.custom_profile_avatar, this)
        primaryRing = view.findViewById(R.id.primaryRing)
        profileImageView = view.findViewById(R.id.profileImageView)
        profileLargeImageView = view.findViewById(R.id.profileLargeImageView)
        postVideoDisplay = view.findViewById(R.id.postVideoDisplay)
        liveStatusImage = view.findViewById(R.id.liveStatusImage)
    }
}
