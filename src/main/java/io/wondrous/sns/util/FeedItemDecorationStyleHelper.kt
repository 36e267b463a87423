/*
 * Reads a themed style for the label drawn on live feed card decorations. It exposes the values as
 * read-only properties and as a ready Paint for the label text. The constructor resolves the style
 * from a theme attribute, falling back to defaultStyle, and reads every value from one TypedArray
 * before recycling it. All properties are therefore set once during construction and cannot be
 * changed from outside afterwards.
 */
package io.wondrous.sns.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import io.wondrous.sns.theme.getFontOrNull
import io.wondrous.sns.theme.resolveAttribute
import kotlin.properties.Delegates
import sns.core.R

class FeedItemDecorationStyleHelper(context: Context, @AttrRes themeAttr: Int, @StyleRes defaultStyle: Int) {
    var isEnabled: Boolean = true
        private set

    var labelName: String
        private set

    /**
     * Delegates.notNull throws if one of these is read before it is assigned. The init block
     * assigns each of them, so reads after construction succeed.
     */
    var labelBgStartColor by Delegates.notNull<Int>()
        private set

    var labelBgEndColor by Delegates.notNull<Int>()
        private set

    /**
     * Starts as a centered, anti-aliased fill. The init block then sets its color, size, typeface
     * and alignment from the style.
     */
    val labelTextPaint = Paint()
        .apply {
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

    var labelCornerRadius by Delegates.notNull<Float>()
        private set

    var textBottomPadding by Delegates.notNull<Float>()
        private set

    var labelWidth by Delegates.notNull<Float>()
        private set

    var labelHeight by Delegates.notNull<Float>()
        private set

    init {
        val styleResId = resolveAttribute(themeAttr, defaultStyle, context)
        val ta: TypedArray = context.obtainStyledAttributes(
            styleResId,
            R.styleable.SnsLiveFeedCardDecorationStyle
        )
        isEnabled = ta.getBoolean(R.styleable.SnsLiveFeedCardDecorationStyle_android_enabled, true)
        // When the style has no label attribute, the name is an empty string rather than null.
        labelName = ta.getString(R.styleable.SnsLiveFeedCardDecorationStyle_android_label)
            ?: ""
        labelCornerRadius =
            ta.getDimension(R.styleable.SnsLiveFeedCardDecorationStyle_android_radius, 0f)

        labelWidth = ta.getDimension(R.styleable.SnsLiveFeedCardDecorationStyle_android_width, 0f)
        labelHeight =
            ta.getDimension(R.styleable.SnsLiveFeedCardDecorationStyle_android_height, 0f)

        ta.getDrawable(R.styleable.SnsLiveFeedCardDecorationStyle_android_foreground)

        // Both background colors fall back to colorPrimary when the style leaves them out.
        labelBgStartColor =
            ta.getColor(
                R.styleable.SnsLiveFeedCardDecorationStyle_startColorSurface,
                ContextCompat.getColor(context, sns.common.ui.R.color.colorPrimary)
            )
        labelBgEndColor =
            ta.getColor(
                R.styleable.SnsLiveFeedCardDecorationStyle_colorSurface,
                ContextCompat.getColor(context, sns.common.ui.R.color.colorPrimary)
            )

        // Label text falls back to white when the style gives no colorOnSurface.
        val textColor = ta.getColor(
            R.styleable.SnsLiveFeedCardDecorationStyle_colorOnSurface,
            ContextCompat.getColor(context, com.meetme.util.android.R.color.white)
        )
        labelTextPaint.color = textColor
        // When the style sets no textSize, the size is 9 raw pixels, because getDimension returns
        // the default value without converting it.
        val labelTextSize =
            ta.getDimension(R.styleable.SnsLiveFeedCardDecorationStyle_android_textSize, 9f)
        labelTextPaint.textSize = labelTextSize

        val labelFontFamilyRes = ta.getResourceId(
            R.styleable.SnsLiveFeedCardDecorationStyle_android_fontFamily,
            0
        )
        // When getFontOrNull returns null, the default typeface is used. The textStyle flags, such
        // as bold or italic, are then applied on top of whichever typeface was chosen.
        val labelTypeface: Typeface = getFontOrNull(context, labelFontFamilyRes) ?: Typeface.DEFAULT
        val labelStyle = ta.getInt(R.styleable.SnsLiveFeedCardDecorationStyle_android_textStyle, Typeface.NORMAL)
        labelTextPaint.typeface = Typeface.create(labelTypeface, labelStyle)

        val textAlignment = ta.getInt(R.styleable.SnsLiveFeedCardDecorationStyle_android_textAlignment, View.TEXT_ALIGNMENT_CENTER)
        // Maps the view text alignment to a Paint alignment. Start values draw LEFT and end values
        // draw RIGHT. Any other value, including a missing attribute, stays CENTER.
        val textAlign = when (textAlignment) {
            View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_VIEW_START -> Paint.Align.LEFT
            View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> Paint.Align.RIGHT
            else -> Paint.Align.CENTER
        }
        labelTextPaint.textAlign = textAlign

        textBottomPadding =
            ta.getDimension(R.styleable.SnsLiveFeedCardDecorationStyle_android_paddingBottom, 0f)

        // Returns the TypedArray to the framework, so this must come after the last read from ta.
        ta.recycle()
    }

    companion object
}
