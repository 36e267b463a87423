/*
 * A frame layout whose background is the tooltip drawable loaded from the tooltip style
 * attributes; setPadding calls are dropped, so callers cannot change the padding.
 */
package io.wondrous.sns.views.tooltip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sns.common.ui.R

class TmgTooltipFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.tmg_tooltipStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // no-op
    }

    init {
        TmgTooltipAttributesHelper(this)
            .apply { loadFromAttributes(attrs, defStyleAttr) }
            .run { background = this.tooltipDrawable }
    }

}
