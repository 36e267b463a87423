/*
 * Draws a horizontal ruler that scrolls under a fixed centre indicator and turns the scroll offset
 * into a stepped value. Value state centres on currentDistance, the pixel offset of the indicator
 * from minValue. Touch drags change it directly, while a release fling or setCurrentValue drives
 * it through the Scroller, and computeScroll copies the scroller position back on each frame.
 * calculateValue floors the offset to a tick and reports it while moving, and scrollToGradation
 * rounds it to the nearest tick once movement ends. onSizeChanged must run before drawing so that
 * the half width, the visible value range and the gradient exist.
 */
package sns.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import sns.common.ui.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 带尺子功能的滑块
 */
class SnsRulerSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.snsRulerSeekBarStyle, defStyleRes: Int = R.style.Sns_Widget_SnsRulerSeekBar) : View(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * 短刻度线的宽度
     */
    private val shortGradationWidth: Float

    /**
     * 短刻度线的高度
     */
    private val shortGradationHeight: Float

    /**
     * 长刻度线的宽度
     */
    private val longGradationWidth: Float

    /**
     * 长刻度线的高度
     */
    private val longGradationHeight: Float

    /**
     * 是否启用中间指示器
     */
    private var indicatorEnabled = true

    /**
     * 中间指示器的颜色
     */
    private val indicatorColor: Int

    /**
     * 中间指示器的宽度
     */
    private val indicatorWidth: Float

    /**
     * 中间指示器的高度
     */
    private val indicatorHeight: Float

    /**
     * 滑块最小值
     */
    val minValue: Float

    /**
     * 滑块最大值
     */
    val maxValue: Float

    /**
     * 滑块当前值
     */
    var currentValue: Float
        private set

    /**
     * 刻度线颜色
     */
    private val gradationColor: Int

    /**
     * 刻度线间距
     */
    private val gradationSpaceSize: Float

    /**
     * 相邻两条长刻度线之间的刻度数
     */
    private val gradationSize: Int

    /**
     * 线条渐变颜色
     */
    private var gradationGradientColor: IntArray? = null

    /**
     * 线条渐变Shader
     */
    private var gradationGradientShader: LinearGradient? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Animates currentDistance in pixels for flings and setCurrentValue; only the x axis is used.
     */
    private val scroller = Scroller(context)
    /**
     * Supplies the touch slop and fling velocity limits that onTouchEvent checks.
     */
    private val config = ViewConfiguration.get(context)
    /**
     * Multiplies float values into the integer numbers used for tick arithmetic; at 1, fractions
     * are truncated, so a minValue of 2.7 gives minNumber 2.
     */
    private val unitValue = 1f

    /**
     * 滑块最小值转换成整数
     */
    private val minNumber: Int

    /**
     * 滑块最大值转换成整数
     */
    private val maxNumber: Int

    /**
     * 默认滑块每次递增1
     */
    private val numberUnit: Int

    /**
     * 滑块当前已滑动的距离
     */
    private var currentDistance: Float

    /**
     * 滑块滑动最大距离，相当于最大值与最小值的距离
     */
    private val numberRangeDistance: Float

    /**
     * 是否是按住滑动，只有最后离开屏幕才滑动中
     */
    private var isMoved = false

    /**
     * 在屏幕上，滑块一个屏幕范围长度内的数值
     */
    private var widthRangeNumber = 0

    /**
     * Position of the last accepted touch event; a rejected move leaves these unchanged, so before
     * a drag starts the deltas measure from the down point.
     */
    private var lastX = 0
    private var lastY = 0
    /**
     * Width and half width from onSizeChanged; the half width is the x where the indicator sits
     * and where currentDistance maps to currentValue.
     */
    private var lastWidth = 0
    private var lastWidthHalf = 0
    private var lastDownX = 0
    private var velocityTracker: VelocityTracker? = null

    /**
     * 值改变监听器
     */
    private var valueChangeListener: OnValueChangeListener? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SnsRulerSeekBar, defStyleAttr, defStyleRes)
        shortGradationWidth = array.getDimensionOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_shortGradationWidth)
        shortGradationHeight = array.getDimensionOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_shortGradationHeight)
        longGradationHeight = array.getDimensionOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_longGradationHeight)
        longGradationWidth = array.getDimensionOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_longGradationWidth)
        indicatorEnabled = array.getBoolean(R.styleable.SnsRulerSeekBar_sns_rsb_indicatorEnabled, true)
        indicatorColor = array.getColorOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_indicatorColor)
        indicatorWidth = array.getDimensionOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_indicatorWidth)
        indicatorHeight = array.getDimensionOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_indicatorHeight)
        minValue = array.getFloat(R.styleable.SnsRulerSeekBar_sns_rsb_minValue, 0f)
        maxValue = array.getFloat(R.styleable.SnsRulerSeekBar_sns_rsb_maxValue, 100f)
        currentValue = array.getFloat(R.styleable.SnsRulerSeekBar_sns_rsb_currentValue, 50f)
        gradationColor = array.getColorOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_gradationColor)
        val gradationStep = array.getFloat(R.styleable.SnsRulerSeekBar_sns_rsb_gradationStep, 1f)
        gradationSpaceSize = array.getDimensionOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_gradationSpace)
        gradationSize = array.getInt(R.styleable.SnsRulerSeekBar_sns_rsb_gradationSize, 10)
        // The gradient is used only when the start, centre and end colours are all given;
        // otherwise the single gradationColor applies.
        if (array.hasValue(R.styleable.SnsRulerSeekBar_sns_rsb_gradationGradientStartColor) && array.hasValue(R.styleable.SnsRulerSeekBar_sns_rsb_gradationGradientEndColor) && array.hasValue(R.styleable.SnsRulerSeekBar_sns_rsb_gradationGradientCenterColor)) {
            gradationGradientColor = intArrayOf(array.getColorOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_gradationGradientStartColor), array.getColorOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_gradationGradientCenterColor), array.getColorOrThrow(R.styleable.SnsRulerSeekBar_sns_rsb_gradationGradientEndColor))
        }
        array.recycle()
        // Example: min 0, current 50, step 1 and gradationSpace 10px give currentDistance
        // (50-0)/1*10 = 500, and with max 100 a range of 1000. The division is integer division,
        // so an offset that is not on a step is floored to a tick.
        minNumber = (minValue * unitValue).toInt()
        maxNumber = (maxValue * unitValue).toInt()
        val currentNumber = (currentValue * unitValue).toInt()
        numberUnit = (gradationStep * unitValue).toInt()
        currentDistance = (currentNumber - minNumber) / numberUnit * gradationSpaceSize
        numberRangeDistance = (maxNumber - minNumber) / numberUnit * gradationSpaceSize
        if (lastWidth != 0) {
            widthRangeNumber = (lastWidth / gradationSpaceSize * numberUnit).toInt()
        }
    }

    /**
     * 计算出当前移动的数值
     */
    fun calculateValue() {
        // Clamps the offset into [0, range], then floors it to a tick: with gradationSpace 10 and
        // step 1, distance 237 gives position 23 and value minNumber+23. The listener fires and a
        // redraw is requested on every call, including each drag and fling frame.
        currentDistance = min(max(currentDistance, 0f), numberRangeDistance)
        val gradationPosition = (currentDistance / gradationSpaceSize).toInt()
        currentValue = (gradationPosition * numberUnit + minNumber).toFloat() / unitValue
        valueChangeListener?.onValueChanged()
        invalidate()
    }

    override fun computeScroll() {
        // Runs from the draw pass. While the scroller runs, each frame copies its position into
        // currentDistance, and the invalidate in calculateValue schedules the next frame. On the
        // frame where the scroller reaches finalX, the offset is snapped to the nearest tick
        // instead.
        if (scroller.computeScrollOffset()) {
            if (scroller.currX != scroller.finalX) {
                currentDistance = scroller.currX.toFloat()
                calculateValue()
            } else {
                // 滑动到了停止的位置，校准停靠位置
                scrollToGradation()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // 绘制刻度线
        if (gradationGradientShader != null) {
            // A shader set on the paint overrides paint.color, so the gradient takes precedence
            // when present; the indicator branch clears it again.
            paint.shader = gradationGradientShader
        } else {
            paint.color = gradationColor
        }
        paint.strokeCap = Paint.Cap.ROUND
        val drawGradationDistance = numberUnit * 2
        // First tick to draw is the value at the left edge minus two steps of margin, clamped to
        // minNumber and aligned down to a step from minNumber. Example: width 1000, gradationSpace
        // 10, step 1, min 0, currentDistance 500 gives 0 minus 2, clamped to 0, and maxNumberDraw
        // 100+0+2, capped at maxNumber.
        var currentNumber = ((currentDistance - lastWidthHalf) / gradationSpaceSize * numberUnit + minNumber).toInt() - drawGradationDistance
        if (currentNumber < minNumber) {
            currentNumber = minNumber
        }
        currentNumber -= (currentNumber - minNumber) % numberUnit
        var maxNumberDraw = widthRangeNumber + currentNumber + drawGradationDistance
        if (maxNumberDraw > maxNumber) {
            maxNumberDraw = maxNumber
        }
        // x of the first tick: the centre minus how far currentDistance lies past that tick's own
        // offset; in the example above this is 500-(500-0) = 0.
        var drawPositionX = lastWidthHalf - (currentDistance - (currentNumber - minNumber) / numberUnit * gradationSpaceSize)
        val longGradationNumber = numberUnit * gradationSize
        val maxDrawPositionX = lastWidth + longGradationWidth
        // This is the bottom of the content area, not a half height; ticks rise from it, and their
        // lower end is raised by half the stroke width so the round cap stays inside the view.
        val halfHeight = (measuredHeight - paddingBottom).toFloat()
        val shortGradationStopY = halfHeight - shortGradationWidth / 2
        val shortGradationStartY = shortGradationStopY - shortGradationHeight
        val longGradationStopY = halfHeight - longGradationWidth / 2
        val longGradationStartY = longGradationStopY - longGradationHeight
        // Drawing stops at whichever comes first: maxNumberDraw, or passing the right edge plus
        // one long stroke width.
        while (currentNumber <= maxNumberDraw && drawPositionX <= maxDrawPositionX) {
            // Long ticks are chosen by the absolute number, not by the offset from minNumber, so
            // with step 1 and gradationSize 10 they fall on 0, 10, 20 whatever minValue is.
            if (currentNumber % longGradationNumber == 0) {
                paint.strokeWidth = longGradationWidth
                canvas.drawLine(drawPositionX, longGradationStartY, drawPositionX, longGradationStopY, paint)
            } else {
                paint.strokeWidth = shortGradationWidth
                canvas.drawLine(drawPositionX, shortGradationStartY, drawPositionX, shortGradationStopY, paint)
            }
            currentNumber += numberUnit
            drawPositionX += gradationSpaceSize
        }

        // 绘制指针
        if (indicatorEnabled) {
            paint.color = indicatorColor
            paint.shader = null
            paint.strokeWidth = indicatorWidth
            paint.strokeCap = Paint.Cap.ROUND
            // The indicator sits at the horizontal centre, its lower end inset by half its width
            // like the ticks.
            val x = lastWidthHalf.toFloat()
            val y = measuredHeight - paddingBottom.toFloat() - indicatorWidth / 2
            canvas.drawLine(x, y - indicatorHeight, x, y, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is taken from the spec as it is; height ignores the spec and fits the indicator,
        // or the long ticks when the indicator is off, plus vertical padding.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (indicatorEnabled) {
            indicatorHeight + indicatorWidth
        } else {
            longGradationHeight + longGradationWidth
        }
        setMeasuredDimension(width,
            // Height
            (height + paddingTop + paddingBottom).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        lastWidth = w
        lastWidthHalf = w / 2
        // Number of values spanning the width, for example 1000px / 10px * step 1 = 100; onDraw
        // uses it to bound its loop.
        widthRangeNumber = (w / gradationSpaceSize * numberUnit).toInt()
        if (gradationGradientColor != null) {
            // Three colours spread evenly across the width because positions is null; CLAMP
            // extends the end colours beyond it.
            gradationGradientShader = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f, gradationGradientColor!!, null, Shader.TileMode.CLAMP)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // 移动事件：拖动控件滑动游标
                val deltaX = x - lastX
                // A drag is recognised only when horizontal motion dominates and the finger has
                // moved past the touch slop from the down point; until then, returning false keeps
                // lastX and lastY at earlier values, so the deltas keep growing.
                if (!isMoved) {
                    val deltaY = y - lastY
                    // 满足移动距离和方向阈值
                    if (abs(deltaX) < abs(deltaY) || abs(x - lastDownX) < config.scaledTouchSlop) {
                        return false
                    }
                    isMoved = true
                }
                // Moving the finger right lowers the offset, so the ruler follows the finger and
                // smaller values come under the indicator.
                currentDistance += -deltaX.toFloat()
                calculateValue()
            }

            MotionEvent.ACTION_UP -> {
                // 松手事件：放开父容器滑动事件拦截，滑动游标到整数位置
                velocityTracker!!.computeCurrentVelocity(1000, config.scaledMaximumFlingVelocity.toFloat())
                val xVelocity = velocityTracker!!.xVelocity.toInt()
                if (abs(xVelocity) >= config.scaledMinimumFlingVelocity) {
                    // 开启惯性滚动
                    scroller.fling(currentDistance.toInt(), 0, -xVelocity, 0, 0, numberRangeDistance.toInt(), 0, 0)
                    invalidate()
                } else {
                    // 滚动到整数位置
                    scrollToGradation()
                }
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_DOWN -> {
                // 按下事件：禁用父容器滑动事件拦截
                parent.requestDisallowInterceptTouchEvent(true)
                // Stops a running fling or animated scroll so the finger catches the ruler where
                // it is.
                scroller.forceFinished(true)
                lastDownX = x
                isMoved = false
            }
        }
        lastX = x
        lastY = y
        return true
    }

    /**
     * 滑动到目标数值
     */
    fun scrollToGradation() {
        // Rounds to the nearest tick instead of flooring: distance 237 with gradationSpace 10
        // becomes tick 24, so the value is minNumber+24*step and the distance is 240. The result
        // is clamped to [minNumber, maxNumber].
        val iCurrentValue = (currentDistance / gradationSpaceSize).roundToInt()
        val resultNumber = max(minNumber, iCurrentValue * numberUnit + minNumber)
        val correctNumber = min(resultNumber, maxNumber)
        currentDistance = (correctNumber - minNumber) / numberUnit * gradationSpaceSize
        currentValue = correctNumber.toFloat() / unitValue
        valueChangeListener?.onValueChanged()
        invalidate()
    }

    /**
     * 设置当前值
     */
    fun setCurrentValue(currentValue: Float) {
        if (currentValue < minValue || currentValue > maxValue) {
            throw IllegalArgumentException("The currentValue=$currentValue is out of range: [$minValue, $maxValue]")
        }
        if (!scroller.isFinished) {
            scroller.forceFinished(true)
        }
        // currentValue is set at once, but the animated scroll then calls calculateValue on each
        // frame, so it passes through intermediate ticks before settling.
        this.currentValue = currentValue
        val iCurrentValue = (this.currentValue * unitValue).toInt()
        val targetDistance = (iCurrentValue - minNumber) / numberUnit * gradationSpaceSize
        val distance = (targetDistance - currentDistance).toInt()
        // Duration scales with the share of the full range travelled, 2000 ms for all of it:
        // moving 300px in a 1000px range takes 600 ms. postInvalidate starts the computeScroll
        // loop and may be called from a non-UI thread.
        scroller.startScroll(currentDistance.toInt(), 0, distance, abs(distance) * 2000 / numberRangeDistance.toInt())
        postInvalidate()
    }

    /**
     * 设置值改变监听器
     */
    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        valueChangeListener = listener
    }

    /**
     * @suppress
     */
    interface OnValueChangeListener {
        /**
         * 值改变回调
         */
        fun onValueChanged()
    }
}
