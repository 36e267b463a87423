/*
 * A ViewPager that runs Preconditions.checkUiThread before passing removeView and
 * removeViewInLayout to the base class, so each removal goes through that thread check first.
 */
package io.wondrous.sns.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.viewpager.widget.ViewPager
import com.meetme.util.android.Preconditions

class SnsFavoritesViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    @Keep
    override fun removeView(view: View?) {
        Preconditions.checkUiThread()
        super.removeView(view)
    }

    @Keep
    override fun removeViewInLayout(view: View?) {
        Preconditions.checkUiThread()
        super.removeViewInLayout(view)
    }
}
