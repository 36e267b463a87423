/*
 * Base for objects that blur an ImageView's content. The render methods take a bitmap or drawable
 * and report through onSuccess or onError. rerender reapplies the last input.
 */
package io.wondrous.sns.views.blur

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

internal abstract class BlurRenderer(
    val imageView: ImageView
) {
    /**
     * Subclasses that hold bitmaps or subscriptions override this to release them.
     */
    open fun clean() {
        // By default, do nothing
    }

    abstract fun renderBitmap(
        bitmap: Bitmap,
        blur: Boolean,
        radius: Float,
        onSuccess: (bitmap: Bitmap) -> Unit,
        onError: (Throwable) -> Unit
    )

    abstract fun renderDrawable(
        drawable: Drawable?,
        blur: Boolean,
        radius: Float,
        onSuccess: (drawable: Drawable) -> Unit,
        onError: (Throwable) -> Unit
    )

    abstract fun rerender(
        blur: Boolean,
        radius: Float,
        onSuccess: (bitmap: Bitmap) -> Unit,
        onError: (Throwable) -> Unit
    )
}
