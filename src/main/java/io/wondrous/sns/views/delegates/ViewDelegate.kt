package io.wondrous.sns.views.delegates

import android.graphics.Canvas

/**
 * A delegate that provides customization methods of views
 */
abstract class ViewDelegate {

    /**
     * Lifecycle validation of view sizes
     *
     * @param width  Width of view in pixels
     * @param height Height of view in pixels
     */
    open fun onSizeChanged(width: Int, height: Int) {

    }

    /**
     * Called before drawing view based on preferences set in methods [onSizeChanged]
     *
     * @param canvas See as [View.onDraw()][android.view.View.onDraw]
     */
    open fun preDraw(canvas: Canvas) {

    }

    /**
     * Called before drawing view based on preferences set in methods [onSizeChanged]
     *
     * @param canvas See as [View.dispatchDraw()][android.view.View.dispatchDraw]
     */
    open fun dispatchPreDraw(canvas: Canvas) {

    }

    /**
     * Methods that are executed after of drawing view
     *
     * @param canvas See as [View.onDraw()][android.view.View.onDraw]
     */
    open fun postDraw(canvas: Canvas) {

    }

    /**
     * Methods that are executed after of drawing view
     *
     * @param canvas See as [View.dispatchDraw()][android.view.View.dispatchDraw]
     */
    open fun dispatchPostDraw(canvas: Canvas) {

    }

    /**
     * Every hook keeps its empty default body, so this instance draws nothing and holds no state.
     * A single object can therefore be shared wherever a delegate is required but no customization
     * is wanted.
     */
    companion object {

        /**
         * Do nothing
         */
        val noop = object : ViewDelegate() {

        }
    }
}
