/*
 * A rounded button built from an inflated layout holding a text label, a progress bar and a top
 * view whose background shows the enabled state. showProgress tints the label with the primary
 * orange and reveals the spinner, and hideProgress hides the spinner and restores white text.
 * Clicks registered through setButtonClickListener are dropped while the label is empty.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.databinding.CustomProgressButtonBinding
import com.rensavik.commons.extensions.setOnClickAction

class CustomProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, styleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, styleRes), View.OnClickListener {

    val binding: CustomProgressButtonBinding
    /**
     * Label colour while progress is shown, resolved once at construction.
     */
    val primary: Int = ContextCompat.getColor(context, R.color.hornet_orange)

    private val button: TextView
        get() = binding.customButton
    private val progressBar: ProgressBar
        get() = binding.customProgressBar

    init {
        val inflater = LayoutInflater.from(context)

        // Attaches the layout to this frame right away; button and progressBar read through
        // binding, so they can't be used before this runs.
        binding = CustomProgressButtonBinding.inflate(inflater, this, true)
    }

    fun enable(boolean: Boolean) {
        // Updates the view's enabled flag and restyles together; false gives the disabled
        // background with light grey text.
        isEnabled = boolean
        binding.apply {
            if (boolean) {
                topView.setBackgroundResource(R.drawable.bg_rounded_corner_primary_small)
                button.setTextColor(Color.WHITE)
            } else {
                topView.setBackgroundResource(R.drawable.bg_rounded_corner_disabled_small)
                button.setTextColor(Color.LTGRAY)
            }
        }
    }

    fun hideProgress() {
        // INVISIBLE keeps the bar's space in the layout, so the button's size stays the same.
        progressBar.visibility = View.INVISIBLE
        button.setTextColor(Color.WHITE)
    }

    override fun onClick(v: View?) {
        button.performClick()
    }

    fun setButtonClickListener(listener: () -> Unit){
        setOnClickAction{
            val text = button.text
            // An empty label suppresses the callback.
            if (text.isNotEmpty())
                listener.invoke()
        }
    }

    fun setText(text: String) {
        button.text = text
    }

    fun setText(@StringRes textRes: Int) {
        button.setText(textRes)
    }

    fun showProgress() {
        button.setTextColor(primary)
        progressBar.visibility = View.VISIBLE
    }
}
