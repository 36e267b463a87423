/*
 * A TextView whose long-click handling catches a NullPointerException thrown by the superclass. It
 * reports the exception through Crashlytics.logException and returns false, so the long click
 * counts as not handled.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.rensavik.android.commons.firebase.Crashlytics

class LongClickSafeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr)
{
    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (cause: NullPointerException) {
            Crashlytics.logException(cause)
            false
        }
    }

    /**
     * The positioned variant gets the same guard as the plain one.
     */
    override fun performLongClick(x: Float, y: Float): Boolean {
        return try {
            super.performLongClick(x, y)
        } catch (cause: NullPointerException) {
            Crashlytics.logException(cause)
            false
        }
    }
}
