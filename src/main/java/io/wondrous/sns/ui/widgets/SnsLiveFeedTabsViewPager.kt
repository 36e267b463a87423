/*
 * A DisableableViewPager that runs Preconditions.checkUiThread before passing removeView and
 * removeViewInLayout to the base class, so each removal goes through that thread check first.
 */
package io.wondrous.sns.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.meetme.util.android.Preconditions
import com.selvetor.widget.DisableableViewPager

class SnsLiveFeedTabsViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DisableableViewPager(context, attrs) {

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
