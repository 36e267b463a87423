/*
 * Inflates a settings row with an icon, a title, a subtitle and a switch, and forwards every
 * setter to the bound views. set and isChecked write and read the inner switch directly, with no
 * copy of the state kept here.
 */
package com.rensavik.android.commons.components.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.R
import com.rensavik.android.databinding.CustomSwitchBinding

@StabilityInferred(parameters = 0)
class CustomSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    styleRes: Int = 0

) : FrameLayout(context, attrs, defStyleAttr, styleRes) {

    private val binding: CustomSwitchBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = CustomSwitchBinding.inflate(inflater, this, true)
    }

    fun setIcon(icon: Int) {
        binding.crownIcon.setImageResource(icon)
    }

    /**
     * Title and subtitle take string resource IDs, not literal text.
     */
    fun setTitle(title: Int) {
        binding.titleTextView.setText(title)
    }

    fun setSubTitle(subTitle: Int) {
        binding.subTitleTextView.setText(subTitle)
    }

    fun set(isChecked: Boolean) {
        binding.switchCompat.isChecked = isChecked
    }

    /** The inner switch's checked state. */
    val isChecked: Boolean
        get() = binding.switchCompat.isChecked

    /**
     * Installing a listener replaces any earlier one. It also fires when set changes the checked
     * state from code, not only on user toggles.
     */
    fun setSwitchListener(checked: (Boolean) -> Unit) {
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked -> checked(isChecked) }
    }
}
