/*
 * Inflates an icon-and-text row layout into this LinearLayout and keeps references to its TextView
 * and ImageView. Callers set the icon by drawable resource id and the label by string, and both
 * views are also public for direct access.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rensavik.android.R

class CustomProfileAboutItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val textView: TextView
    val imageView: ImageView

    init {
        val view = View.inflate(context, R.layout.custom_profile_about_item, this)
        textView = view.findViewById(R.id.textView)
        imageView = view.findViewById(R.id.imageView)
    }

    fun setImage(icon: Int) {
        imageView.setImageResource(icon)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
