package io.wondrous.sns.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.BuildCompat
import io.wondrous.sns.views.blur.BitmapBlurRenderer
import io.wondrous.sns.views.blur.BlurRenderer
import io.wondrous.sns.views.blur.RenderScriptBlurRenderer
import sns.common.ui.R

/**
 * AppCompatImageView that will (optionally) blur its contents.
 *
 * @see isBlurred
 * @see radius
 */
class BlurrableImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttrs) {

    /**
     * Indicates if the imageview should apply the blur effect to its contents.
     */
    var isBlurred: Boolean = false
        set(value) {
            // Unchanged values skip the re-render. The error callback is empty, so a failed
            // re-render leaves the current image in place.
            if (field != value) {
                field = value
                renderer.rerender(
                        value,
                        radius,
                        { super.setImageBitmap(it) },
                        {}
                )
            }
        }

    /**
     * Blur radius used if [isBlurred] is `true`.
     * Larger numbers will increase the amount of blur. Must be > 0.
     */
    var radius: Float = 30.0f
        set(value) {
            if (field != value) {
                field = value
                renderer.rerender(
                        isBlurred,
                        value,
                        { super.setImageBitmap(it) },
                        {}
                )
            }
        }

    /**
     * The renderer depends on the API level. It is declared before init because the setters called
     * there already use it.
     */
    private val renderer: BlurRenderer = if (BuildCompat.isAtLeastS()) {
        RenderScriptBlurRenderer(this)
    } else {
        BitmapBlurRenderer(this)
    }

    /**
     * The XML defaults (false and 30f) match the field initializers, so a missing attribute
     * triggers no re-render.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BlurrableImageView, defStyleAttrs, 0)
        isBlurred = a.getBoolean(R.styleable.BlurrableImageView_sns_isBlurred, false)
        radius = a.getFloat(R.styleable.BlurrableImageView_sns_blurRadius, 30.0f)
        // The > 0 rule is checked only here, after the setter has already run with the XML value.
        require(radius > 0) { "BlurrableImageView radius must be > 0" }
        // TypedArray must be recycled once all attributes are read.
        a.recycle()
    }

    @SuppressLint("Finalize")
    protected fun finalize() {
        // just in case onDetachedFromWindow never gets called...
        renderer.clean()
    }

    /**
     * Releases renderer resources when the view leaves the window. finalize only covers the case
     * where this never happens.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renderer.clean()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // A null bitmap is dropped, so the current image stays.
        if (bm != null) {
            // on a render error the original bitmap is shown
            renderer.renderBitmap(
                    bm,
                    isBlurred,
                    radius,
                    { super.setImageBitmap(it) },
                    { super.setImageBitmap(bm) }
            )
        }
    }

    /**
     * Null is passed to the renderer as-is, unlike setImageBitmap.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // on a render error the original drawable is shown
        renderer.renderDrawable(
                drawable,
                isBlurred,
                radius,
                { super.setImageDrawable(it) },
                { super.setImageDrawable(drawable) }
        )
    }

    companion object
}
