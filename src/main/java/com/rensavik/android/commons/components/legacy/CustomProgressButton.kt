/*
 * Wraps an inflated layout of a text view, a progress bar and a background view into a button that
 * can show a busy indicator. showProgress and hideProgress only swap the text color and the bar's
 * visibility, while enable also changes isEnabled and the background. Clicks go through
 * setOnClickAction on this container.
 */
package com.rensavik.android.commons.components.legacy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.rensavik.android.R
import com.rensavik.android.databinding.CustomProgressButtonBinding
import com.rensavik.commons.extensions.setOnClickAction

@StabilityInferred(parameters = 0)
class CustomProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    styleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, styleRes), View.OnClickListener {
    private val binding: CustomProgressButtonBinding

    /**
     * Assigns binding, so this block must stay above any initializer that reads it.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = CustomProgressButtonBinding.inflate(inflater, this, true)
    }

    private val primary: Int = ContextCompat.getColor(context, R.color.hornet_orange)
    private val button: TextView get() = binding.customButton
    private val progressBar: ProgressBar get() = binding.customProgressBar

    fun setText(@StringRes textId: Int) {
        button.setText(textId)
    }

    fun setText(text: String) {
        button.text = text
    }

    fun setButtonClickListener(listener: () -> Unit) {
        setOnClickAction {
            // Clicks are ignored while the button shows no text
            if (button.text.isNotEmpty()) listener()
        }
    }

    fun showProgress() {
        // The text takes the primary color while the bar is visible, and hideProgress sets it back
        // to white.
        button.setTextColor(primary)
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        button.setTextColor(Color.WHITE)
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * Enabling also sets the text white, as hideProgress does, so calling it during progress
     * overrides the progress text color.
     */
    fun enable(enable: Boolean) {
        isEnabled = enable
        if (enable) {
            binding.topView.setBackgroundResource(R.drawable.bg_rounded_corner_primary_small)
            binding.customButton.setTextColor(Color.WHITE)
        } else {
            binding.topView.setBackgroundResource(R.drawable.bg_rounded_corner_disabled_small)
            binding.customButton.setTextColor(Color.LTGRAY)
        }
    }

    /**
     * Passes a click on this view on to the inner text view.
     */
    override fun onClick(view: View?) {
        button.performClick()
    }
}
