/*
 * Implements the decoration strategy with both draw calls doing nothing, for items that get no
 * decoration.
 */
package io.wondrous.sns.ui.decorations

import android.graphics.Canvas
import android.view.View

class NoDecorStrategy : DrawDecorationStrategy {

    override fun drawFrame(child: View, canvas: Canvas) = Unit

    override fun drawLabel(child: View, canvas: Canvas) = Unit
}
