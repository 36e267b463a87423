/*
 * Inflates a premium upsell button with a default label. It offers helpers to change the text, to
 * toggle the whole view or only its text view, and to wire a click that opens the premium
 * membership screen. On a click, clickAnim runs on the tapped view. Then the referrer string,
 * wrapped in Referrer, and the selected feature id go to PremiumMembershipUtils.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.rensavik.android.R
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils

class PremiumButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr)
{
    init {
        View.inflate(context, R.layout.premium_button_view, this)
        setText(R.string.paywall_unlock_by_going_premium)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.premiumTextView).text = text
    }

    /**
     * This overload treats the Int as a string resource id, as the init call does.
     */
    fun setText(text: Int) {
        findViewById<TextView>(R.id.premiumTextView).setText(text)
    }

    /**
     * Returns this so that show can be chained with another call.
     */
    fun show():PremiumButtonView {
        visibility = View.VISIBLE
        return this
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setOnClickListenerUploadMorePhotos() {
        // Uses a fixed referrer label for the upload-more-photos entry point.
        setOnClickListener("My Profile", R.string.settings_premium_feature_unlimited_photos)
    }

    /**
     * Only the text view is hidden; unlike hide, this leaves the button itself visible.
     */
    fun collapse() {
        findViewById<AppCompatTextView>(R.id.premiumTextView).visibility = View.GONE
    }

    fun expand() {
        findViewById<AppCompatTextView>(R.id.premiumTextView).visibility = View.VISIBLE
    }

    /**
     * Replaces any earlier click listener on this view.
     */
    fun setOnClickListener(referrer: String, selectedFeature: Int) {
        setOnClickListener(object: OnClickListener {
            override fun onClick(v: View) {
                v.clickAnim()
                navigateToPremium(referrer, selectedFeature)
            }
        })
    }

    private fun navigateToPremium(referrer: String, selectedFeature: Int) {
        PremiumMembershipUtils.showPremiumMembershipScreen(context, PrefsDecorator(context),
                Referrer(referrer), selectedFeature)
    }
}
