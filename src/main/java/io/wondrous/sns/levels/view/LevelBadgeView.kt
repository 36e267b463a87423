/*
 * Shows a level badge image through one inner image view, which is created lazily and added during
 * construction. In fill mode, measuring makes that image larger than the frame and shifts it up
 * and to the left by translation. In wrap mode, measuring is left to the default FrameLayout
 * behaviour. Clipping of children and padding is turned off so the oversized, shifted image can
 * draw outside the frame. The layout direction is forced to left-to-right.
 */
package io.wondrous.sns.levels.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import io.wondrous.sns.SnsImageLoader
import kotlin.math.min
import sns.core.R

class LevelBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        const val SIZE_MODE_WRAP = 2
        const val SIZE_MODE_FILL = 1
        const val DEFAULT_FIT_MODE = SIZE_MODE_FILL
        /**
         * Dividing the available size by this ratio makes the image about 1.5 times the smaller
         * side of the frame.
         */
        const val BADGE_IMAGE_SCALE = 0.6666667f
    }

    @IntDef(SIZE_MODE_WRAP, SIZE_MODE_FILL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SizeMode

    private val innerImageView: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                elevation = resources.getDimension(R.dimen.sns_level_badge_elevation)
            }
        }
    }

    /**
     * This single params object is reused by the inner image view and has its size rewritten on
     * every fill-mode measure pass.
     */
    private val imageViewLayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    @SizeMode
    var sizeMode: Int = SIZE_MODE_FILL
        set(value) {
            // Any value other than the two modes throws IllegalStateException; because init sets
            // this from the styled attribute, an unknown XML value fails at inflation.
            check(value == SIZE_MODE_FILL || value == SIZE_MODE_WRAP)
            field = value
            invalidate()
        }

    init {
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR)
        clipChildren = false
        clipToPadding = false

        context.obtainStyledAttributes(attrs, R.styleable.SnsLevelBadgeView).run {
            sizeMode = getInt(R.styleable.SnsLevelBadgeView_sns_badgeFitMode, DEFAULT_FIT_MODE)
            recycle()
        }
        // addViewInLayout attaches the image without requesting a new layout, which suits a view
        // still being constructed.
        addViewInLayout(innerImageView, 0, imageViewLayoutParams)
        if (isInEditMode) {
            innerImageView.setImageResource(R.drawable.sns_levels_badge_placeholder_inset)
        }
    }

    fun loadBadgeImage(loader: SnsImageLoader, url: String?) {
        loader.loadImage(url, innerImageView, SnsImageLoader.Options(SnsImageLoader.Options.Builder()))
    }

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        if (sizeMode == SIZE_MODE_WRAP) {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
        } else {
            if (child == innerImageView) {
                // The smaller side of the parent spec bounds the image. For example, a 90 by 120
                // spec gives maxSize 90, imageSize round(135.0) = 135, and translations of about
                // -36.3 and -18.6.
                val maxSize = min(
                    MeasureSpec.getSize(parentWidthMeasureSpec),
                    MeasureSpec.getSize(parentHeightMeasureSpec)
                )
                // the image is sized larger than the available space
                val imageSize = Math.round(maxSize / BADGE_IMAGE_SCALE)
                imageViewLayoutParams.width = imageSize
                imageViewLayoutParams.height = imageSize
                child?.layoutParams = imageViewLayoutParams

                // shift the image up and to the left, relative to its size
                child?.translationX = -0.26916668f * imageSize
                child?.translationY = -0.1375f * imageSize
                // EXACTLY specs force the child to measure at imageSize, whatever it wants or the
                // parent's limit.
                super.measureChildWithMargins(
                    child,
                    MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY), widthUsed,
                    MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY), heightUsed
                )
            } else {
                super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
            }
        }
    }
}
