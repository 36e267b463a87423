package com.rensavik.commons.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.rensavik.commons.R

/**
 * The app's button as a View: the default look of HornetButtonStyle (orange, white text, fully
 * rounded), grey while disabled. Text, size and click handling are the Button's own.
 */
class HornetButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

	init {
		val enabledColor = ContextCompat.getColor(context, R.color.hornet_gui_orange)
		val disabledColor = ContextCompat.getColor(context, R.color.hornet_gui_disabled)
		background = GradientDrawable().apply {
			cornerRadius = resources.displayMetrics.density * 24
			color = ColorStateList(
				arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
				intArrayOf(disabledColor, enabledColor)
			)
		}
		setTextColor(ContextCompat.getColor(context, android.R.color.white))
		isAllCaps = false
		gravity = Gravity.CENTER
	}
}
