/*
 * Shows a themed tooltip above an anchor view and hides it, either on request or after a delay.
 * Calling show with true replaces any current tooltip, and calling it with false hides the current
 * one. The main-thread handler and its runnable share the tooltip field, so the runnable hides
 * whichever tooltip is current when it fires. Set stringResId before showing.
 */
package sns.live.gifts.favorite

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import com.meetme.util.android.ui.TooltipHelper
import io.wondrous.sns.theme.SnsThemes
import io.wondrous.sns.theme.SnsTheme
import it.sephiroth.android.library.tooltip.Tooltip
import sns.live.gifts.R

class FavoriteGiftsTooltip {

    internal val handler = Handler(Looper.getMainLooper())
    internal val hideMessageViewRunnable = Runnable { tooltip?.hide() }

    @StringRes
    var stringResId: Int = 0

    internal var tooltip: Tooltip.TooltipView? = null

    fun show(anchorView: View, show: Boolean, autoHide: Boolean) {
        if (show) {
            // Cancelling first stops an earlier auto-hide timer from closing the new tooltip too
            // soon.
            handler.removeCallbacks(hideMessageViewRunnable)
            tooltip?.hide()

            // Wrapping the anchor's context in the overlay lets the text and custom layout pick up
            // its styling.
            val context = theme.wrap(anchorView.context, null)

            tooltip = Tooltip.make(
                context,
                Tooltip.Builder()
                    .text(context.resources, stringResId)
                    .withStyleId(R.style.Sns_Gifts_Favorite_TooltipLibraryNoop)
                    .anchor(anchorView, Tooltip.Gravity.TOP)
                    .floatingAnimation(TooltipHelper.DISABLE_ANIMATION)
                    .withArrow(false)
                    .fitToScreen(true)
                    .withOverlay(false)
                    .withCustomView(R.layout.sns_gift_favorite_tooltip, true)
                    .build()
            ).also(Tooltip.TooltipView::show)

            if (autoHide) {
                // The tooltip hides after 3000 ms unless show runs again first and cancels the
                // timer.
                handler.postDelayed(hideMessageViewRunnable, 3000L)
            }
        } else {
            tooltip?.hide()
        }
    }

    companion object {
        private val theme: SnsTheme = SnsThemes.createFromAttribute(
            R.attr.snsGiftFavoriteTooltipThemeOverlay,
            R.style.Sns_Gifts_Favorite_TooltipThemeOverlay
        )
    }
}
