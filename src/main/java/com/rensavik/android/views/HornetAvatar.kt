/*
 * Image view that paints its drawable into an off-screen bitmap cache, clips it to a circle, and
 * draws a gradient ring and a verified badge on top. The cache can be masked by a mask drawable,
 * desaturated while pressed, and overlaid with a border drawable. setFrame must run before onDraw:
 * it stores mBounds and sizes both drawables, and onDraw dereferences mBounds. invalidate() clears
 * mCacheValid, and the property setters, drawable callbacks and setMaskDrawable all call it. Glide
 * loads the image through setProfile or setThumbnailUrl.
 */
package com.rensavik.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.models.net.HornetThumbnailColour
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.widget.ForegroundAwareImageView

@Deprecated("")
class HornetAvatar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ForegroundAwareImageView(context, attrs, defStyle) {

  /**
   * Drawn over the image inside the cache; setFrame sizes it and drawableStateChanged keeps its
   * state in step with the view.
   */
  private val mBorderDrawable: Drawable?
  private val mDesaturateOnPress: Boolean
  /**
   * Opaque black fill, so the desaturated layer composited with SRC_IN has destination alpha to
   * keep.
   */
  private val mBlackPaint: Paint
  /**
   * SRC_IN keeps layer pixels only where the cache already has alpha, which is the mask or the
   * black fill.
   */
  private val mMaskedPaint: Paint
  /**
   * Frame-local rectangle (0, 0, width, height), rebuilt by each setFrame; the RectF copy bounds
   * the saveLayer calls.
   */
  private var mBounds: Rect? = null
  private var mBoundsF: RectF? = null

  private var mMaskDrawable: Drawable? = null

  /**
   * Starts as 1x1 so that the first resize in onDraw always has a bitmap to recycle.
   */
  private var mCacheBitmap: Bitmap? = null

  private var mDesaturateColorFilter: ColorMatrixColorFilter? = null
  /**
   * False means the next onDraw must repaint the cache; the cached size records the current
   * bitmap's dimensions.
   */
  private var mCacheValid: Boolean = false
  private var mCachedWidth: Int = 0
  private var mCachedHeight: Int = 0

  private val ringPaint: Paint
  private val circlePaint: Paint

  /**
   * Goes through the overridden invalidate, so the cache is marked stale as well.
   */
  var hornetThumbnailColour: HornetThumbnailColour? = null
    set(value) {
      field = value
      invalidate()
    }

  var isHornetBadgeVerified = false
    set(value) {
      field = value
      // postInvalidate lets this flag be set from a thread other than the UI thread.
      postInvalidate()
    }

  init {
    val array = context.obtainStyledAttributes(
      attrs,
      R.styleable.BezelImageView, defStyle, 0
    )

    mMaskDrawable = array.getDrawable(R.styleable.BezelImageView_maskDrawable)
    if (mMaskDrawable != null) {
      // The callback routes the drawable's redraw requests to invalidateDrawable and
      // verifyDrawable.
      mMaskDrawable!!.callback = this
    }

    mBorderDrawable = array.getDrawable(R.styleable.BezelImageView_borderDrawable)
    if (mBorderDrawable != null) {
      mBorderDrawable.callback = this
    }

    mDesaturateOnPress = array.getBoolean(R.styleable.BezelImageView_desaturateOnPress, false)

    // Every attribute read must come before recycle.
    array.recycle()

    mBlackPaint = Paint().apply { isAntiAlias = true }
    mBlackPaint.color = -0x1000000

    mMaskedPaint = Paint().apply { isAntiAlias = true }
    mMaskedPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    mCacheBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    if (mDesaturateOnPress) {
      // A saturation of 0 turns the image into greyscale while it is pressed.
      val matrix = ColorMatrix().apply { setSaturation(0f) }
      mDesaturateColorFilter = ColorMatrixColorFilter(matrix)
    }

    ringPaint = Paint().apply {
      color = Color.WHITE
      style = Paint.Style.STROKE
      strokeWidth = context.resources.getDimensionPixelSize(R.dimen.hornet_profile_thumbnail_ring).toFloat()
      isAntiAlias = true
    }

    circlePaint = Paint().apply {
      color = Color.WHITE
      style = Paint.Style.STROKE
      strokeWidth = context.resources.getDimensionPixelSize(R.dimen.spacing_tiny).toFloat()
      isAntiAlias = true
    }
  }


  override fun drawableStateChanged() {
    super.drawableStateChanged()
    // Pushes the pressed or other state into stateful drawables so their look follows the view.
    if (mBorderDrawable != null && mBorderDrawable.isStateful) {
      mBorderDrawable.state = drawableState
    }
    if (mMaskDrawable != null && mMaskDrawable!!.isStateful) {
      mMaskDrawable!!.state = drawableState
    }
    // Desaturation depends on isPressed, so a state change must trigger a redraw.
    if (isDuplicateParentStateEnabled || mDesaturateOnPress) {
      ViewCompat.postInvalidateOnAnimation(this)
    }
  }

  override fun invalidate() {
    // Any full invalidation forces the cache to be repainted on the next onDraw.
    mCacheValid = false
    super.invalidate()
  }

  override fun invalidateDrawable(who: Drawable) {
    // A change in the border or mask drawable alters the cached image, so it takes the
    // cache-clearing path.
    if (who === mBorderDrawable || who === mMaskDrawable) {
      invalidate()
    } else {
      super.invalidateDrawable(who)
    }
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    // Centre and radius both come from width; for example, width 100 gives centre (50, 50) and
    // radius 48.
    val cx = width.toFloat() / 2.0f
    val cy = width.toFloat() / 2.0f
    val r = cx - 2.0f

    val clipPath = Path()
    clipPath.addCircle(cx, cy, r, Path.Direction.CCW)

    canvas.save()
    canvas.clipPath(clipPath)

    val w = mBounds!!.width()
    val h = mBounds!!.height()
    // A zero-sized frame cannot back a bitmap, so drawing stops here.
    val hc = (w == 0 || h == 0)
    if (hc) {
      // don't draw anything if the frame hasn't been set
      return
    }
    if (!mCacheValid || (w != mCachedWidth || h != mCachedHeight)) {
      if (w != mCachedWidth || h != mCachedHeight) {
        // On a size change the bitmap is replaced with one of the new size; otherwise the existing
        // one is cleared to transparent.
        mCacheBitmap!!.recycle()
        mCacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        mCachedWidth = w
        mCachedHeight = h
        mCacheValid = true
      } else {
        mCacheBitmap!!.eraseColor(0)
      }

      val useMask = mMaskDrawable != null
      val desatured = mDesaturateOnPress
      val shouldDesaturate = useMask && desatured
      val cacheCanvas = Canvas(mCacheBitmap!!)

      // Mask path: the mask is drawn first, then the image goes into a SRC_IN layer so it appears
      // only inside the mask.
      if (useMask) {
        // Draw the mask
        val count = cacheCanvas.save()
        mMaskDrawable!!.draw(cacheCanvas)
        mMaskedPaint.colorFilter = if (shouldDesaturate && isPressed)
          mDesaturateColorFilter
        else
          null
        // Draw the drawable
        cacheCanvas.saveLayer(mBoundsF, mMaskedPaint, Canvas.ALL_SAVE_FLAG)
        super.onDraw(cacheCanvas)
        cacheCanvas.restoreToCount(count)
      } else if (desatured && isPressed) {
        val count = cacheCanvas.save()
        // Without a mask, a black rectangle provides the alpha that SRC_IN needs for the
        // desaturated image to show.
        cacheCanvas.drawRect(0f, 0f, mCachedWidth.toFloat(), mCachedHeight.toFloat(), mBlackPaint)
        mMaskedPaint.colorFilter = mDesaturateColorFilter
        cacheCanvas.saveLayer(mBoundsF, mMaskedPaint, Canvas.ALL_SAVE_FLAG)
        super.onDraw(cacheCanvas)
        cacheCanvas.restoreToCount(count)
      } else {
        super.onDraw(cacheCanvas)
      }

      // The border is painted last so it lies above the image inside the cache.
      if (mBorderDrawable != null) {
        mBorderDrawable.draw(cacheCanvas)
      }
    }

    if (mBounds != null) {
      canvas.drawBitmap(mCacheBitmap!!, mBounds!!.left.toFloat(), mBounds!!.top.toFloat(), null)
      // Releases the circular clip, so the ring and badge can draw outside the circle.
      canvas.restore()

      hornetThumbnailColour?.let {
        val colourList = it.colors.map { Color.parseColor(it) }.toMutableList()

        // LinearGradient needs at least two colours; a single colour such as ["#FFFFFF"] is
        // doubled into a solid ring.
        if (colourList.size < 2) colourList.add(colourList[0])

        // The horizontal gradient runs across the measured width and is clamped beyond it.
        val shader = LinearGradient(
          0f, 0f,
          measuredWidth.toFloat(),
          0f,
          colourList.toIntArray(), null, Shader.TileMode.CLAMP
        )

        ringPaint.shader = shader
        // alpha is a 0–1 fraction; for example, 0.5 gives 127.
        ringPaint.alpha = (it.alpha * 255).toInt()
        // Radius is inset by half the stroke so the outer edge meets the view edge; with width 100
        // and a 4px ring the radius is 48 and the stroke spans 46–50.
        canvas.drawCircle(cx, cy, cx - context.resources.getDimensionPixelSize(R.dimen.hornet_profile_thumbnail_ring) / 2f, ringPaint)
      }

      if (isHornetBadgeVerified) {
        // The badge is decoded on every draw while the flag is set.
        val badge = BitmapFactory.decodeResource(resources, R.drawable.ic_hornet_badge)

        // The badge fills the bottom-right square of side w/3; for example, w = h = 90 gives (60,
        // 60, 90, 90).
        canvas.drawBitmap(badge, null, RectF(w.toFloat() - (w.toFloat() / 3), h.toFloat() - (w.toFloat() / 3), w.toFloat(), h.toFloat()), null)

        val offset = circlePaint.strokeWidth / 2
        // The white outline is centred on the badge and inset by half its stroke; with w = 90 and
        // stroke 2, size = 14 and the circle sits at (75, 75) with radius 15.
        val size = (w / 3f) / 2 - offset

        canvas.drawCircle(w.toFloat() - size - offset, h.toFloat() - size - offset, size + 1, circlePaint)
      }
    }
  }

  override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
    val changed = super.setFrame(l, t, r, b)
    // Bounds are in local coordinates, since the cache bitmap is drawn at the view's own origin.
    mBounds = Rect(0, 0, r - l, b - t)
    mBoundsF = RectF(mBounds)
    if (mBorderDrawable != null) {
      mBorderDrawable.bounds = mBounds!!
    }
    if (mMaskDrawable != null) {
      mMaskDrawable!!.bounds = mBounds!!
    }
    if (changed) {
      mCacheValid = false
    }
    return changed
  }

  fun setMaskDrawable(maskDrawable: Drawable?) {
    mMaskDrawable = maskDrawable
    maskDrawable?.callback = this
    // The new mask is sized immediately only if a frame has already been set; otherwise setFrame
    // sizes it later.
    mBounds?.let { maskDrawable?.bounds = it }
    invalidate()
  }

  fun setMaskDrawableResource(@DrawableRes maskDrawableRes: Int) {
    setMaskDrawable(ContextCompat.getDrawable(context, maskDrawableRes))
  }

  /**
   * Loads the large thumbnail, showing the placeholder while loading and on error.
   */
  fun setProfile(profile: MemberList.MemberSearchResult) {
    (Glide.with(context) as GlideRequests)
      .load(profile.thumbnailLarge)
      .placeholder(R.drawable.placeholder_user)
      .error(R.drawable.placeholder_user)
      .into(this)

    // Only fills in a default ring colour when none has been assigned. Member search results of
    // this version carry neither a video-feed entry nor a live flag (which would make the ring
    // orange), so the default is white.
    if (hornetThumbnailColour == null) {
      hornetThumbnailColour = AvatarRingColours.WHITE
    }
  }

  fun setThumbnailUrl(url: String) {
    (Glide.with(context) as GlideRequests)
      .load(url)
      .placeholder(R.drawable.placeholder_user)
      .error(R.drawable.placeholder_user)
      .into(this)
  }

  override fun verifyDrawable(who: Drawable): Boolean {
    // Claims the border and mask drawables so the View accepts their invalidation and scheduling.
    return who === mBorderDrawable || who === mMaskDrawable || super.verifyDrawable(who)
  }
}
