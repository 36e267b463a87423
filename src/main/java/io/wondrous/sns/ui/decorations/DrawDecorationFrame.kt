package io.wondrous.sns.ui.decorations

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

/**
 * Responsible for drawing decoration for current Live Stream, a frame around it.
 *
 * @param frameDrawable a [Drawable] instance which would be drawn
 * @param frameLevel a [Drawable] level
 * @param frameOffset a [Drawable] offset
 *
 * @see [DrawDecorationStrategy]
 */
internal class DrawDecorationFrame(
    val frameDrawable: Drawable?,
    val frameLevel: Int,
    val frameOffset: Int
) : DrawDecorationStrategy {

    override fun drawFrame(child: View, canvas: Canvas) {
        // A null drawable means nothing is drawn for this frame.
        frameDrawable ?: return
        frameDrawable.level = frameLevel
        // Bounds extend past the child by frameOffset on every side, e.g. child 10..110 with
        // offset 4 gives -6..114.
        frameDrawable.setBounds(
            child.left - frameOffset,
            child.top - frameOffset,
            child.right + frameOffset,
            child.bottom + frameOffset
        )
        frameDrawable.draw(canvas)
    }

    /**
     * Plain frames have no label.
     */
    override fun drawLabel(child: View, canvas: Canvas) = Unit
}
