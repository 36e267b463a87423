package io.wondrous.sns.views.delegates

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * A delegate that provides rounding of view corners
 */
class RoundClipDelegate(radius: Float = 0F) : ViewDelegate() {

    /**
     * Radius for rounding view corners
     * If the value is not set, then half the height of the view is used.
     */
    var radius = radius

    val path: Path = Path()
    private val rect: RectF = RectF()

    override fun onSizeChanged(width: Int, height: Int) {
        val maxRadius = height / 2F
        // Zero means unset and becomes half the height on the first size change. After that it is
        // kept, so height 40 gives radius 20, which stays 20 if the height later grows to 100.
        if (radius == 0F) radius = maxRadius
        // Clamped to half the height: radius 30 with height 40 gives 20.
        val r = Math.min(radius, maxRadius)

        path.reset()
        rect.set(0F, 0F, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, r, r, Path.Direction.CW)
        path.close()
    }

    override fun preDraw(canvas: Canvas) {
        // Each save here is balanced by the restore in the matching post hook.
        canvas.save()
        canvas.clipPath(path)
    }

    override fun postDraw(canvas: Canvas) {
        canvas.restore()
    }

    override fun dispatchPreDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
    }

    override fun dispatchPostDraw(canvas: Canvas) {
        canvas.restore()
    }
}
