/*
 * A compound view that inflates a text-plus-image layout into itself and sets both children from
 * XML attributes once, during construction. Two dimensions decide the text size and image height,
 * and further attributes give the text color, the text and the drawable, which falls back to the
 * honey logo. The children are looked up by id on every access, so they resolve only after init
 * has inflated the layout. Blank text hides the label, and setText shows it again but never hides
 * it.
 */
package com.rensavik.android.views.honey

import android.widget.TextView
import android.widget.ImageView
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.utils.ScreenUtils

class TextWithImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved with findViewById on each read rather than cached, so reads before inflation in
     * init find nothing.
     */
    private val viewText: TextView get() = findViewById(R.id.viewText)
    private val viewImage: ImageView get() = findViewById(R.id.viewImage)


    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_text_with_image, this)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.TextWithImageView, 0, 0)
        try {
            val width = ta.getDimension(4, 0f)
            val height = ta.getDimension(0, 0f)
            // first: text size, second: image height
            val size = when {
                // Neither dimension set: text size and image height both default to 22.
                width == 0f && height == 0f -> {
                    Pair(22f, 22f)
                }
                width != 0f && height != 0f -> {
                    Pair(height, width)
                }
                else -> {
                    // Only one dimension set: it drives both values, e.g. width 30 and height 0
                    // gives Pair(30f, 30f).
                    val combined = width.coerceAtLeast(height)
                    Pair(combined, combined)
                }
            }

            // getDimension returns pixels while TextView.textSize is set in scaled units, hence
            // the conversion.
            viewText.textSize = ScreenUtils.convertPixelsToDIP(context, size.first.toInt())
            viewImage.layoutParams.height = size.second.toInt()

            val color = ta.getInt(1, Color.BLACK)
            viewText.setTextColor(color)

            val text = ta.getString(3)
            viewText.text = text ?: ""

            viewImage.setImageDrawable(ContextCompat.getDrawable(context, ta.getResourceId(2, R.drawable.ic_honey_logo)))

            // Null or blank text collapses the label so only the image takes space.
            if (text.isNullOrBlank()) {
                viewText.visibility = View.GONE
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if any setup step throws.
            ta.recycle()
        }
    }

    init {
        init(attrs)
    }

    fun getText(): String = viewText.text.toString()


    fun setText(value: String) {
        viewText.text = value
        // Blank values leave visibility as it is, so an already visible label stays visible with
        // empty text.
        if (value.isNotBlank()) {
            viewText.visibility = View.VISIBLE
        }
    }

}
