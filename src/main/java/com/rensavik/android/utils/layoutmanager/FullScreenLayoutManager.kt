package com.rensavik.android.utils.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list whose every item is as large as the list itself, one page per item (the
 * photo galleries). Item views are laid out at the RecyclerView's full width and height whatever
 * their own layout params say.
 */
class FullScreenLayoutManager(context: Context?) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    /** While false the pages can't be scrolled (the gallery is locked while a photo is focused). */
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = fullSize(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(lp: android.view.ViewGroup.LayoutParams?): RecyclerView.LayoutParams =
        fullSize(super.generateLayoutParams(lp))

    override fun generateLayoutParams(c: Context?, attrs: android.util.AttributeSet?): RecyclerView.LayoutParams =
        fullSize(super.generateLayoutParams(c, attrs))

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean =
        super.checkLayoutParams(lp) && lp != null && lp.width == pageWidth() && lp.height == pageHeight()

    private fun fullSize(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams = params.apply {
        width = pageWidth()
        height = pageHeight()
    }

    private fun pageWidth(): Int = (width - paddingLeft - paddingRight).takeIf { it > 0 } ?: RecyclerView.LayoutParams.MATCH_PARENT

    private fun pageHeight(): Int = (height - paddingTop - paddingBottom).takeIf { it > 0 } ?: RecyclerView.LayoutParams.MATCH_PARENT
}
