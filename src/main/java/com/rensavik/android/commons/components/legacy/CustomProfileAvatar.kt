/*
 * Inflates the avatar layout when the object is constructed and exposes its ring, two bezel image
 * views and two status images as public fields that callers configure directly. It adds no
 * behavior of its own.
 */
package com.rensavik.android.commons.components.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.R
import com.rensavik.android.views.BezelImageView

@Deprecated("Use compose.component.Avatar")
@StabilityInferred(parameters = 0)
class CustomProfileAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above the view fields, because property initializers run in declaration order and
     * every lookup below needs the inflated layout.
     */
    private val layout = inflate(context, R.layout.custom_profile_avatar, this)

    // ----------------------------------
    // Views
    // ----------------------------------

    val primaryRing: View = layout.findViewById(R.id.primaryRing)
    val profileImageView: BezelImageView = layout.findViewById(R.id.profileImageView)
    val profileLargeImageView: BezelImageView = layout.findViewById(R.id.profileLargeImageView)
    val postVideoDisplay: ImageView = layout.findViewById(R.id.postVideoDisplay)
    val liveStatusImage: ImageView = layout.findViewById(R.id.liveStatusImage)
}
