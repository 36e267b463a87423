/*
 * Overrides the two view-removal hooks of a DisableableViewPager to run
 * Preconditions.checkUiThread first, and adds scrollToItem to jump to a page through ViewPager's
 * private scroll routine.
 */
package io.wondrous.sns.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.viewpager.widget.ViewPager
import com.meetme.util.android.Preconditions
import com.selvetor.widget.DisableableViewPager

class SnsBroadcastsViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DisableableViewPager(context, attrs) {

    @Keep
    override fun removeView(view: View?) {
        // The check runs before super, so it is reached before any child is detached.
        Preconditions.checkUiThread()
        super.removeView(view)
    }

    @Keep
    override fun removeViewInLayout(view: View?) {
        Preconditions.checkUiThread()
        super.removeViewInLayout(view)
    }

    fun scrollToItem(position: Int) {
        // Calls ViewPager's private scrollToItem(item, smoothScroll, velocity, dispatchSelected) via reflection
        try {
            // The arguments are position, smooth scroll on, velocity 0 and no page-selected
            // dispatch; if lookup or invoke throws, the pager stays where it was.
            ViewPager::class.java
                    .getDeclaredMethod("scrollToItem",
                            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
                    .apply { isAccessible = true }
                    .invoke(this, position, true, 0, false)
        } catch (e: Exception) {
            // swallow any error to avoid crash
        }
    }
}
