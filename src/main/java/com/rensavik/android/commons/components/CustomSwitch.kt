/*
 * A framed switch row inflated from its own layout, with title, subtitle, crown icon and a
 * SwitchCompat; callers fill it through the setters and receive checked changes through
 * setSwitchListener.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rensavik.android.R
import com.rensavik.android.databinding.CustomSwitchBinding

class CustomSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, styleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, styleRes) {

    val binding: CustomSwitchBinding

    init {
        val inflater = LayoutInflater.from(context)

        binding = CustomSwitchBinding.inflate(inflater, this, true)
    }

    fun set(isChecked: Boolean) {
        // When this changes the state after setSwitchListener, the listener fires too, since it
        // sits on the same switch.
        binding.switchCompat.isChecked = isChecked
    }

    fun setIcon(iconRes: Int) {
        binding.crownIcon.setImageResource(iconRes)
    }

    fun setSubTitle(color: Int) {
        // Changes only the subtitle's text colour.
        binding.subTitleTextView.setTextColor(color)
    }

    fun setSwitchListener(listener: (Boolean) -> Unit) {
        binding.switchCompat.setOnCheckedChangeListener { _, checked ->
            listener(checked)
        }
    }

    fun setTitle(title: Int) {
        binding.titleTextView.setText(title)
    }
}
