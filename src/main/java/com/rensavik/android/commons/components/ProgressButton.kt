/*
 * Combines a button and a progress bar, inflated from the progress_button layout into this
 * LinearLayout, into one control whose label, enabled state and loading state callers drive. Child
 * views are looked up by id on each call, and only the orange colour is resolved once at
 * construction. showProgress and hideProgress mirror each other: one shows the spinner and turns
 * the label orange, the other removes the spinner with GONE and restores white text.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.features.onboarding.onBoardingSetContinueButtonEnabled

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private val hornetOrange: Int

    init {
        // Must precede every findViewById here, since the button and progress bar are children of
        // this inflated layout.
        inflate(context, R.layout.progress_button, this)
        hornetOrange = ContextCompat.getColor(context, R.color.hornet_orange)
    }

    fun setText(text: String) {
        findViewById<Button>(R.id.button).text = text
    }

    fun enableButton() {
        findViewById<Button>(R.id.button).onBoardingSetContinueButtonEnabled(true)
    }

    fun disableButton() {
        findViewById<Button>(R.id.button).onBoardingSetContinueButtonEnabled(false)
    }

    fun showProgress() {
        findViewById<Button>(R.id.button).setTextColor(hornetOrange)
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    fun hideProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<Button>(R.id.button).setTextColor(Color.WHITE)
    }


    fun setButtonClickListener(listener: () -> Unit) {
        findViewById<Button>(R.id.button).setOnClickListener { v ->
            v.clickAnim()
            // Only react while the button shows a label
            if (findViewById<Button>(R.id.button).text.isNotEmpty()) {
                listener()
            }
        }
    }


}
