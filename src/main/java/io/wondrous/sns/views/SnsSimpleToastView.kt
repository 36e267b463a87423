/*
 * Inflates a toast body from sns_simple_toast_view and colours its icon, background and text from
 * styled attributes, with Sns_SimpleToastView as the default style. The companion keeps one weak
 * Toast reference shared by all instances.
 */
package io.wondrous.sns.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.view.ViewCompat

import java.lang.ref.WeakReference

import sns.common.ui.R

class SnsSimpleToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.Sns_SimpleToastView
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val iconView: ImageView
    private val backgroundView: View

    init {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, which is why the lookups below find them.
        inflate(getContext(), R.layout.sns_simple_toast_view, this)
        textView = findViewById(R.id.sns_toast_text)
        iconView = findViewById(R.id.sns_toast_icon)
        backgroundView = findViewById(R.id.sns_toast_background)

        // All four attributes are required: getDrawableOrThrow and getColorOrThrow throw
        // IllegalArgumentException when one is not set.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SnsSimpleToastView,
            defStyleAttr,
            defStyleRes
        ).apply {
            val icon = getDrawableOrThrow(R.styleable.SnsSimpleToastView_snsSimpleToastIcon)
            val iconTint = getColorOrThrow(R.styleable.SnsSimpleToastView_snsSimpleToastIconTint)
            val bgColor = getColorOrThrow(R.styleable.SnsSimpleToastView_snsSimpleToastBackgroundColor)
            val textColor = getColorOrThrow(R.styleable.SnsSimpleToastView_snsSimpleToastTextColor)

            iconView.setImageDrawable(icon)
            iconView.setColorFilter(iconTint)
            // The background keeps its own drawable and takes the colour as a tint list.
            ViewCompat.setBackgroundTintList(backgroundView, ColorStateList.valueOf(bgColor))
            textView.setTextColor(textColor)
            recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    companion object {
        /**
         * Weak, so a stored Toast can still be garbage collected; this single slot is shared by
         * every instance.
         */
        var activeToast = WeakReference<Toast?>(null)
    }
}
