/*
 * Overflow-menu button with a small notification badge, built by inflating its layout into this
 * frame. The two children are reached through viewId-delegated properties. The badge is toggled
 * only between VISIBLE and GONE.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.meetme.util.android.viewId
import sns.core.R
import sns.experimental.SnsInternal

@SnsInternal
class SnsOverflowMenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val menuBtn by viewId<ImageButton>(R.id.sns_overflow_menu_icon)

    private val badgeNotification by viewId<View>(R.id.sns_overflow_menu_badge)

    init {
        // Inflates into this frame, so both ids above resolve to children of this view.
        View.inflate(context, R.layout.sns_broadcast_overflow_menu_btn, this)
    }

    fun setImageResource(resId: Int) {
        menuBtn.setImageResource(resId)
    }

    fun showNotificationBadge() {
        badgeNotification.visibility = View.VISIBLE
    }

    fun hideNotificationBadge() {
        badgeNotification.visibility = View.GONE
    }

    /**
     * True only for VISIBLE, so a badge set to INVISIBLE from elsewhere counts as hidden.
     */
    fun isBadgeVisible() = badgeNotification.visibility == View.VISIBLE
}
