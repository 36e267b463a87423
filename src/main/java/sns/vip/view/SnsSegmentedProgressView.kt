/*
 * Draws a horizontal pill-shaped progress bar split into equal segments, with an optional soft
 * shadow and optional label drawables centred under each segment's right edge. All geometry is
 * built in computeSegmentPaths into paths, shaders and positioned drawables. onDraw only replays
 * that stored state. Anything that changes the geometry (size, progress, segment list) must call
 * computeSegmentPaths again and then invalidate, which is what the progress setter, setSegments
 * and onSizeChanged do. Before the first layout the width and height are zero, so the stored state
 * stays empty and nothing is drawn.
 */
package sns.vip.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Paint.Style.FILL
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat

import io.wondrous.sns.data.model.SnsBadgeTier
import kotlin.math.max
import kotlin.math.min

import sns.vip.res.R

class SnsSegmentedProgressView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val shadowStartPaint = Paint().apply {
    isAntiAlias = true
    style = FILL
  }
  private val shadowCenterPaint = Paint().apply {
    isAntiAlias = true
    style = FILL
  }
  private val shadowEndPaint = Paint().apply {
    isAntiAlias = true
    style = FILL
  }
  private val borderPaint = Paint().apply {
    isAntiAlias = true
    style = FILL
  }
  private val segmentBackgroundPaint = Paint().apply {
    isAntiAlias = true
    style = FILL
  }
  /**
   * Shared by every fill path; onDraw swaps in each segment's own gradient before drawing that
   * path.
   */
  private val segmentFillPaint = Paint().apply {
    isAntiAlias = true
    style = FILL
  }

  private val border = Path()
  private val shadowStart = Path()
  private val shadowCenter = Path()
  private val shadowEnd = Path()
  internal val segments = ArrayList<Segment>()
  private val segmentBackgrounds = ArrayList<Path>()
  /**
   * Each filled path is paired with a gradient that spans only the filled part, so each segment
   * shows its full colour range even when partly filled.
   */
  private val segmentPaths = ArrayList<Pair<Path, LinearGradient>>()
  private val segmentLabels = ArrayList<Drawable>()

  @FloatRange(from = 0.0, to = 1.0)
  var progress: Float = 0f
    set(value) {
      // Clamped into [0, 1], so 1.4 becomes 1 and -0.2 becomes 0, before the paths are rebuilt.
      field = max(0f, min(1f, value))
      computeSegmentPaths(width, height)
      invalidate()
    }

  @Dimension
  private var segmentBorder: Int = 4

  @Dimension
  private var segmentLabelSize: Int = 48

  @Dimension
  private var segmentLabelMargin: Int = 16

  @Dimension
  private var shadowDX: Int = 0

  @Dimension
  private var shadowDY: Int = 2

  @ColorInt
  private var shadowColor: Int = Color.GRAY

  private var shadowRadius: Int = 2

  init {
    context.obtainStyledAttributes(attrs, R.styleable.SnsSegmentedProgressView).also {
      borderPaint.color = it.getColor(R.styleable.SnsSegmentedProgressView_snsSegmentBorderColor, Color.WHITE)
      segmentBackgroundPaint.color = it.getColor(R.styleable.SnsSegmentedProgressView_snsSegmentBackgroundColor, Color.LTGRAY)
      segmentBorder = it.getDimensionPixelSize(R.styleable.SnsSegmentedProgressView_snsSegmentedBorderWidth, 4)
      // The default of 0 here overrides the field's 48, so labels are off unless the attribute is
      // set.
      segmentLabelSize = it.getDimensionPixelSize(R.styleable.SnsSegmentedProgressView_snsSegmentedLabelSize, 0)
      segmentLabelMargin = it.getDimensionPixelSize(R.styleable.SnsSegmentedProgressView_snsSegmentedLabelMargin, 16)
      shadowDX = it.getDimensionPixelSize(R.styleable.SnsSegmentedProgressView_snsSegmentedShadowDX, 0)
      shadowDY = it.getDimensionPixelSize(R.styleable.SnsSegmentedProgressView_snsSegmentedShadowDY, 2)
      shadowColor = it.getColor(R.styleable.SnsSegmentedProgressView_snsSegmentedShadowColor, Color.GRAY)
      shadowRadius = it.getDimensionPixelSize(R.styleable.SnsSegmentedProgressView_snsSegmentedShadowRadius, 2)
      it.recycle()
    }
    // Layout previews show three sample segments at 60% progress, since no caller sets them there.
    if (isInEditMode) {
      progress = 0.6F
      setSegments(
        listOf(
          Segment(
            Color.parseColor("#AEE8A8"), Color.parseColor("#60B758"), R.drawable.sns_ic_live_vip_green_24
          ), Segment(
            Color.parseColor("#C297F0"), Color.parseColor("#8334D6"), R.drawable.sns_ic_live_vip_purple_24
          ), Segment(
            Color.parseColor("#969696"), Color.parseColor("#000000"), R.drawable.sns_ic_live_vip_black_24
          ),
        )
      )
    }
  }

  /**
   * Replaces the whole list rather than appending, then rebuilds the geometry from the current
   * size.
   */
  fun setSegments(segments: List<Segment>) {
    this.segments.clear()
    this.segments.addAll(segments)
    computeSegmentPaths(width, height)
    invalidate()
  }

  /**
   * One segment per tier, in each tier's progress colours; tiers without progress colours (other
   * than TIER_1 to TIER_3) get no segment.
   */
  fun setTiers(tiers: Set<SnsBadgeTier>) {
    // Segments follow the set's iteration order, and unsupported tiers are dropped by mapNotNull.
    setSegments(tiers.mapNotNull { tier ->
      when (tier) {
        SnsBadgeTier.TIER_1 -> R.color.sns_vip_progress_start_tier_1 to R.color.sns_vip_progress_end_tier_1
        SnsBadgeTier.TIER_2 -> R.color.sns_vip_progress_start_tier_2 to R.color.sns_vip_progress_end_tier_2
        SnsBadgeTier.TIER_3 -> R.color.sns_vip_progress_start_tier_3 to R.color.sns_vip_progress_end_tier_3
        else -> null
      }?.let { (start, end) -> Segment(ContextCompat.getColor(context, start), ContextCompat.getColor(context, end)) }
    })
  }

  /**
   * Appends one closed outline to path, walking clockwise from the top-left. A rounded start is a
   * half-circle whose diameter is the rect's height. limit clips the right side: when limit is
   * below rect.right, the right edge is flat at the getProgressBoundRight value. The exception is
   * a limit within half a height of rect.right, which gives a narrower end cap. For rect 0..100
   * with height 20, limit 95 makes the cap oval span 85..95, while limit 90 gives a zero-width cap
   * and so a flat edge.
   */
  fun addSegment(path: Path, roundStart: Boolean = true, roundEnd: Boolean = true, rect: RectF, limit: Float = rect.right) {
    // 両端を半丸にした矩形を作る
    val start by lazy { RectF(rect.left, rect.top, rect.left + rect.height(), rect.bottom) }
    val end by lazy {
      val left = if (limit < rect.right) rect.right - limit + (rect.right - rect.height()) else rect.right - rect.height()
      RectF(left, rect.top, min(rect.right, limit), rect.bottom)
    }

    // 辺の書き込み
    // 左上から時計回り
    val progressRight = getProgressBoundRight(roundStart, rect, limit)

    // 上辺
    path.moveTo(if (roundStart) min(progressRight, start.right) else rect.left, rect.top)
    path.lineTo(if (roundEnd && end.width() > 0) max(rect.left, end.left) else progressRight, rect.top)
    // 右辺
    if (roundEnd && end.width() > 0) path.arcTo(end, 270F, 180F) else path.lineTo(progressRight, rect.bottom)
    // 下辺
    path.lineTo(if (roundStart) min(progressRight, start.right) else rect.left, rect.bottom)
    // 左辺
    if (roundStart) path.arcTo(start, 90F, 180F) else path.lineTo(rect.left, rect.top)

    // 閉じる
    path.close()
  }

  /**
   * Builds, in order, the three shadow pieces, the border pill, and then the background, label and
   * fill for each segment. Everything is cleared first, so an empty list or zero size leaves
   * nothing to draw.
   */
  fun computeSegmentPaths(w: Int, h: Int) {
    shadowStart.reset()
    shadowCenter.reset()
    shadowEnd.reset()
    border.reset()
    segmentBackgrounds.clear()
    segmentPaths.clear()
    segmentLabels.clear()

    if (segments.isEmpty() || w == 0 || h == 0) return

    // 外線・領域の計算
    val containsAny = segmentLabelSize > 0 && segments.any { it.label != 0 }
    // Space kept below the bar for labels. For a label size of 48, margin 16 and shadow radius 2,
    // this is 62 px, and diff is 22. In a 300x100 view the bar bounds then become (22, 0, 278,
    // 38), so labels centred on the outer segment edges stay inside the view.
    val labelHeight = if (containsAny) segmentLabelSize + segmentLabelMargin - shadowRadius.toFloat() else 0f
    val diff = if (containsAny) segmentLabelSize / 2f - shadowRadius else 0f
    val bounds = RectF(0F + diff, 0F, w - diff, h - labelHeight)
    if (shadowRadius > 0) {

      // 影の描画
      val bounds = RectF(bounds).apply { offset(shadowDX.toFloat(), shadowDY.toFloat()) }
      // 影 START 半丸直径・端と端の使用
      val r = bounds.height() / 2f
      // Fraction of the bar height taken by the blur. For a height of 38 and a radius of 2 this is
      // about 0.053, so the cap gradients stay solid up to about 0.89 of the radius and then fade
      // out.
      val netHeight = shadowRadius / bounds.height()
      val shadowStartRect = RectF(bounds).apply {
        right = left + height() / 2f
      }
      addSegment(
        shadowStart,
        roundStart = true,
        roundEnd = false,
        shadowStartRect,
        shadowStartRect.right,
      )
      shadowStartPaint.shader = RadialGradient(
        shadowStartRect.left + r, shadowStartRect.top + r, r, intArrayOf(shadowColor, Color.TRANSPARENT), floatArrayOf(1f - 2 * netHeight, 1f), Shader.TileMode.CLAMP
      )

      // 影 CENTER・上下限界矩形・右辺限界値
      val shadowCenterRect = RectF(bounds).apply {
        // The centre shadow spans between the two half-circle caps, with a vertical gradient that
        // fades at the top and bottom edges.
        left += r
        right -= r
      }
      addSegment(
        shadowCenter,
        roundStart = false,
        roundEnd = false,
        shadowCenterRect,
        shadowCenterRect.right
      )
      shadowCenterPaint.shader = LinearGradient(
        shadowCenterRect.left, shadowCenterRect.top, shadowCenterRect.left, shadowCenterRect.bottom, intArrayOf(Color.TRANSPARENT, shadowColor, shadowColor, Color.TRANSPARENT), floatArrayOf(0f, netHeight, 1f - netHeight, 1f), Shader.TileMode.CLAMP
      )

      // 影 END 半丸直径・端と端の使用
      val shadowEndRect = RectF(bounds).apply {
        left = right - height() / 2
      }
      addSegment(
        shadowEnd,
        roundStart = false,
        roundEnd = true,
        shadowEndRect,
        shadowEndRect.right
      )
      shadowEndPaint.shader = RadialGradient(
        shadowEndRect.left, shadowEndRect.top + r, r, intArrayOf(shadowColor, Color.TRANSPARENT), floatArrayOf(1f - 2 * netHeight, 1f), Shader.TileMode.CLAMP
      )
    }

    // 枠線の描画
    val borderRect = RectF(bounds).apply {
      // The border is inset by the shadow radius so the shadow shows around it. The bounds (22, 0,
      // 278, 38) become (24, 2, 276, 36).
      inset(shadowRadius.toFloat(), shadowRadius.toFloat())
    }
    addSegment(border, true, true, borderRect, borderRect.right)

    // 領域の計算
    val segmentWidth = (borderRect.width() - (segmentBorder * (segments.size + 1))) / segments.size

    // 孤立描画可能な始点のみの矩形を作成
    val segmentRect = RectF(
      borderRect.left, borderRect.top + segmentBorder, borderRect.left + segmentWidth, borderRect.bottom - segmentBorder
    )
    val progressStart = borderRect.left + segmentBorder
    // Progress maps linearly across the inner span. From 28 to 272 at 0.6, this gives 28 + 244 ×
    // 0.6 = 174.4.
    val progressRight = progressStart + ((borderRect.right - segmentBorder - progressStart) * progress)

    for ((index, segment) in segments.withIndex()) {
      val roundStart = index == 0
      val roundEnd = index == segments.size - 1

      // x軸の移動処理
      val offset = (segmentWidth + segmentBorder) * index + segmentBorder
      val rect = RectF(
        segmentRect.left + offset, segmentRect.top, segmentRect.right + offset, segmentRect.bottom
      )

      // Progress off・登録画像処理
      val isProgressOff = progressRight >= rect.right
      if (!isProgressOff) {
        val path = Path()
        addSegment(path, roundStart, roundEnd, rect, rect.right)
        segmentBackgrounds.add(path)
      }
      if (segment.label > 0 && segmentLabelSize > 0) {
        ContextCompat.getDrawable(context, segment.label)?.let { drawable ->
          val labelRect = RectF(
            rect.right - segmentLabelSize / 2f, rect.bottom + segmentLabelMargin, rect.right + segmentLabelSize / 2f, rect.bottom + segmentLabelMargin + segmentLabelSize
          )
          // Fits the drawable's aspect ratio into the square. A 2:1 drawable in a 48 px box
          // becomes 48x24, moved down by 12.
          if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            val ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            if (ratio > 1f) {
              val diffH = (labelRect.height() - (labelRect.width() / ratio)) / 2f
              labelRect.top += diffH
              labelRect.bottom -= diffH
            } else if (ratio < 1f) {
              val diffW = (labelRect.width() - (labelRect.height() * ratio)) / 2f
              labelRect.left += diffW
              labelRect.right -= diffW
            }
          }
          drawable.bounds = Rect().apply { labelRect.roundOut(this) }
          drawable.state = if (isProgressOff) intArrayOf(android.R.attr.state_enabled) else intArrayOf()
          segmentLabels.add(drawable)
        }
      }

      // 始点のみのオフセット分の確認
      val isProgress = progressRight > if (roundStart) {
        rect.left + rect.height() / 2
      } else rect.left
      if (isProgress) {
        val path = Path()
        addSegment(path, roundStart, roundEnd, rect, progressRight)
        segmentPaths.add(Pair(path, LinearGradient(
          rect.left, rect.top, getProgressBoundRight(roundStart, rect, progressRight), rect.top, segment.startColor, segment.endColor, Shader.TileMode.CLAMP
        )))
      }
    }
  }

  /**
   * The right edge of a filled shape. It is limit clamped to rect.right, and for a rounded start
   * it is never left of the cap centre. When limit reaches rect.right the result is rect.right.
   * For rect 0..100 with height 20, a rounded start and limit 5, the result is 10.
   */
  fun getProgressBoundRight(roundStart: Boolean, rect: RectF, limit: Float): Float {
    return if (limit < rect.right) {
      if (roundStart) max(min(rect.right, limit), rect.left + rect.height() / 2f) else min(rect.right, limit)
    } else rect.right
  }

  override fun onDraw(canvas: Canvas) {
    // The border is empty exactly when computeSegmentPaths exited early, so nothing else can have
    // been built.
    if (border.isEmpty) return

    // The shadow is drawn only when all three pieces exist, which happens only when the shadow
    // radius is above zero.
    if (shadowStart.isEmpty.not() && shadowCenter.isEmpty.not() && shadowEnd.isEmpty.not()) {
      canvas.drawPath(shadowStart, shadowStartPaint)
      canvas.drawPath(shadowCenter, shadowCenterPaint)
      canvas.drawPath(shadowEnd, shadowEndPaint)
    }

    // Layers go from the bottom up: shadow, border, unfilled backgrounds, gradient fills, then
    // labels on top.
    canvas.drawPath(border, borderPaint)
    for (path in segmentBackgrounds) {
      canvas.drawPath(path, segmentBackgroundPaint)
    }

    for ((path, shader) in segmentPaths) {
      segmentFillPaint.shader = shader
      canvas.drawPath(path, segmentFillPaint)
    }
    for (drawable in segmentLabels) {
      drawable.draw(canvas)
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    computeSegmentPaths(w, h)
  }

  /**
   * startColor and endColor are the left and right ends of the fill gradient. A label of 0 means
   * no drawable under the segment.
   */
  data class Segment(
    @ColorInt val startColor: Int, @ColorInt val endColor: Int, @DrawableRes val label: Int = 0
  )
}
