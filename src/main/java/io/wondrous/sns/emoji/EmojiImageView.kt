package io.wondrous.sns.emoji

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * An [ImageView] that sets up a sans-serif [TextView] with wrap-content layout params on creation.
 */
class EmojiImageView constructor(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {
    init {
        TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTypeface(Typeface.SANS_SERIF)
        }
    }

    /**
     * Empty companion object, so extension functions can target EmojiImageView.Companion.
     */
    companion object
}
