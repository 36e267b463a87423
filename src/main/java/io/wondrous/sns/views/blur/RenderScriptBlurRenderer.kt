/*
 * Blurs on API 31 and later by attaching a RenderEffect to the ImageView itself. No blurred bitmap
 * is ever produced. Both render methods therefore always report AbortBlurException, and only
 * rerender has an effect. rerender never calls either callback.
 */
package io.wondrous.sns.views.blur

import android.graphics.Bitmap
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
internal class RenderScriptBlurRenderer(
    imageView: ImageView,
) : BlurRenderer(imageView) {
    override fun renderBitmap(
        bitmap: Bitmap,
        blur: Boolean,
        radius: Float,
        onSuccess: (bitmap: Bitmap) -> Unit,
        onError: (Throwable) -> Unit
    ) = onError(AbortBlurException)

    override fun renderDrawable(
        drawable: Drawable?,
        blur: Boolean,
        radius: Float,
        onSuccess: (drawable: Drawable) -> Unit,
        onError: (Throwable) -> Unit
    ) = onError(AbortBlurException)

    override fun rerender(
        blur: Boolean,
        radius: Float,
        onSuccess: (bitmap: Bitmap) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // A null effect removes any blur set by an earlier call.
        val renderEffect = if (blur) {
            // The same radius is used on both axes. CLAMP extends edge pixels, so the borders do
            // not fade to transparent.
            RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
        } else {
            null
        }

        imageView.setRenderEffect(renderEffect)
    }
}
