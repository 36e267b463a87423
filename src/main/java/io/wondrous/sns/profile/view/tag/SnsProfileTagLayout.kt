/*
 * Lays out SnsProfileTagView children in a flexbox and coordinates their tooltips. All children
 * share one callback. When any tooltip shows, that tag switches to its icon-only constraints and
 * the others stay expanded. When the count of open tooltips returns to zero, every tag is expanded
 * again.
 */
package io.wondrous.sns.profile.view.tag

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout

class SnsProfileTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Counts tooltips shown and not yet hidden, so a hide followed by another tag's show does not
     * expand that other tag too early.
     */
    private var tooltipCount: Int = 0

    private val tooltipCallback = object : SnsProfileTagView.TooltipCallback {
        override fun onTooltipHidden() {
            tooltipCount -= 1
            if (tooltipCount == 0) {
                children.filterIsInstance<SnsProfileTagView>().forEach { tagView ->
                    tagView.expandedConstraint.applyTo(tagView.constraintLayout)
                }
            }
        }

        // Reapplies constraints to every child, not just the tapped one, because a tag collapsed
        // by an earlier tooltip must be expanded again.
        override fun onTooltipShown(toolTipView: SnsProfileTagView) {
            tooltipCount += 1
            children.filterIsInstance<SnsProfileTagView>().forEach { tagView ->
                val constraint = if (tagView != toolTipView) {
                    tagView.expandedConstraint
                } else {
                    tagView.collapsedConstraint
                }
                constraint.applyTo(tagView.constraintLayout)
            }
        }
    }

    /**
     * Replaces all children. Each old view's onDetachedFromWindow dismisses its open tooltip. Each
     * new view is bound and added in list order.
     */
    fun setTags(tags: List<ProfileTag>) {
        removeAllViews()
        tags.forEach { tag ->
            SnsProfileTagView(context).apply {
                tooltipCallback = this@SnsProfileTagLayout.tooltipCallback
                bindTag(tag)
                this@SnsProfileTagLayout.addView(this)
            }
        }
    }
}
