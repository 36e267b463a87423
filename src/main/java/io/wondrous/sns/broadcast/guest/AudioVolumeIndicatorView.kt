package io.wondrous.sns.broadcast.guest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.meetme.util.android.FloatProperty
import io.wondrous.sns.util.SnsTheme
import kotlin.math.PI
import kotlin.math.sin
import sns.core.R

/**
 * Fills a vertical capsule from the bottom in proportion to volumeLevel, using a bottom circle
 * segment, a middle rectangle and a top segment.
 */
class AudioVolumeIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Exposes volumeLevel as a named float property so it can be animated.
         */
        @JvmField
        val VOLUME_LEVEL: FloatProperty<AudioVolumeIndicatorView> =
                object : FloatProperty<AudioVolumeIndicatorView>("volumeLevel") {
                    override fun get(host: AudioVolumeIndicatorView): Float? {
                        return host.volumeLevel
                    }

                    override fun setValue(host: AudioVolumeIndicatorView, value: Float) {
                        host.volumeLevel = value
                    }
                }
    }

    private val paint = Paint()

    private val topPath = Path()
    private val bottomPath = Path()

    // In the following. 'Segment' simply means part of circle's area that looks like an ice cream cone.
    // 'Full segment' means the whole area of circle
    /**
     * Half of a circle area that any [AudioVolumeIndicatorView]  has in terms of width
     */
    private var halfCircleArea = 0f
    /**
     * How much area of a circle this [AudioVolumeIndicatorView] can fill.
     *
     * In terms of geometry this total area consists of
     * * a segment of circle, same width as this view
     * * a rectangle, lengths of sides of which are this view's width and height
     * * another segment of circle with the same width as this view
     */
    private var totalArea = 0f
    /**
     * Current volume level in terms of circle's area that will be painted
     */
    private var levelArea = 0f

    private var isDrawingsLoaded = false

    private val topRect = RectF()
    private val middleRect = RectF()
    private val bottomRect = RectF()
    private var isDrawTopSegment = false
    private var isDrawMiddleRect = false
    private var isDrawBottomSegment = false

    /**
     * Clamped to 0..1. Before the first accepted layout only the value is stored, and paths are
     * rebuilt on the next set, not by onLayout.
     */
    var volumeLevel = 0f
        set(value) {
            field = when {
                value > 1f -> 1f
                value < 0f -> 0f
                else -> value
            }

            if (!isDrawingsLoaded) return

            levelArea = field * totalArea

            if (levelArea > 0) {
                val bottomSegmentAngle = getCentralAngleForSegmentArea(levelArea)
                bottomPath.reset()
                bottomPath.arcTo(bottomRect, (180 - bottomSegmentAngle) / 2, bottomSegmentAngle)
                bottomPath.close()
                isDrawBottomSegment = true
            } else {
                isDrawBottomSegment = false
            }

            // The rectangle appears only once the bottom half-circle is full.
            if (levelArea > halfCircleArea) {
                middleRect.top = getMiddleRectangleTop()
                isDrawMiddleRect = true
            } else {
                isDrawMiddleRect = false
            }

            // The top segment starts only once the area exceeds the bottom half-circle plus the
            // rectangle.
            if (levelArea > totalArea - halfCircleArea) {
                topPath.reset()
                if (levelArea < totalArea) {
                    // This angle is zero or negative. When the unfilled area is half of
                    // halfCircleArea, 130° gives -25°, so both arcs sweep backwards toward the
                    // left line.
                    val topSegmentAngle = (getCentralAngleForSegmentArea(totalArea - levelArea) - 180) / 2
                    val leftLineLength =
                        (width * sin(-topSegmentAngle.toDouble() * PI / 180))
                            .toFloat()
                    topPath.arcTo(topRect, 0f, topSegmentAngle.toFloat())
                    topPath.rLineTo(-leftLineLength, 0f)
                    topPath.arcTo(topRect, -topSegmentAngle.toFloat() - 180, topSegmentAngle.toFloat())
                } else {
                    topPath.arcTo(topRect, 0f, -180f)
                }
                topPath.close()
                isDrawTopSegment = true
            } else {
                isDrawTopSegment = false
            }

            invalidate()
        }

    init {
        paint.color = ContextCompat.getColor(
                context,
                SnsTheme.resolveAttribute(
                        context,
                        R.attr.snsBroadcastMultiGuestAudioVolumeIndicatorColor
                ).resourceId
        )
        paint.style = Paint.Style.FILL
    }

    /**
     * Returns vertical position where rectangle top border has to be positioned
     */
    private fun getMiddleRectangleTop() = when {
        // Above the bottom half-circle, the top rises by the extra area divided by width. For
        // example, height 100, width 40 and an extra 400 give 100 - 20 - 10 = 70.
        levelArea <= halfCircleArea -> 0f
        levelArea >= totalArea - halfCircleArea -> (width / 2).toFloat()
        else -> (height - width / 2 - (levelArea - halfCircleArea) / width)
    }

    fun getCentralAngleForSegmentArea(area: Float): Float {
        return when {
            area >= halfCircleArea -> 180f
            // Linear approximation by area ratio: 0.5 gives 130° and 0.05 gives 56.5°; a ratio of
            // 0.01 or less gives 0°.
            area / halfCircleArea > 0.1f -> (180 - (1 - area / halfCircleArea) * 100)
            area / halfCircleArea > 0.01f -> (180 - (1 - area / halfCircleArea) * 130)
            else -> 0f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isDrawingsLoaded) {
            return
        }

        if (isDrawBottomSegment) {
            canvas.drawPath(bottomPath, paint)
        }
        if (isDrawMiddleRect) {
            canvas.drawRect(middleRect, paint)
        }
        if (isDrawTopSegment) {
            canvas.drawPath(topPath, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A zero width or a view wider than tall is skipped; isDrawingsLoaded then stays false and
        // nothing is drawn.
        if (width <= 0 || width > height) {
            return
        }

        // Width 40 and height 100 give about 628 here, a rectangle of 2400, and a total of about
        // 3657.
        halfCircleArea = (width * width * PI / 8).toFloat()
        val rectangleArea = (height - width) * width
        totalArea = halfCircleArea * 2 + rectangleArea

        bottomRect.top = (height - width).toFloat()
        bottomRect.right = width.toFloat()
        bottomRect.bottom = height.toFloat()

        middleRect.right = width.toFloat()
        middleRect.bottom = (height - width / 2).toFloat()

        topRect.right = width.toFloat()
        topRect.bottom = width.toFloat()

        isDrawingsLoaded = true
    }
}
