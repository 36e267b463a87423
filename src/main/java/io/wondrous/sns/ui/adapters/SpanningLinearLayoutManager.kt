/*
 * Lays out children in a line so that itemsInRow of them fill the available space. Each of the
 * three layout-params factories passes its result through spanLayoutSize. That method overwrites
 * the width for horizontal layouts or the height for vertical ones, leaving the other dimension
 * unchanged.
 */
package io.wondrous.sns.ui.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpanningLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = LinearLayoutManager.HORIZONTAL,
    reverseLayout: Boolean = false,
    private val itemsInRow: Int = 3
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams()
            .also {
                spanLayoutSize(it)
            }
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return super.generateLayoutParams(c, attrs)
            .also {
                spanLayoutSize(it)
            }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp)
            .also {
                spanLayoutSize(it)
            }
    }

    /**
     * The size comes from the manager's current size when the params are generated. For example,
     * width 1080, left and right padding 30 and itemsInRow 3 give (1080-30-30)/3 = 340 px, and
     * integer division drops any remainder.
     */
    private fun spanLayoutSize(layoutParams: RecyclerView.LayoutParams) {
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                layoutParams.width = (width - paddingRight - paddingLeft) / itemsInRow
            }
            LinearLayoutManager.VERTICAL -> {
                layoutParams.height = (height - paddingBottom - paddingTop) / itemsInRow
            }
        }
    }
}
