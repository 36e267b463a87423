/*
 * Shows a source image under a square or 3:4 portrait frame overlay, lets the user drag it with
 * one finger and pinch it with two, and turns the framed area into a crop rectangle for a given
 * image size. Setting an image or a frame type zeroes imageWidth and imageHeight. The next onDraw
 * sees the zeros, decodes any pending resource and runs the matching setup, which sizes the image
 * from the view width so it covers the frame. Touch handling moves or resizes the image, clamps it
 * and redraws. getCropRect reads these same fields, so it only means something after a draw has
 * run the setup.
 */
package com.rensavik.android.commons.photo_cropper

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
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.rensavik.android.R

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sqrt

class PhotoCropperView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PhotoCropperViewInterface {

	/**
	 * Inner frame height, rectFrameWidth / rectAspectRatio; a 1000 px wide view gives 790 / 0.75 ≈
	 * 1053.3 px.
	 */
	private var rectFrameHeight: Float = 0f
	/**
	 * Also returned as the bottom field of the portrait result, where getCropRect divides the crop
	 * width by it to get a 3:4 height.
	 */
	private val rectAspectRatio: Float = 0.75f // (w/h)
	private var rectFrame: Bitmap? = null
	/**
	 * Inset of the frame from the view's left, right and top edges: 10% of the width for square,
	 * 10.5% for portrait.
	 */
	private var frameBorder: Float = 0f
	private val corner: Float = 32F
	/**
	 * Reset by onDraw to width - 2 * frameBorder after either setup; pinch zoom uses it as the
	 * minimum portrait image width.
	 */
	private var rectFrameWidth: Float = 0f

	private var squareFrame: Bitmap? = null
	private var squareFrameSize: Float = 0f
	private var squareFrameBorder: Float = 0f


	/**
	 * Selects the setup, overlay drawing, clamp and crop result; change it through setAspectRatio
	 * so the image is refitted.
	 */
	var frameType: PhotoCropperFrameType = PhotoCropperFrameType.PORTRAIT

	/**
	 * A resource image is decoded in onDraw, and only while bitmap is null.
	 */
	var bitmapResId: Int? = null
	var bitmap: Bitmap? = null //source bitmap

	private val paint = Paint()
	private val whitePaint = Paint().apply {
		strokeWidth = 4F
		style = Paint.Style.STROKE
		color = Color.WHITE
	}

	//alpha value for frame view
	private val framePaint = Paint().apply {
		// 175 of 255 opacity, so the image stays partly visible through the overlay.
		alpha = 175
	}

	//paint for background behind the photo
	private val blackPaint = Paint().apply {
		style = Paint.Style.FILL
		color = Color.BLACK
	}

	/**
	 * Top-left corner of the drawn image in view pixels; imagePositionBefore is the snapshot taken
	 * when a drag or pinch starts.
	 */
	var imagePosition = Point(0, 0)
	var imagePositionBefore = Point(0, 0)
	/**
	 * Finger positions at pinch start; their displacements pan the image during the pinch.
	 */
	private var scalePointStart0 = Point(0, 0)
	private var scalePointStart1 = Point(0, 0)

	private var moveStart = Point(0, 0)
	private var moveEnd = Point(0, 0)

	/**
	 * Drawn size in view pixels, not the bitmap's size; zero means the next onDraw must run the
	 * frame setup again.
	 */
	private var imageWidth = 0
	private var imageHeight = 0
	private var imageWidthBefore = 0
	private var imageHeightBefore = 0
	/**
	 * Bitmap width divided by height, so zooming keeps the proportions.
	 */
	private var imageRatio = 0.0
	private var isMoving = false
	private var isScaling = false
	private var scaleDistanceStart = 0.0


	init {
		setBackgroundColor(Color.BLACK)
	}

	/**
	 * Zeroing the drawn size makes the next onDraw rerun the setup, which refits and recentres the
	 * image.
	 */
	override fun setAspectRatio(frameType: PhotoCropperFrameType) {
		this.frameType = frameType
		imageWidth = 0
		imageHeight = 0
		invalidate() // This will trigger a redraw
	}

	override fun setAspectRatioToSquare() {
		setAspectRatio(PhotoCropperFrameType.SQUARE)
	}

	override fun setAspectRatioToPortrait() {
		setAspectRatio(PhotoCropperFrameType.PORTRAIT)
	}

	/**
	 * Decodes the image behind a content or file URI at full size; an unreadable URI leaves only
	 * the frame drawn.
	 */
	override fun setImage(uri: Uri) {
		this.bitmapResId = null
		this.bitmap = try {
			// use closes the stream after decoding; a null stream from the resolver leaves bitmap
			// null.
			context.contentResolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it) }
		} catch (e: Exception) {
			null
		}
		setAspectRatio(frameType)
	}

	/**
	 * True as soon as a resource id is set, before onDraw has decoded it.
	 */
	override fun hasImage(): Boolean {
		return bitmap != null || bitmapResId != null
	}

	override fun setImage(path: String) {
		this.bitmapResId = null
		this.bitmap = BitmapHelper.decodeBitmap(path)
		setAspectRatio(frameType)
	}

	/**
	 * Passing null clears both sources, so hasImage returns false and only the frame is drawn.
	 */
	override fun setImage(resId: Int?) {
		this.bitmap = null
		this.bitmapResId = resId
		setAspectRatio(frameType)
	}

	/**
	 * bitmapResId is left as it is; since bitmap is non-null, onDraw skips the resource and draws
	 * this bitmap.
	 */
	override fun setImage(bitmap: Bitmap) {
		this.bitmap = bitmap
		setAspectRatio(frameType)
	}

	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		val bitmapResId = bitmapResId
		if (bitmapResId != null) {
			val tempResId: Int = bitmapResId
			// Decoded once; later draws reuse it until a setImage call replaces or clears bitmap.
			if (bitmap == null) {
				bitmap = BitmapHelper.decodeBitmap(resources, tempResId)
			}
		}

		if (bitmap != null) {
			// True only on the first draw with a bitmap or after setAspectRatio; the setup reads
			// width, so it must run after layout.
			if (imageWidth == 0 || imageHeight == 0) {
				when (frameType) {
					PhotoCropperFrameType.SQUARE -> setSquareFrame()
					PhotoCropperFrameType.PORTRAIT -> setPortraitFrame()
				}
				rectFrameWidth = (width - frameBorder * 2)
			}
			drawBitmap(canvas)
		}

		// Drawn after the image so the overlay, outline and black fill sit on top of it.
		when (frameType) {
			PhotoCropperFrameType.SQUARE -> drawSquareFrame(canvas)
			PhotoCropperFrameType.PORTRAIT -> drawRectFrame(canvas)
		}
	}

	/**
	 * Square frame with a 10% border, e.g. a 1000 px view gives border 100 and side 800. The short
	 * side of the image must reach width + border: a 4000x3000 bitmap goes from 1000x750 to
	 * 1466x1100 at x = -233, y = 0; a 3000x4000 one ends at 1100x1466 with x = 0, y = -233.
	 */
	private fun setSquareFrame() {
		frameType = PhotoCropperFrameType.SQUARE
		squareFrame = BitmapFactory.decodeResource(
			resources,
			com.rensavik.android.R.drawable.frame_1x1
		)
		squareFrameBorder = width * 0.1f
		frameBorder = squareFrameBorder
		squareFrameSize = width - (squareFrameBorder * 2)

		//image setup
		imageWidth = bitmap!!.width
		imageHeight = bitmap!!.height
		imageRatio = imageWidth.toDouble() / imageHeight
		if (imageWidth >= imageHeight) {
			imageWidth = width
			imageHeight = (imageWidth / imageRatio).toInt()
			// Grows one pixel per pass, recomputing the other side from imageRatio.
			while (imageHeight < width + 1 * squareFrameBorder) {
				imageHeight++
				imageWidth = (imageHeight * imageRatio).toInt()
			}
			imagePosition.x = (width - imageWidth) / 2
			imagePosition.y = 0
		} else {
			imageHeight = width
			imageWidth = (imageHeight * imageRatio).toInt()
			while (imageWidth < width + 1 * squareFrameBorder) {
				imageWidth++
				imageHeight = (imageWidth / imageRatio).toInt()
			}
			imagePosition.x = 0
			imagePosition.y = (width - imageHeight) / 2
		}
	}

	//draw bitmap and rectangle
	private fun drawSquareFrame(canvas: Canvas?) {
		// Define the rectFrame area
		canvas?.drawRoundRect(
			RectF(
				squareFrameBorder,
				squareFrameBorder,
				(width) - squareFrameBorder,
				(width) - squareFrameBorder
			), corner, corner, whitePaint
		)

		val bitmapTemp: Bitmap? = squareFrame
		if (bitmapTemp != null && canvas != null) {
			// Define the source rectFrame to be the entire bitmap
			val src = Rect(0, 0, bitmapTemp.width, bitmapTemp.height)
			// Define the destination rectFrame as a square of the view's width
			val dst = Rect(0, 0, this.width, this.width)
			// Draw the bitmap scaled to the destination rectFrame
			canvas.drawBitmap(bitmapTemp, src, dst, framePaint)
		}
		// Fills everything below the width x width square in black, hiding the image where it
		// extends past the frame area.
		canvas?.drawRect(0F, (width).toFloat(), width.toFloat(), height.toFloat(), blackPaint)

	}

	/**
	 * Portrait frame: with a 1000 px view the border is 105, the inner frame 790x1053.3, and the
	 * frame area rectFrameHeight + 2 * border = 1263.3 tall. A 4000x3000 bitmap grows from
	 * 1000x750 to 1685x1264 at x = -342, y = 0; a 3000x4000 one must be at least 1105 wide and
	 * 1263.3 tall, ending at 1105x1473 with y = -104.
	 */
	private fun setPortraitFrame() {
		frameType = PhotoCropperFrameType.PORTRAIT
		rectFrame = BitmapFactory.decodeResource(
			resources,
			com.rensavik.android.R.drawable.frame_3x4
		)
		frameBorder = width * 0.105f
		rectFrameWidth = width - frameBorder * 2
		rectFrameHeight = rectFrameWidth / rectAspectRatio


		//Setup gallery bitmap
		imageWidth = bitmap!!.width
		imageHeight = bitmap!!.height
		imageRatio = imageWidth.toDouble() / imageHeight
		if (imageWidth >= imageHeight) {
			imageWidth = width
			imageHeight = (imageWidth / imageRatio).toInt()
			while (imageHeight < rectFrameHeight + frameBorder * 2) {
				imageHeight++
				imageWidth = (imageHeight * imageRatio).toInt()
			}
			imagePosition.x = (width - imageWidth) / 2
			imagePosition.y = 0
		} else {
			imageHeight = width
			imageWidth = (imageHeight * imageRatio).toInt()
			while (imageWidth < width + 1 * frameBorder || imageHeight < rectFrameHeight + frameBorder * 2) {
				imageWidth++
				imageHeight = (imageWidth / imageRatio).toInt()
			}
			imagePosition.x = 0
			// Centres on the frame area's height, not the view's.
			imagePosition.y = ((rectFrameHeight + frameBorder * 2 - imageHeight) / 2).toInt()
		}
	}

	//draw bitmap and rectangle
	private fun drawRectFrame(canvas: Canvas?) {
		// Define the rectFrame area
		canvas?.drawRoundRect(
			RectF(
				frameBorder,
				frameBorder,
				(width).toFloat() - frameBorder,
				(rectFrameHeight + frameBorder)
			), corner, corner, whitePaint
		)

		val bitmapTemp: Bitmap? = rectFrame
		if (bitmapTemp != null && canvas != null) {
			// Define the source rectFrame to be the entire bitmap
			val src = Rect(0, 0, bitmapTemp.width, bitmapTemp.height)
			// Define the destination rectFrame to cover the frame area
			val dst = Rect(0, 0, this.width, (rectFrameHeight + (frameBorder * 2)).toInt())
			// Draw the bitmap scaled to the destination rectFrame
			canvas.drawBitmap(bitmapTemp, src, dst, framePaint)

		}
		canvas?.drawRect(
			0F, ((rectFrameHeight + (frameBorder * 2))), width.toFloat(), height.toFloat(),
			blackPaint
		)
	}

	/**
	 * Stretches the whole bitmap into the imageWidth x imageHeight box at imagePosition; onDraw
	 * calls it only when bitmap is non-null.
	 */
	private fun drawBitmap(canvas: Canvas?) {
		// Define the source rectFrame to be the entire bitmap
		if (canvas != null) {
			val src = Rect(0, 0, bitmap!!.width, bitmap!!.height)
			// Define the destination rect from the image position and size
			val dst = Rect(
				imagePosition.x,
				imagePosition.y,
				imagePosition.x + imageWidth,
				imagePosition.y + imageHeight
			)
			// Draw the bitmap scaled to the destination rectFrame
			canvas.drawBitmap(bitmap!!, src, dst, paint)
		}
	}

	private fun distance(a: Point, b: Point): Double {
		return sqrt(((a.x - b.x).toDouble().pow(2)) + ((a.y - b.y).toDouble().pow(2)))
	}

	/**
	 * Every path returns true, so the view keeps receiving the rest of each gesture; the event
	 * must be non-null.
	 */
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		val pointerCount = event!!.pointerCount
		// Three or more fingers are consumed but change nothing.
		if (pointerCount > 2) {
			return true
		}
		if (pointerCount == 1) {
			val x = event.x
			val y = event.y
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					isMoving = true
					moveStart = Point(x.toInt(), y.toInt())
					// Snapshot, so each move is applied relative to where the drag began rather
					// than accumulated.
					imagePositionBefore = Point(imagePosition.x, imagePosition.y)
				}
				MotionEvent.ACTION_UP -> {
					isMoving = false
				}
				MotionEvent.ACTION_MOVE -> if (isMoving) {
					moveEnd = Point(x.toInt(), y.toInt())
					val offsetX: Int = moveEnd.x - moveStart.x
					val offsetY: Int = moveEnd.y - moveStart.y

					//update and check boundaries
					imagePosition.x = offsetX + imagePositionBefore.x
					imagePosition.y = offsetY + imagePositionBefore.y


					// The clamp keeps the frame covered; e.g. portrait at 1000 px with a 1685 px
					// wide image limits x to -790..105.
					when (frameType) {
						PhotoCropperFrameType.SQUARE -> checkSquareBoundaries()
						PhotoCropperFrameType.PORTRAIT -> checkReckBoundaries()
					}

					//redraw scene
					postInvalidate()
				}
			}
			return true
		}

		// Any two-pointer event ends a drag, so after one finger of a pinch lifts, the other does
		// not move the image until a new ACTION_DOWN.
		isMoving = false
		val x0 = event.getX(0).toInt()
		val y0 = event.getY(0).toInt()
		val x1 = event.getX(1).toInt()
		val y1 = event.getY(1).toInt()
		for (i in 0 until pointerCount) {
			val x = event.getX(i)
			val y = event.getY(i)
			val id = event.getPointerId(i)
			when (event.actionMasked) {
				MotionEvent.ACTION_DOWN -> {}
				MotionEvent.ACTION_POINTER_DOWN -> {
					isScaling = true
					imagePositionBefore = Point(imagePosition.x, imagePosition.y)
					// Spacing, finger points, position and size are snapshotted here; each later
					// move is computed from them, not from the previous move.
					scaleDistanceStart = distance(Point(x0, y0), Point(x1, y1))
					scalePointStart0 = Point(x0, y0)
					scalePointStart1 = Point(x1, y1)
					imageWidthBefore = imageWidth
					imageHeightBefore = imageHeight
					postInvalidate()
				}
				MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
					isMoving = false
					isScaling = false
				}
				MotionEvent.ACTION_MOVE -> if (isScaling) {
					val scaleDistance = distance(Point(x0, y0), Point(x1, y1)) - scaleDistanceStart
					val scaleRate = 0.5
					// zoom is twice the change in finger spacing, in pixels of image width:
					// spreading from 300 to 350 px gives 100, so a 1466 px wide 4:3 image becomes
					// 1566x1174.
					val zoom = scaleDistance / scaleRate
					val deltaX0 = x0 - scalePointStart0.x
					val deltaX1 = x1 - scalePointStart1.x
					val deltaY0 = y0 - scalePointStart0.y
					val deltaY1 = y1 - scalePointStart1.y

					val (frameWidth, frameHeight) = when (frameType) {
						PhotoCropperFrameType.SQUARE -> {
							Pair(squareFrameSize, squareFrameSize)
						}
						PhotoCropperFrameType.PORTRAIT -> {
							Pair(rectFrameWidth, rectFrameHeight)
						}
					}
					val newWidth = (imageWidthBefore + (zoom).toInt())
					val newHeight = (newWidth / imageRatio).toInt()

					//Only apply the zoom if the image still covers the frame
					if ((newWidth) >= frameWidth &&
						(newHeight) >= frameHeight
					) {
						// The position shifts up and left by half the zoom so the image grows
						// around its centre, plus the sum of both fingers' displacements since the
						// pinch began.
						imageWidth = newWidth
						imageHeight = newHeight

						//Set correct imagePosition
						imagePosition.x =
							(imagePositionBefore.x - (zoom / 2).toInt()) + (deltaX0 + deltaX1)
						imagePosition.y = (imagePositionBefore.y - (zoom / 2).toInt()) +
								(deltaY0 + deltaY1)
					} else {
						// When the zoom is refused the size stays and the pinch only pans:
						// vertically if both fingers moved the same way in y, else horizontally if
						// they did so in x.
						if (deltaY0 * deltaY1 > 0) {
							imagePosition.y = imagePositionBefore.y + (deltaY0 + deltaY1)
						} else if (deltaX0 * deltaX1 > 0) {
							imagePosition.x = imagePositionBefore.x + (deltaX0 + deltaX1)
						}
					}
					when (frameType) {
						PhotoCropperFrameType.SQUARE -> checkSquareBoundaries()
						PhotoCropperFrameType.PORTRAIT -> checkReckBoundaries()
					}

					//redraw scene
					postInvalidate()
				}
				MotionEvent.ACTION_OUTSIDE -> {}
			}
		}
		return true
	}

	/**
	 * The right and bottom image edges may not come inside the frame's right and bottom, and the
	 * left and top may not pass the border. The last two checks run last, so an image smaller than
	 * the frame would be pinned to its top-left.
	 */
	private fun checkReckBoundaries() {
		if (imagePosition.x + imageWidth < width - frameBorder) {
			imagePosition.x = (width - frameBorder - imageWidth).toInt()
		}
		if (imagePosition.y + imageHeight < rectFrameHeight + frameBorder) {
			imagePosition.y = (rectFrameHeight + frameBorder - imageHeight).toInt()
		}
		if (imagePosition.x > frameBorder) {
			imagePosition.x = (frameBorder).toInt()
		}
		if (imagePosition.y > frameBorder) {
			imagePosition.y = (frameBorder).toInt()
		}
	}

	/**
	 * Same clamp for the square frame, whose bottom edge is at width - squareFrameBorder.
	 */
	private fun checkSquareBoundaries() {

		if (imagePosition.x + imageWidth < width - squareFrameBorder) {
			imagePosition.x = (width - squareFrameBorder - imageWidth).toInt()
		}
		if (imagePosition.y + imageHeight < width - squareFrameBorder) {
			imagePosition.y = (width - squareFrameBorder - imageHeight).toInt()
		}
		if (imagePosition.x > squareFrameBorder) {
			imagePosition.x = (squareFrameBorder).toInt()
		}
		if (imagePosition.y > squareFrameBorder) {
			imagePosition.y = (squareFrameBorder).toInt()
		}
	}


	/**
	 * Returns fractions, not edges: left and top are the frame's offset inside the drawn image,
	 * right is frame width over image width, bottom the width-to-height ratio. E.g. view 1000,
	 * border 100, image 1466x1100 at (-233, 0): left 333/1466 ≈ 0.227, top 100/1100 ≈ 0.091, right
	 * 800/1466 ≈ 0.546.
	 */
	private fun getSquareResult(): RectF {
		val realOffsetX = abs(imagePosition.x - squareFrameBorder)
		val realOffsetY = abs(imagePosition.y - squareFrameBorder)

		val left = realOffsetX / imageWidth
		val top = realOffsetY / imageHeight

		val right = (width - (squareFrameBorder * 2)) / (imageWidth)
		val bottom = 1F

		return RectF(left, top, right, bottom)
	}

	/**
	 * Same encoding, with bottom carrying 0.75 so getCropRect derives a 3:4 crop.
	 */
	private fun getPortraitResult(): RectF {

		val realOffsetX = abs(imagePosition.x - frameBorder)
		val realOffsetY = abs(imagePosition.y - frameBorder)

		val left = realOffsetX / imageWidth
		val top = realOffsetY / imageHeight

		val right = (width - frameBorder * 2) / (imageWidth)
		val bottom = this.rectAspectRatio

		return RectF(left, top, right, bottom)
	}

	private fun getRatioResult(): RectF {
		return when (frameType) {
			PhotoCropperFrameType.SQUARE -> getSquareResult()
			PhotoCropperFrameType.PORTRAIT -> getPortraitResult()
		}
	}

	/**
	 * Scales the fractions to an iWidth x iHeight image: crop width is floor(iWidth * right),
	 * height that width over the ratio. The square example at 4000x3000 gives (908, 272, 3090,
	 * 2454). Returns null when no bitmap is set.
	 */
	override fun getCropRect(iWidth: Int, iHeight: Int): Rect? {
		bitmap?.let {
			val rectFinal = getRatioResult()

			//Final bitmap size
			val left = (rectFinal.left * iWidth).toFloat()
			val top = (rectFinal.top * iHeight).toFloat()
			var right = (floor(iWidth * rectFinal.right)).toFloat()
			var bottom = floor(right / rectFinal.bottom).toFloat()


			// Shrinks the width a pixel at a time, recomputing the height from the ratio, until
			// the rectangle fits inside iWidth x iHeight.
			while (left + right > iWidth || top + bottom > iHeight) {
				right -= 1
				bottom = floor(right / rectFinal.bottom).toFloat()

			}
			//Bitmap position in dst canvas
			val dst = Rect(
				(left).toInt(),
				(top).toInt(),
				(left + right).toInt(),
				(top + bottom).toInt()
			)
			return dst
		} ?: return null
	}

	/**
	 * Both animations run on this view; the slide-in starts from the slide-out's end callback, so
	 * they play in sequence.
	 */
	override fun animateNextCrop(){
		val slideOutLeftAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_left_crop)
		// slide the new one in from the right
		val slideInRightAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_crop)
		val animListener = object: Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation?) {}
			override fun onAnimationRepeat(animation: Animation?) {}
			override fun onAnimationEnd(animation: Animation?) {
				startAnimation(slideInRightAnim)
			}
		}
		slideOutLeftAnim.setAnimationListener(animListener)
		startAnimation(slideOutLeftAnim)
	}

}
