/*
 * Stream-stats view for fan figures: it swaps in the fans layout and removes the foreground after
 * the base setup.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import sns.core.R

class SnsStreamFansStatsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SnsStreamStatsView(context, attrs, defStyleAttr) {

    override fun inflateLayout(context: Context) {
        inflate(context, R.layout.sns_stats_view_fans, this)
    }

    override fun init(context: Context) {
        super.init(context)
        // Comes after super.init, so any foreground set by the base setup is cleared.
        foreground = null
    }
}
