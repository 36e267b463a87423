/*
 * Wraps an AppCompat SearchView that must be declared as a child with id search_view in XML.
 * onFinishInflate finds it, turns off all-caps input and tints the search and close icons from the
 * search style. showSearchMode and hideSearchMode fade the wrapper in or out and toggle it between
 * VISIBLE and GONE. Expanding the search field waits for a layout pass when needed.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.ImageViewCompat
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.util.SnsTheme
import sns.core.R

class SnsSearchView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onFinishInflate; calling any method before inflation finishes throws, because
     * the property is still uninitialised.
     */
    lateinit var searchView: SearchView

    override fun onFinishInflate() {
        super.onFinishInflate()
        searchView = findViewById(R.id.search_view)

        // Disable all caps
        val input = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as SearchView.SearchAutoComplete
        input.transformationMethod = null

        // Collect tint colors from theme
        val tintColors = SnsTheme.create(context, context.resolveAttribute(R.attr.snsSearchViewStyle, R.style.Sns_StreamerSearchViewStyle))
                .obtainStyledAttributes(null, intArrayOf(
                        androidx.appcompat.R.attr.iconTint, android.R.attr.textColorHint), 0, 0)
        // Index 0 is iconTint and index 1 is textColorHint, following the order in the array
        // above. The icons fall back to the hint colour when the style defines no icon tint.
        val iconTint = tintColors.getColorStateList(0) ?: tintColors.getColorStateList(1)
        // The colour list read above stays usable after the typed array is recycled.
        tintColors.recycle()
        // Now update searchview elements with correct colors
        if (iconTint != null) {
            ImageViewCompat.setImageTintList(searchView.findViewById(androidx.appcompat.R.id.search_mag_icon), iconTint)
            ImageViewCompat.setImageTintList(searchView.findViewById(androidx.appcompat.R.id.search_close_btn), iconTint)
        }
    }

    fun showSearchMode(animate: Boolean) {
        if (animate) {
            val anim: Animation = AlphaAnimation(0.0f, 1.0f)
            // A 60 ms fade from fully transparent to opaque.
            anim.duration = 60
            anim.interpolator = AccelerateDecelerateInterpolator()
            startAnimation(anim)
        }
        visibility = View.VISIBLE
        // Expanding the field before it has been measured, for example just after leaving GONE, is
        // deferred to the next layout pass.
        if (isLaidOut && !isLayoutRequested) {
            searchView.isIconified = false
        } else {

            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed on its first call, so each deferred expand runs once.
                    v.removeOnLayoutChangeListener(this)
                    searchView.isIconified = false
                }
            })
        }
    }

    fun hideSearchMode(animate: Boolean) {
        if (animate) {
            val anim: Animation = AlphaAnimation(1.0f, 0.0f)
            anim.duration = 60
            anim.interpolator = AccelerateDecelerateInterpolator()
            startAnimation(anim)
        }
        // Clears the text without submitting it, so the query-submit callback does not fire on
        // hide.
        searchView.setQuery("", false)
        searchView.clearFocus()

        visibility = View.GONE
    }

    fun setSearchHint(hint: String) {
        searchView.queryHint = hint
    }

    fun setOnSearchHintIconClickListener(listener: OnClickListener) {
        (searchView.findViewById<View>(androidx.appcompat.R.id.search_mag_icon) as ImageView)
                .setOnClickListener(listener)
    }

    fun setOnSearchCloseClickListener(listener: SearchView.OnCloseListener) {
        searchView.setOnCloseListener(listener)
    }

    fun setQuery(query: String) {
        // Passing true submits the query, which triggers the SearchView's query-submit listener.
        searchView.setQuery(query, true)
    }
}
