/*
 * Shows an image that can be dragged and pinch-scaled behind a portrait (3:4) or square crop
 * frame, and turns the framed area into a pixel Rect of the bitmap. A setImage call loads the
 * bitmap and zeroes the displayed size, so the next onDraw fits the image to the frame. Touch
 * events then change imagePosition, imageWidth and imageHeight, and after each change a boundary
 * check keeps the image covering the frame. getCropRect maps that on-screen placement back to
 * bitmap pixels. It remembers a portrait crop, and in square mode onDraw cuts the bitmap down to
 * that crop, so the square crop is taken from inside it.
 */
package com.rensavik.commons.feature.photo.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.rensavik.commons.R
import com.rensavik.commons.extensions.debug

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sqrt

class PhotoCropperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IPhotoCropperView {
    /**
     * Top-left corner in view pixels where the scaled image is drawn; the boundary checks keep it
     * at or above and left of the frame's top-left corner.
     */
    var imagePosition = Point(0, 0)
    /**
     * Snapshot of imagePosition taken when a drag or pinch begins; gesture offsets are added to it
     * rather than to the live position, so rounding does not build up across move events.
     */
    var imagePositionBefore = Point(0, 0)
    /**
     * Gap in view pixels between the view edges and the frame; 10.5% of the width in portrait
     * mode, and equal to squareFrameBorder in square mode.
     */
    private var frameBorder = 0F
    private var squareFrameBorder = 0F
    /**
     * Radius in pixels of the white rounded outline drawn around the frame.
     */
    private val corner = 32F
    var bitmap: Bitmap? = null
    /**
     * Drawable resource that onDraw decodes while bitmap is null.
     */
    var bitmapResId: Int? = null
    private var squareFrame: Bitmap? = null
    private var rectFrame: Bitmap? = null
    private var rectFrameWidth = 0f
    private var rectFrameHeight = 0f
    private var squareFrameSize = 0F
    /**
     * Frame width over height; getPortraitResult passes it on, and getCropRect derives the height
     * as width / 0.75, which is 4/3 of the width.
     */
    private val rectAspectRatio = 3F / 4F
    /**
     * Displayed size of the image in view pixels, not the bitmap's own size; a zero in either
     * dimension tells onDraw to redo the initial fit.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Bitmap width over height, fixed when the fit is computed so that pinch scaling keeps the
     * aspect ratio.
     */
    private var imageRatio = 0.0
    var frameType: PhotoCropperFrameType = PhotoCropperFrameType.PORTRAIT


    private val paint = Paint()

    private val whitePaint = Paint().apply {
        strokeWidth = 4F
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    private val framePaint = Paint().apply {
        // Partly transparent (175 of 255), so the image stays visible through the frame overlay
        // bitmap.
        alpha = 175
    }

    private val blackPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }

    override var hideCropFrame = false

    init {
        setBackgroundColor(Color.BLACK)
        debug(this, "init", false)
    }

    /**
     * Returns the portrait frame as fractions of the displayed image, packed into a RectF. left
     * and top are the frame's offset from the image corner, right is the frame width, and bottom
     * carries the 3:4 ratio instead of an edge. With border 105, view width 1000, image x −250 and
     * image width 1105, left is 355/1105 ≈ 0.32 and right is 790/1105 ≈ 0.71.
     */
    private fun getPortraitResult(): RectF {
        val x = abs(imagePosition.x - frameBorder) / imageWidth
        val y = abs(imagePosition.y - frameBorder) / imageHeight
        val r = (this.width - frameBorder * 2) / imageWidth
        val b = rectAspectRatio
        return RectF(x, y, r, b)
    }

    private fun getRatioResult(): RectF {
        return when (frameType) {
            PhotoCropperFrameType.PORTRAIT -> getPortraitResult()
            PhotoCropperFrameType.SQUARE -> getSquareResult()
        }
    }

    /**
     * Same packing as getPortraitResult for the square frame; bottom is 1, so the crop height
     * equals its width.
     */
    private fun getSquareResult(): RectF {
        val x = abs(imagePosition.x - squareFrameBorder) / imageWidth
        val y = abs(imagePosition.y - squareFrameBorder) / imageHeight
        val r = (this.width - squareFrameBorder * 2) / imageWidth
        val b = 1F
        return RectF(x, y, r, b)
    }

    /**
     * Last portrait crop in bitmap pixels; onDraw cuts the square-mode bitmap to it, and
     * getCropRect offsets square crops by its corner.
     */
    private var portraitRect: Rect? = null
    /**
     * Scales the fractions to the current bitmap's pixels; the displayed image keeps the bitmap's
     * aspect ratio, so the same fractions hold at bitmap scale. Returns null when no bitmap is
     * loaded.
     */
    override fun getCropRect(): Rect? {
        bitmap?.let {
            val bitmapWidth = it.width
            val bitmapHeight = it.height
            val ratio = getRatioResult()
            val left = bitmapWidth * ratio.left // Coordinate.
            val top = bitmapHeight * ratio.top // Coordinate.
            // Width is floored first and height is derived from it through the ratio, so the crop
            // keeps the frame shape. For example, a 1000×1200 bitmap with left 0.1, top 0.1 and
            // right 0.9 in portrait starts at 900×1200, whose bottom edge reaches 1320; the loop
            // trims it to 810×1080.
            var width = floor(bitmapWidth * ratio.right)
            var height = floor(width / ratio.bottom)

            // Shrink the crop until it fits inside the bitmap.
            while (left + width > bitmapWidth || top + height > bitmapHeight) {
                width -= 1
                height = floor(width / ratio.bottom)
            }

            // Despite their names, w and h hold the right and bottom edges, which is what Rect
            // expects.
            val l = left.toInt()
            val t = top.toInt()
            val w = (left + width).toInt()
            val h = (top + height).toInt()
            val rect = when (frameType) {
                PhotoCropperFrameType.PORTRAIT -> Rect(l, t, w, h)
                // In square mode the bitmap is the portrait crop that onDraw cut out, so adding
                // portraitRect's corner maps the square back into the earlier image's pixels;
                // without a stored portrait crop, the rect stays relative to the bitmap itself.
                PhotoCropperFrameType.SQUARE -> {
                    portraitRect?.let {
                        Rect(it.left + l, it.top + t, it.left + w, it.top + h)
                    } ?: Rect(l, t, w, h)
                }
            }

            // Only portrait results are remembered, so square mode builds on the most recent
            // portrait crop.
            if (frameType == PhotoCropperFrameType.PORTRAIT) {
                portraitRect = rect
            }

            return rect
        }
        return null
    }

    /**
     * Clamps imagePosition so the image keeps covering the portrait frame: its right and bottom
     * edges may not move inside the frame's edges, and its left and top edges may not move past
     * the frame's left and top. The left and top checks run last, so they win when the image is
     * smaller than the frame. With view width 1000, border 105 and image width 1105, x stays
     * between −210 and 105.
     */
    fun checkReckBoundaries() {
        val imgRight = imagePosition.x + imageWidth
        val imgBottom = imagePosition.y + imageHeight
        if (imgRight < this.width - frameBorder) {
            imagePosition.x = (this.width - frameBorder - imageWidth).toInt()
        }
        if (imgBottom < frameBorder + rectFrameHeight) {
            imagePosition.y = (frameBorder + rectFrameHeight - imageHeight).toInt()
        }
        if (imagePosition.x > frameBorder) {
            imagePosition.x = frameBorder.toInt()
        }
        if (imagePosition.y > frameBorder) {
            imagePosition.y = frameBorder.toInt()
        }

    }

    /**
     * Square counterpart of checkReckBoundaries; the frame sits in the top width×width area, so
     * its bottom edge is width − squareFrameBorder, the same value as its right edge.
     */
    fun checkSquareBoundaries() {
        val imgRight = imagePosition.x + imageWidth
        val imgBottom = imagePosition.y + imageHeight
        if (imgRight < this.width - squareFrameBorder) {
            imagePosition.x = (this.width - squareFrameBorder - imageWidth).toInt()
        }
        if (imgBottom < this.width - squareFrameBorder) {
            imagePosition.y = (this.width - squareFrameBorder - imageHeight).toInt()
        }
        if (imagePosition.x > squareFrameBorder) {
            imagePosition.x = squareFrameBorder.toInt()
        }
        if (imagePosition.y > squareFrameBorder) {
            imagePosition.y = squareFrameBorder.toInt()
        }

    }

    /**
     * The lint warning is suppressed here; decoding and fitting run only while their cached values
     * are missing, but the drawing Rects are created on every draw.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bitmapResId?.let {
            // Decoding runs only while bitmap is null, so it happens once after each
            // setImage(resId) call.
            if (bitmap == null) {
                // Read the bounds first to pick a sample size, then decode.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeResource(resources, it, options)
                options.inSampleSize = BitmapHelper.calculateInSampleSize(options)
                options.inJustDecodeBounds = false
                bitmap = BitmapFactory.decodeResource(resources, it, options)
            }
        }

        // Square mode works on a copy cut to the last portrait crop, and a null bitmapRect means
        // the copy has not yet been made for the current image. The copy replaces bitmap, so later
        // fits and crops in either mode use it until a setImage call loads a new image.
        if (frameType == PhotoCropperFrameType.SQUARE && bitmapRect == null) {
            portraitRect?.let {
                bitmap?.let {
                    bitmapRect = Bitmap.createBitmap(
                        it, portraitRect!!.left, portraitRect!!.top,
                        portraitRect!!.right - portraitRect!!.left,
                        portraitRect!!.bottom - portraitRect!!.top
                    )
                    bitmap = bitmapRect
                }
            }
        }

        bitmap?.let {
            // setAspectRatio zeroes these sizes; the fit below then runs once, and after that the
            // gestures control size and position.
            if (imageWidth == 0 || imageHeight == 0) {
                when (frameType) {
                    PhotoCropperFrameType.PORTRAIT -> {
                        frameType = PhotoCropperFrameType.PORTRAIT
                        rectFrame = BitmapFactory.decodeResource(resources, R.drawable.frame_3x4)
                        // With a view 1000 pixels wide, the border is 105, the frame is 790 wide
                        // and about 1053 tall, and the frame band including both borders is about
                        // 1263 tall.
                        frameBorder = this.width * 0.105F
                        rectFrameWidth = width - frameBorder * 2
                        rectFrameHeight = rectFrameWidth / (rectAspectRatio)
                        imageWidth = it.width
                        imageHeight = it.height
                        imageRatio = imageWidth.toDouble() / imageHeight.toDouble()

                        // Wide images start at view width and grow, keeping their ratio, until
                        // they are as tall as the frame plus both borders. A 4:3 image at width
                        // 1000 grows from 1000×750 to about 1685×1264 and is centred at x −342.
                        if (imageWidth >= imageHeight) {
                            imageWidth = this.width
                            imageHeight = (imageWidth / imageRatio).toInt()
                            while (imageHeight < rectFrameHeight + frameBorder * 2) {
                                imageHeight += 1
                                imageWidth = (imageHeight * imageRatio).toInt()
                            }
                            imagePosition.x = (this.width - imageWidth) / 2
                            imagePosition.y = 0;
                        } else {
                            // Taller images grow until their width reaches view width plus one
                            // border and their height spans the frame plus both borders. A 3:4
                            // image at width 1000 ends at 1105×1473, centred on the frame at y −104.
                            imageHeight = this.width
                            imageWidth = (imageHeight * imageRatio).toInt()
                            while (imageWidth < this.width + 1 * frameBorder || imageHeight < rectFrameHeight + frameBorder * 2) {
                                imageWidth += 1
                                imageHeight = (imageWidth / imageRatio).toInt()
                            }
                            imagePosition.x = 0
                            // Centres the image vertically on the frame band; y becomes negative
                            // when the image is taller than the band.
                            imagePosition.y = ((rectFrameHeight + frameBorder * 2 - imageHeight) / 2).toInt()
                        }
                    }
                    PhotoCropperFrameType.SQUARE -> {
                        frameType = PhotoCropperFrameType.SQUARE
                        squareFrame = BitmapFactory.decodeResource(resources, R.drawable.frame_1x1)
                        // With a 1000-pixel view, the border is 100 and the square frame is 800;
                        // frameBorder takes the same value so that the rectFrameWidth update below
                        // matches.
                        squareFrameBorder = this.width * 0.1F
                        frameBorder = squareFrameBorder
                        squareFrameSize = width - squareFrameBorder * 2
                        imageWidth = it.width
                        imageHeight = it.height
                        imageRatio = imageWidth.toDouble() / imageHeight.toDouble()

                        // Both branches grow the image until its shorter side reaches view width
                        // plus one border (1100 for a 1000-pixel view), then centre its longer
                        // side on the square area.
                        if (imageWidth >= imageHeight) {
                            imageWidth = this.width
                            imageHeight = (imageWidth / imageRatio).toInt()
                            while (imageHeight < this.width + 1 * squareFrameBorder) {
                                imageHeight += 1
                                imageWidth = (imageHeight * imageRatio).toInt()
                            }
                            imagePosition.x = (this.width - imageWidth) / 2
                            imagePosition.y = 0;
                        } else {
                            imageHeight = this.width
                            imageWidth = (imageHeight * imageRatio).toInt()
                            while (imageWidth < this.width + 1 * squareFrameBorder) {
                                imageWidth += 1
                                imageHeight = (imageWidth / imageRatio).toInt()
                            }
                            imagePosition.x = 0
                            imagePosition.y = (this.width - imageHeight) / 2
                        }
                    }
                }
                // Keeps rectFrameWidth in step with whichever border was just chosen.
                rectFrameWidth = width - frameBorder * 2
            }
            // The whole bitmap is stretched into the displayed rectangle, so imageWidth and
            // imageHeight set the on-screen scale.
            canvas.drawBitmap(
                it,
                Rect(0, 0, it.width, it.height),
                Rect(
                    imagePosition.x,
                    imagePosition.y,
                    imagePosition.x + imageWidth,
                    imagePosition.y + imageHeight
                ),
                paint
            )
        }

        // The frame layer is drawn over the image: a white rounded outline, then the frame bitmap
        // scaled over the frame band, then black fill from the band's bottom to the view's bottom,
        // so no part of the image shows below the band.
        if (!hideCropFrame) {
            when (frameType) {
                PhotoCropperFrameType.SQUARE -> {

                    canvas.drawRoundRect(
                        RectF(
                            squareFrameBorder,
                            squareFrameBorder,
                            this.width - squareFrameBorder,
                            this.width - squareFrameBorder
                        ), corner, corner, whitePaint
                    )
                    squareFrame?.let {
                        canvas.drawBitmap(
                            it,
                            Rect(0, 0, it.width, it.height),
                            Rect(0, 0, this.width, this.width),
                            framePaint
                        );
                    }
                    canvas.drawRect(
                        RectF(0F, this.width.toFloat(), this.width.toFloat(), this.height.toFloat()),
                        blackPaint
                    )
                }
                PhotoCropperFrameType.PORTRAIT -> {
                    canvas.drawRoundRect(
                        RectF(
                            frameBorder,
                            frameBorder,
                            this.width - frameBorder,
                            frameBorder + rectFrameHeight
                        ), corner, corner, whitePaint
                    )
                    rectFrame?.let {
                        canvas.drawBitmap(
                            it,
                            Rect(0, 0, it.width, it.height),
                            Rect(
                                0,
                                0,
                                this.width,
                                (2 * frameBorder + rectFrameHeight).toInt()
                            ),
                            framePaint
                        );
                    }
                    canvas.drawRect(
                        RectF(
                            0F,
                            frameBorder + rectFrameHeight + frameBorder,
                            this.width.toFloat(),
                            this.height.toFloat()
                        ),
                        blackPaint
                    )
                }
            }

        }
    }

    /**
     * Touch point where the current one-finger drag began.
     */
    private var moveStart = Point(0, 0)
    private var isMoving = false

    /**
     * Pinch state captured at ACTION_POINTER_DOWN; each move is measured against these start
     * values, not against the previous event.
     */
    private var scalePointStart0 = Point(0, 0)
    private var scalePointStart1 = Point(0, 0)
    private var scaleDistanceStart = 0.0
    private var imageWidthBefore = 0

    private var isScaling = false

    /**
     * One pointer pans the image and two pointers scale and pan it; events with more pointers
     * change nothing. Every event returns true, so the view keeps receiving the rest of each
     * gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val pointerCount = event!!.pointerCount
        if (pointerCount <= 2) {
            if (pointerCount == 1) {
                val x = event.x
                val y = event.y
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isMoving = true
                        moveStart = Point(x.toInt(), y.toInt())
                        imagePositionBefore = Point(imagePosition.x, imagePosition.y)
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        isMoving = false
                        return true
                    }
                    // The image moves by the finger's offset from the touch-down point; that
                    // offset is applied to the snapshot and the result is then clamped to the
                    // frame.
                    MotionEvent.ACTION_MOVE -> {
                        if (isMoving) {
                            val point = Point(x.toInt(), y.toInt())
                            val deltaX = point.x - moveStart.x
                            val deltaY = point.y - moveStart.y

                            imagePosition.x = deltaX + imagePositionBefore.x
                            imagePosition.y = deltaY + imagePositionBefore.y

                            when (frameType) {
                                PhotoCropperFrameType.PORTRAIT -> checkReckBoundaries()
                                PhotoCropperFrameType.SQUARE -> checkSquareBoundaries()
                            }

                            postInvalidate()
                            return true
                        }
                    }
                }
            } else {
                // A second finger ends any drag; only pointers 0 and 1 are read for the pinch.
                isMoving = false
                val firstX = event.getX(0).toInt()
                val firstY = event.getY(0).toInt()
                val secondX = event.getX(1).toInt()
                val secondY = event.getY(1).toInt()

                for (i in 0 until pointerCount) {
                    val x = event.getX(i)
                    val y = event.getY(i)
                    val id = event.getPointerId(i)
                    when (event.actionMasked) {
                        MotionEvent.ACTION_MOVE -> {
                            if (isScaling) {
                                val point0 = Point(firstX, firstY)
                                val point1 = Point(secondX, secondY)
                                val distance =
                                    sqrt((point0.x - point1.x).toDouble().pow(2.0) + (point0.y - point1.y).toDouble().pow(2.0))

                                // Dividing by 0.5 doubles the change in finger spread: moving the
                                // fingers 100 pixels further apart makes the image 200 pixels
                                // wider.
                                val percentScale = 0.5f
                                val bit = (distance - scaleDistanceStart) / percentScale

                                val deltaX = firstX - scalePointStart0.x
                                val deltaX2 = secondX - scalePointStart1.x
                                val deltaY = firstY - scalePointStart0.y
                                val deltaY2 = secondY - scalePointStart1.y


                                val size = when (frameType) {
                                    PhotoCropperFrameType.SQUARE -> {
                                        arrayOf(squareFrameSize, squareFrameSize)

                                    }
                                    PhotoCropperFrameType.PORTRAIT -> {
                                        arrayOf(
                                            rectFrameWidth,
                                            rectFrameHeight
                                        )
                                    }
                                }

                                val minWidth = size[0]
                                val minHeight = size[1]

                                // Height follows from the ratio, and the new size is taken only if
                                // it still covers the frame in both dimensions.
                                val desWidth = imageWidthBefore + bit.toInt()
                                val desHeight = (desWidth / imageRatio).toInt()

                                if (desWidth >= minWidth && desHeight >= minHeight) {
                                    imageWidth = desWidth.toInt()
                                    imageHeight = desHeight.toInt()

                                    // Moving the corner back by half the width growth keeps the
                                    // horizontal centre in place; the movements of both fingers
                                    // since the pinch began are added as panning.
                                    imagePosition.x =
                                        deltaX + deltaX2 + (imagePositionBefore.x - (bit / 2.0).toInt())
                                    imagePosition.y =
                                        deltaY + deltaY2 + (imagePositionBefore.y - (bit / 2.0).toInt())
                                } else if (deltaY * deltaY2 > 0) {
                                    // When the new size would be too small, the pinch only pans:
                                    // vertically if both fingers moved the same way on y (the
                                    // product of their offsets is positive), otherwise
                                    // horizontally if they agree on x.
                                    imagePosition.y = deltaY + deltaY2 + imagePositionBefore.y
                                } else if (deltaX * deltaX2 > 0) {
                                    imagePosition.x = deltaX + deltaX2 + imagePositionBefore.x
                                }

                                when (frameType) {
                                    PhotoCropperFrameType.PORTRAIT -> checkReckBoundaries()
                                    PhotoCropperFrameType.SQUARE -> checkSquareBoundaries()
                                }

                                postInvalidate()
                            }
                        }
                        // Lifting either finger ends the pinch; a remaining finger does not start
                        // dragging again until a new ACTION_DOWN.
                        MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                            isMoving = false
                            isScaling = false
                        }
                        // Records the start distance, both start points, the position and the
                        // width that ACTION_MOVE measures against.
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            isScaling = true
                            imagePositionBefore = Point(imagePosition.x, imagePosition.y)
                            val point0 = Point(firstX, firstY)
                            val point1 = Point(secondX, secondY)
                            scaleDistanceStart =
                                sqrt((point0.x - point1.x).toDouble().pow(2.0) + (point0.y - point1.y).toDouble().pow(2.0))
                            scalePointStart0 = Point(firstX, firstY)
                            scalePointStart1 = Point(secondX, secondY)
                            imageWidthBefore = imageWidth
                            postInvalidate()
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Zeroing the displayed size makes the next onDraw redo the initial fit for the new frame
     * type.
     */
    override fun setAspectRatio(frameType: PhotoCropperFrameType) {
        this.frameType = frameType
        imageWidth = 0
        imageHeight = 0
        invalidate()
    }

    /**
     * Each setImage variant clears both cached crops, so square mode cuts the new image afresh,
     * and then resets the fit through setAspectRatio.
     */
    override fun setImage(bitmap: Bitmap) {
        this.bitmap = bitmap
        bitmapRect = null
        portraitRect = null
        setAspectRatio(frameType)
    }

    /**
     * Clearing bitmap lets onDraw decode the resource; a null resId leaves only the frame to draw.
     */
    override fun setImage(resId: Int?) {
        this.bitmap = null
        this.bitmapResId = resId
        bitmapRect = null
        portraitRect = null
        setAspectRatio(frameType)
    }

    /**
     * Decoding happens here on the calling thread, unlike the resource variant, which leaves it to
     * onDraw.
     */
    override fun setImage(path: String) {
        this.bitmapResId = null;
        // Read the bounds first to pick a sample size, then decode.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = BitmapHelper.calculateInSampleSize(options)
        options.inJustDecodeBounds = false
        this.bitmap = BitmapFactory.decodeFile(path, options);
        bitmapRect = null
        portraitRect = null
        setAspectRatio(frameType)
    }

    /**
     * Portrait-cropped copy of the image used in square mode; it stays null until onDraw makes it.
     */
    private var bitmapRect: Bitmap? = null

    /**
     * Decodes the image behind a content or file URI, sampled down like [setImage] with a path.
     * An unreadable URI leaves only the frame drawn.
     */
    override fun setImage(uri: Uri) {
        this.bitmapResId = null
        val resolver = context.contentResolver
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            // The stream is opened twice because the first pass only reads the bounds; each use
            // block closes its own stream.
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            options.inSampleSize = BitmapHelper.calculateInSampleSize(options)
            options.inJustDecodeBounds = false
            this.bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            this.bitmap = null
        }
        bitmapRect = null
        portraitRect = null
        setAspectRatio(frameType)
    }

    /**
     * Both animations run on this whole view, so the image and the frame move together.
     */
    override fun animateNextCrop() {
        val slideOutLeft = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.slide_out_left_crop)
        // The new crop slides in from the right once the old one has left.
        val slideInRight = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.slide_in_right_crop)
        slideOutLeft.setAnimationListener(AnimateNextCropListener(this, slideInRight))
        startAnimation(slideOutLeft)
    }
}
