/*
 * Copies the TmgTooltipHelper styled attributes of a view into a TmgTooltipDrawable and a
 * widest-word flag. The owning view creates the helper, calls loadFromAttributes once during
 * construction and then uses tooltipDrawable as its background. Values fall back first to the
 * TmgTooltipStyle style and then to the in-code defaults. The shadow attributes are turned into
 * padding on the drawable so the shadow has room inside its bounds.
 */
package io.wondrous.sns.views.tooltip

import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.Gravity
import android.view.View
import androidx.core.text.TextUtilsCompat
import java.util.Locale
import sns.common.ui.R

class TmgTooltipAttributesHelper(val view: View) {

    var calculateWidestWord: Boolean = false

    val tooltipDrawable = TmgTooltipDrawable()

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val arr = view.context.obtainStyledAttributes(
            attrs, R.styleable.TmgTooltipHelper, defStyleAttr, R.style.TmgTooltipStyle
        )
        tooltipDrawable.radius = arr.getDimension(R.styleable.TmgTooltipHelper_tmg_tooltipCornerRadius, 0f)
        tooltipDrawable.apply {
            val tooltipColor = arr.getColor(R.styleable.TmgTooltipHelper_tmg_tooltipBackgroundColor, Color.GREEN)
            this.tooltipColor = tooltipColor
            // The paint took its color when the drawable was built and does not follow
            // tooltipColor, so both are set.
            paint.color = tooltipColor
        }
        tooltipDrawable.arrowHeight =
            arr.getDimension(R.styleable.TmgTooltipHelper_tmg_tooltipArrowHeight, 0f)
        tooltipDrawable.arrowWidth =
            arr.getDimension(R.styleable.TmgTooltipHelper_tmg_tooltipArrowWidth, 0f)
        tooltipDrawable.arrowPositionPercent =
            arr.getFloat(R.styleable.TmgTooltipHelper_tmg_tooltipArrowPositionPercent, 0.5f)

        // Only TOP and BOTTOM are taken; any other value keeps the drawable's current
        // arrowGravity.
        arr.getInt(R.styleable.TmgTooltipHelper_tmg_tooltipArrowGravity, Gravity.BOTTOM)
            .let { gravity ->
                when (gravity) {
                    Gravity.TOP, Gravity.BOTTOM -> tooltipDrawable.arrowGravity = gravity
                }
            }

        val shadowRadius = arr.getDimension(R.styleable.TmgTooltipHelper_tmg_tooltipShadowRadius, 0f)
        val shadowColor = arr.getColor(R.styleable.TmgTooltipHelper_tmg_tooltipShadowColor, 0)
        val shadowDx = arr.getDimension(R.styleable.TmgTooltipHelper_tmg_tooltipShadowDx, 0f)
        val shadowDy = arr.getDimension(R.styleable.TmgTooltipHelper_tmg_tooltipShadowDy, 0f)

        tooltipDrawable.let { drawable ->
            drawable.shadowDx = shadowDx
            drawable.shadowDy = shadowDy
        }

        // Each side gets the blur radius minus or plus the offset, so radius 8 and shadowDx 2 give
        // left 6 and right 10, because the shadow shifts toward the right.
        tooltipDrawable.shadowPaddingRect
            .let { shadowPaddingRect ->
                shadowPaddingRect.left = (shadowRadius - shadowDx).toInt()
                shadowPaddingRect.top = (shadowRadius - shadowDy).toInt()
                shadowPaddingRect.right = (shadowRadius + shadowDx).toInt()
                shadowPaddingRect.bottom = (shadowRadius + shadowDy).toInt()
            }

        // Before API 28 only the color is used, by the drawable's own translated shadow fill; from
        // API 28 the paint carries a blurred shadow layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            tooltipDrawable.shadowPaint.color = shadowColor
        } else {
            tooltipDrawable.paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        }
        tooltipDrawable.invalidateSelf()

        val contentPaddingLeft =
            arr.getDimensionPixelSize(R.styleable.TmgTooltipHelper_tmg_tooltipContentPaddingLeft, 0)
        val contentPaddingTop =
            arr.getDimensionPixelSize(R.styleable.TmgTooltipHelper_tmg_tooltipContentPaddingTop, 0)
        val contentPaddingRight =
            arr.getDimensionPixelSize(R.styleable.TmgTooltipHelper_tmg_tooltipContentPaddingRight, 0)
        val contentPaddingBottom =
            arr.getDimensionPixelSize(R.styleable.TmgTooltipHelper_tmg_tooltipContentPaddingBottom, 0)
        tooltipDrawable.contentPaddingRect
            .set(contentPaddingLeft, contentPaddingTop, contentPaddingRight, contentPaddingBottom)
        tooltipDrawable.invalidateSelf()

        // The direction comes from the default locale, not from the view's layout direction.
        tooltipDrawable.isRtl =
            TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != LayoutDirection.LTR

        calculateWidestWord =
            arr.getBoolean(R.styleable.TmgTooltipHelper_tmg_tooltipMaxWordWidth, false)

        // This must stay last, because the array cannot be read after recycling.
        arr.recycle()
    }

}
