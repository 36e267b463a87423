/*
 * A reusable settings row that inflates an icon, a label and a Switch, fills them from XML
 * attributes, and reports switch taps to one OnSwitcherClickListener. Each tap flips the icon's
 * selected state before calling the listener, and setChecked sets the switch and the icon together
 * so the two start in step.
 */
package io.wondrous.sns.streamer.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import sns.core.R

class SnsStreamerSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    val icon: ImageView
    val switcher: Switch
    var listener: OnSwitcherClickListener? = null

    init {
        inflate(context, R.layout.sns_streamer_settings_view, this)
        icon = findViewById(R.id.icon)
        val text: TextView = findViewById(R.id.text)
        switcher = findViewById(R.id.switcher)

        // Reads android:text, android:checked (default false) and android:src from the styleable,
        // and the TypedArray must be recycled once these values are read.
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.SnsStreamerSettingsView, defStyleAttr, 0)
        text.text = attributeSet.getText(R.styleable.SnsStreamerSettingsView_android_text)
        switcher.isChecked = attributeSet.getBoolean(R.styleable.SnsStreamerSettingsView_android_checked, false)
        icon.setImageDrawable(attributeSet.getDrawable(R.styleable.SnsStreamerSettingsView_android_src))
        attributeSet.recycle()

        switcher.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Toggles the icon instead of copying the switch state, so the two agree only while they
        // were in step before the tap.
        icon.isSelected = !icon.isSelected
        listener?.onClick(this)
    }

    fun setChecked(checked: Boolean) {
        switcher.isChecked = checked
        icon.isSelected = checked
    }

    fun setOnSwitcherClickListener(listener: OnSwitcherClickListener?) {
        this.listener = listener
    }

    interface OnSwitcherClickListener {
        fun onClick(view: SnsStreamerSettingsView)
    }
}
