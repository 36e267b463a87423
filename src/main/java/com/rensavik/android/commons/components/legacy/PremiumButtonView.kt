/*
 * Inflates a premium call-to-action layout into this LinearLayout, keeps its text view and sets
 * the default unlock label. Callers can replace the label by string or resource id and route taps
 * to a PremiumButtonListener.
 */
package com.rensavik.android.commons.components.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R

@StabilityInferred(parameters = 0)
class PremiumButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val premiumTextView: AppCompatTextView

    init {
        // Passing this as the root attaches the inflated views here, so the text view exists
        // before setText looks it up by id on the next line.
        premiumTextView = View.inflate(context, R.layout.premium_button_view, this).findViewById<View>(R.id.premiumTextView) as AppCompatTextView
        setText(R.string.paywall_unlock_by_going_premium)
    }

    /**
     * The listener sits on the whole layout rather than the text view, so a tap anywhere calls
     * navigateToPremium; a later call replaces the earlier listener.
     */
    fun setOnClickListenerUploadMorePhotos(listener: PremiumButtonListener) {
        setOnClickListener {
            listener.navigateToPremium()
        }
    }

    /**
     * Both overloads look the text view up by id on each call instead of reading premiumTextView.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.premiumTextView).text = text
    }

    fun setText(@StringRes text: Int) {
        findViewById<TextView>(R.id.premiumTextView).setText(text)
    }

    interface PremiumButtonListener {
        fun navigateToPremium()
    }
}
