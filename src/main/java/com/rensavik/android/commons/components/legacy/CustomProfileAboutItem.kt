/*
 * Inflates a row with one icon and one line of text into this layout and caches both views in
 * init, so setImage and setText just forward to them.
 */
package com.rensavik.android.commons.components.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.R

@StabilityInferred(parameters = 0)
class CustomProfileAboutItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val textView: TextView
    val imageView: ImageView

    init {
        // With this as the root, inflate attaches the children here, so the lookups below find
        // them.
        val view = View.inflate(context, R.layout.custom_profile_about_item, this)

        textView = view.findViewById(R.id.textView)
        imageView = view.findViewById(R.id.imageView)
    }

    fun setImage(@DrawableRes icon: Int) {
        imageView.setImageResource(icon)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
