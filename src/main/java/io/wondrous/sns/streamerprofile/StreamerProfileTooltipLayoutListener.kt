/*
 * Shows a one-shot tooltip under the notifications icon after layout has run, when the icon's
 * on-screen bounds are known. It measures the icon, builds the tooltip through TooltipHelper with
 * StreamerProfileTooltipCallback wired in, shows it, then unregisters itself from the tree
 * observer.
 */
package io.wondrous.sns.streamerprofile

import android.graphics.Point
import android.graphics.Rect
import android.view.ViewTreeObserver
import com.meetme.util.android.ui.TooltipHelper
import io.wondrous.sns.theme.resolveAttribute
import it.sephiroth.android.library.tooltip.Tooltip
import sns.core.R

class StreamerProfileTooltipLayoutListener(
    private val fragment: StreamerProfileFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val iconRect = Rect()
        fragment.notificationsIcon.getGlobalVisibleRect(iconRect)

        val tooltipHelper = TooltipHelper()
        tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_profile_push_notifications_icon).apply {
            withStyleId(fragment.requireContext().resolveAttribute(R.attr.snsFavoritesPushNotificationsTooltipStyle))
            // The anchor is the bottom centre of the icon: for left 100, right 140 and bottom 60
            // the point is (120, 60).
            anchor(Point(((iconRect.left + iconRect.right) / 2), iconRect.bottom), Tooltip.Gravity.BOTTOM)
            withOverlay(false)
            text(
                fragment.resources, sns.favorite.res.R.string.sns_favorite_notifications_toast_message
            )
            // Inside touches close the tooltip and consume the event, outside touches close it
            // without consuming; 3000 is the timeout passed with the policy.
            closePolicy(Tooltip.ClosePolicy().insidePolicy(true, true).outsidePolicy(true, false), 3000)
            withCallback(StreamerProfileTooltipCallback(tooltipHelper, fragment))
        }.let {
            with(TooltipHelper) {
                Tooltip.make(fragment.requireContext(), it).showInWindow(fragment.notificationsIcon, 0)
            }
        }
        // Removing the listener after the first pass keeps later layouts from showing the tooltip
        // again.
        fragment.notificationsIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
