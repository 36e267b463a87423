/*
 * A row for one audience privacy option, with a selector button, a title and a description. Its
 * text and enabled state come from audienceOption at construction. For an allowed option, checking
 * the selector passes the option's value to checkChangedListener, while unchecking reports
 * nothing. A disallowed option gets grey text and a disabled selector. isChecked reads and writes
 * the selector directly, so a parent can change which row is checked.
 */
package com.rensavik.android.user_video.create

import android.widget.TextView
import android.widget.CompoundButton
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.rensavik.android.R
import com.rensavik.android.models.net.video.UserVideoPrivacy

class UserVideoAudienceOptionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val audienceOption: UserVideoPrivacy
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Each access looks the child up again, so these are valid only after init has inflated the
     * layout.
     */
    private val audienceSelector: CompoundButton get() = findViewById(R.id.audienceSelector)
    private val audienceText: TextView get() = findViewById(R.id.audienceText)
    private val audienceTitle: TextView get() = findViewById(R.id.audienceTitle)

    /**
     * A no-op until a parent assigns its own handler.
     */
    var checkChangedListener: (String) -> Unit = {}
    val value: String = audienceOption.value

    init {
        init(attrs)
    }

    /**
     * Setting true on an allowed option also fires the selector's listener and so
     * checkChangedListener.
     */
    var isChecked: Boolean
        get() = audienceSelector.isChecked
        set(value) {
            audienceSelector.isChecked = value
        }

    private fun init(attrs: AttributeSet?) {
        // Inflating into this view must come before the findViewById-based properties are used.
        View.inflate(context, R.layout.view_video_audience_option, this)
        audienceText.text = audienceOption.description
        audienceTitle.text = audienceOption.title
        if (audienceOption.allowed) {
            audienceTitle.setTextColor(Color.parseColor("#000000"))
            audienceText.setTextColor(Color.parseColor("#666666"))
            audienceSelector.isEnabled = true
            audienceSelector.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) checkChangedListener(value)
            }
        } else {
            audienceTitle.setTextColor(Color.parseColor("#ababab"))
            audienceText.setTextColor(Color.parseColor("#ababab"))
            audienceSelector.isEnabled = false
        }
    }
}
