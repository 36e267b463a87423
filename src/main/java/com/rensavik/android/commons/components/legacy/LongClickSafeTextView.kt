/*
 * A text view whose long-click paths catch NullPointerException, report it to Crashlytics and
 * return false, so a failing long press is logged and reported as unhandled.
 */
package com.rensavik.android.commons.components.legacy

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.commons.firebase.Crashlytics

@StabilityInferred(parameters = 0)
class LongClickSafeTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * A long press without coordinates is handled as a plain click, so the view's click listener
     * runs and its result is returned.
     */
    override fun performLongClick(): Boolean {
        return try {
            performClick()
        } catch (ex: NullPointerException) {
            Crashlytics.logException(ex)
            false
        }
    }

    /**
     * Keeps the framework's coordinate-based long-click handling but wraps it in the same catch,
     * log and return-false rule.
     */
    override fun performLongClick(x: Float, y: Float): Boolean {
        return try {
            super.performLongClick(x, y)
        } catch (ex: NullPointerException) {
            Crashlytics.logException(ex)
            false
        }
    }
}
