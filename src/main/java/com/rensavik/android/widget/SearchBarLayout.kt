package com.rensavik.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.rensavik.android.R

/**
 * The search bar above the grid: it shows the current search text, and lifts itself off the
 * content (elevation) once the content under it is scrolled.
 */
class SearchBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val scrolledElevation = resources.getDimension(R.dimen.search_bar_scrolled_elevation)

    var isScrolled: Boolean = false
        @JvmName("updateScrolledState") private set

    fun setScrolled(scrolled: Boolean) {
        if (isScrolled != scrolled) {
            isScrolled = scrolled
            elevation = if (scrolled) scrolledElevation else 0f
        }
    }

    fun setText(text: CharSequence?) {
        findViewById<TextView>(R.id.searchBarText)?.text = text
    }
}
