/*
 * Animates tinted icons rising from the bottom of the view, tilted and fading as they climb.
 * Hearts live in two synchronized lists, near and far, each with its own icons and a cap of
 * maxHearts. addHearts appends one heart, and onLayout passes the view size to each heart. onDraw
 * moves and paints the hearts, drops those marked off screen, and calls invalidate again while any
 * remain, so frames keep coming.
 */
package com.meetme.util.android.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import java.util.Collections
import kotlin.random.Random
import sns.common.ui.R

class HeartView : View {

    val nearHearts = Collections.synchronizedList(ArrayList<Heart>())
    private val nearToRemove = mutableListOf<Heart>()
    /** Icons of the near hearts by type; a type without an icon (or with null) uses REGULAR's. */
    val nearIcons = mutableMapOf<Type, Drawable?>()
    val farHearts = Collections.synchronizedList(ArrayList<Heart>())
    private val farToRemove = mutableListOf<Heart>()
    /** Icons of the far hearts by type; a type without an icon (or with null) uses REGULAR's. */
    val farIcons = mutableMapOf<Type, Drawable?>()

    /**
     * Intrinsic size of the near REGULAR icon, read once at construction; resizeBitmap scales
     * bitmaps to fit it.
     */
    private val drawableHeight: Int
    private val drawableWidth: Int
    /**
     * Applied to the near and far lists separately, so up to twice this many hearts can be shown.
     */
    var maxHearts = 20

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        isClickable = false
        val array = context.obtainStyledAttributes(attrs, R.styleable.HeartView)
        val drawableId = array.getResourceId(R.styleable.HeartView_hv_icon, R.drawable.bc_ic_like)
        maxHearts = array.getInt(R.styleable.HeartView_hv_maxHearts, maxHearts)

        val nearColor = array.getColor(R.styleable.HeartView_hv_nearColor, PURPLE)
        // mutate keeps the near and far color filters from overwriting each other, since both
        // drawables come from the same resource.
        nearIcons[Type.REGULAR] = AppCompatResources.getDrawable(context, drawableId)!!.mutate().apply {
            colorFilter = PorterDuffColorFilter(nearColor, PorterDuff.Mode.SRC_IN)
        }

        val farColor = array.getColor(R.styleable.HeartView_hv_farColor, Color.RED)
        farIcons[Type.REGULAR] = AppCompatResources.getDrawable(context, drawableId)!!.mutate().apply {
            colorFilter = PorterDuffColorFilter(farColor, PorterDuff.Mode.SRC_IN)
        }

        drawableHeight = nearIcons[Type.REGULAR]!!.intrinsicHeight
        drawableWidth = nearIcons[Type.REGULAR]!!.intrinsicWidth

        array.recycle()
    }


    /**
     * Adds one heart to the near or far list, using the icon for type or else the REGULAR one;
     * nothing is added once that list holds maxHearts. With canRemove false the heart returns to
     * the bottom each time it reaches the top.
     */
    fun addHearts(type: Type, canRemove: Boolean, near: Boolean) {
        val hearts = nearHearts

        if (near && hearts.size < maxHearts) {
            val drawable: Drawable = nearIcons[type] ?: nearIcons[Type.REGULAR]!!
            val heart = Heart(this, canRemove, drawable)
            // Before the first layout height and width are 0; onLayout calls setDimensions again
            // for near and far hearts.
            heart.setDimensions(height, width)
            hearts.add(heart)
        } else if (!near) {
            val otherHearts = farHearts
            if (otherHearts.size < maxHearts) {
                val drawable: Drawable = farIcons[type] ?: farIcons[Type.REGULAR]!!
                val heart = Heart(this, canRemove, drawable)
                heart.setDimensions(height, width)
                otherHearts.add(heart)
            }
        }
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val nearHearts = nearHearts

        // Taken before off-screen hearts are dropped, so the frame that removes the last heart
        // still schedules one more draw, which then finds both lists empty and ends the loop.
        val hasHearts = !(nearHearts.size <= 0 && farHearts.size <= 0)

        for (heart in nearHearts) {
            if (!heart.offScreen) {
                heart.onDraw(canvas)
            }
            // Checked again after drawing because Heart.onDraw sets offScreen when a removable
            // heart reaches the top.
            if (heart.offScreen) {
                nearToRemove.add(heart)
            }
        }

        for (heart in farHearts) {
            if (!heart.offScreen) {
                heart.onDraw(canvas)
            }
            if (heart.offScreen) {
                farToRemove.add(heart)
            }
        }

        // Removal waits until after both loops, because removing inside a for loop over the list
        // would throw ConcurrentModificationException.
        nearHearts.removeAll(nearToRemove)
        nearToRemove.clear()
        farHearts.removeAll(farToRemove)
        farToRemove.clear()

        if (hasHearts) invalidate()
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val viewHeight = height
        val viewWidth = width
        for (heart in nearHearts) {
            heart.setDimensions(viewHeight, viewWidth)
        }
        for (heart in farHearts) {
            heart.setDimensions(viewHeight, viewWidth)
        }
    }

    /**
     * Scales bitmap to fit the icon size while keeping its aspect ratio: a 200x100 bitmap and a
     * 40x40 icon give a 40x20 result. If setRectToRect reports failure, the bitmap is stretched to
     * exactly the icon size instead.
     */
    fun resizeBitmap(bitmap: Bitmap): BitmapDrawable {
        val matrix = Matrix()
        val rectToRect = matrix.setRectToRect(
                RectF(0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat()),
                RectF(0F, 0F, drawableWidth.toFloat(), drawableHeight.toFloat()),
                Matrix.ScaleToFit.CENTER)
        val resizedBitmap: Bitmap = if (rectToRect) {
            Bitmap.createBitmap(bitmap,
                    0, 0,
                    bitmap.width, bitmap.height, matrix, true)
        } else {
            Bitmap.createScaledBitmap(bitmap, drawableWidth,
                    drawableHeight, false)
        }
        return BitmapDrawable(resources, resizedBitmap)
    }

    fun setVisible(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
        alpha = if (isVisible) 1f else 0f
    }

    /**
     * Lets every current heart leave at the top instead of looping back; with removeHeartsFromView
     * true both lists are also emptied, so those hearts are no longer drawn.
     */
    fun stopHearts(removeHeartsFromView: Boolean) {
        for (heart in nearHearts) {
            heart.canRemove = true
        }
        for (heart in farHearts) {
            heart.canRemove = true
        }
        if (removeHeartsFromView) {
            farHearts.clear()
            nearHearts.clear()
        }
    }

    class Heart @JvmOverloads constructor(view: View, canRemove: Boolean = true, private val mDrawable: Drawable) {

        var angle = 0f
        var x = 0f
        private var canvasHeight = 0
        private var canvasWidth = 0
        var y = 0f
        private var boundingBoxWidth = 0
        private var boundingBoxHeight = 0
        private var speed: Speed
        private var alpha = 255f
        var canRemove = canRemove
        var offScreen = false

        enum class Speed(val speed: Float) {

            SNAIL(1f), LIGHT(4f), RIDICULOUS(6f), LUDICROUS(8f), PLAID(10f);

            companion object {
                /**
                 * nextInt(10) gives 0 to 9: 0 to 4 pick LIGHT (50%), 5 to 6 RIDICULOUS (20%), 7 to
                 * 8 LUDICROUS (20%) and 9 PLAID (10%); SNAIL is never returned.
                 */
                fun random(): Speed {
                    val speed = PLAID.speed.toInt()
                    val diceRoll = Random.nextInt(speed).toFloat()
                    return when {
                        diceRoll <= LIGHT.speed -> LIGHT
                        diceRoll <= RIDICULOUS.speed -> RIDICULOUS
                        diceRoll <= LUDICROUS.speed -> LUDICROUS
                        else -> PLAID
                    }
                }
            }
        }

        init {
            mDrawable.setBounds(0, 0, mDrawable.intrinsicWidth, mDrawable.intrinsicHeight)
            // This callback makes an AnimationDrawable's frame changes run on the main thread's
            // Handler.
            mDrawable.callback = HandlerCallback(Handler(Looper.getMainLooper()))
            if (mDrawable is AnimationDrawable) mDrawable.start()
            speed = Speed.random()
            generateRandomHeartAngleAndSpeed()
            moveHeartToRandomHorizontalPosition()
            moveHeartToBottomOfCanvas()
        }

        /**
         * Picks a tilt of -45 to 45 degrees and a new speed, then sizes the box the rotated icon
         * covers: width = w|cos| + h|sin| and height = w|sin| + h|cos|, rounded up. A 40x40 icon
         * at 45 degrees gives 57x57.
         */
        fun generateRandomHeartAngleAndSpeed() {
            angle = (Random.nextInt(91) - 45).toFloat()
            val angleInRadians = Math.toRadians(angle.toDouble())
            speed = Speed.random()
            boundingBoxWidth = Math.ceil(mDrawable.intrinsicWidth * Math.abs(Math.cos(angleInRadians)) + mDrawable.intrinsicHeight * Math.abs(Math.sin(angleInRadians))).toInt()
            boundingBoxHeight = Math.ceil(mDrawable.intrinsicWidth * Math.abs(Math.sin(angleInRadians)) + mDrawable.intrinsicHeight * Math.abs(Math.cos(angleInRadians))).toInt()
        }

        /**
         * Puts the icon one icon height above the bottom, shifted by the rotated box's extra
         * height. With a canvas 1000 high, an icon 40 high and a box 57 high, y is 977 for a
         * negative angle, 952 for a positive one and 960 at zero.
         */
        fun moveHeartToBottomOfCanvas() {
            val heightBuffer = boundingBoxHeight - mDrawable.intrinsicHeight
            y = (canvasHeight - mDrawable.intrinsicHeight).toFloat()
            when {
                angle < 0 ->
                    y += heightBuffer.toFloat()
                angle > 0 ->
                    y -= (heightBuffer / 2).toFloat()
            }
            mDrawable.setVisible(true, true)
        }

        /**
         * Chooses x so the rotated box stays inside the width. For a canvas 1000 wide, an icon 40
         * wide and a box 57 wide, the buffer is 17 and the space 927, so x falls between 17 and
         * 943, and 943 + 57 = 1000.
         */
        fun moveHeartToRandomHorizontalPosition() {
            val widthBuffer = boundingBoxWidth - mDrawable.intrinsicWidth
            val possibleSpace = canvasWidth - boundingBoxWidth - widthBuffer + 1
            val randomX = Random.nextDouble()
            x = ((randomX * possibleSpace).toInt() + widthBuffer).toFloat()
        }

        fun onDraw(canvas: Canvas) {
            // Reaching within one icon height of the top either ends a removable heart, which is
            // still drawn this frame, or gives a looping one a new angle, speed and place at the
            // bottom.
            if (y <= mDrawable.intrinsicHeight) {
                if (canRemove) {
                    offScreen = true
                    mDrawable.setVisible(false, true)
                } else {
                    generateRandomHeartAngleAndSpeed()
                    moveHeartToBottomOfCanvas()
                    moveHeartToRandomHorizontalPosition()
                }
            }
            // Alpha then works out to 255 * y / canvasHeight, so the icon fades as it rises: on a
            // canvas 1000 high, y = 500 gives 127.
            y -= speed.speed

            // This is where the fade out will happen.
            alpha = (255 / (canvasHeight / y))
            val saveCount = canvas.save()
            canvas.translate(x, y)
            canvas.rotate(angle)
            mDrawable.alpha = alpha.toInt()
            mDrawable.draw(canvas)
            canvas.restoreToCount(saveCount)
        }

        fun setDimensions(height: Int, width: Int) {
            var dimensionsChanged = false
            if (height != canvasHeight || width != canvasWidth) {
                dimensionsChanged = true
            }
            canvasHeight = height
            canvasWidth = width
            if (dimensionsChanged) {
                moveHeartToRandomHorizontalPosition()
                moveHeartToBottomOfCanvas()
            }
        }

        internal class HandlerCallback(private val mHandler: Handler) : Drawable.Callback {
            /**
             * Left empty: HeartView keeps calling invalidate while hearts exist, so new frames are
             * picked up on the next draw.
             */
            override fun invalidateDrawable(drawable: Drawable) {}
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                val delay = `when` - SystemClock.uptimeMillis()
                mHandler.postDelayed(what, delay)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                mHandler.removeCallbacks(what)
            }

        }

    }

    enum class Type {
        REGULAR,
        SUBSCRIBER
    }

    companion object {
        @JvmField
        val PURPLE = Color.argb(255, 75, 0, 130)
    }

}
