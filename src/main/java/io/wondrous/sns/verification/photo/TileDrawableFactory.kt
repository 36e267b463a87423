package io.wondrous.sns.verification.photo

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Builds a background that repeats a graphic over a view: the graphic is drawn at the given size
 * and tiled in both directions. The tile's bitmap belongs to the view, so it is recycled when the
 * given (view) lifecycle is destroyed.
 */
internal object TileDrawableFactory {

    fun create(
        @DrawableRes graphicResId: Int,
        lifecycle: Lifecycle,
        resources: Resources,
        width: Int,
        height: Int
    ): Drawable {
        val graphic = requireNotNull(ResourcesCompat.getDrawable(resources, graphicResId, null)) {
            "No drawable for resource $graphicResId"
        }
        // A view not laid out yet reports 0 (or less after the inset); one pixel keeps the bitmap valid.
        val tile: Bitmap = graphic.toBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1))
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                tile.recycle()
            }
        })
        return BitmapDrawable(resources, tile).apply {
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }
}
