/*
 * Draws battle-attack splatters as bitmaps scattered over the view, and fades them out when heals
 * arrive. Attacks come in through setAttacks or addAttack, or through delaySubject, whose timers
 * feed addAttack on the main thread while the view is attached. clear cancels running fades and
 * pending timers. Attacks given before the view has a size are held and replayed from
 * onSizeChanged. onDraw paints only the splatters whose bitmaps have loaded.
 */
package io.wondrous.sns.battles.attack

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.math.MathUtils
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.plusAssign
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.gifts.BattlesAttack
import io.wondrous.sns.data.model.gifts.BattlesHeal
import io.wondrous.sns.util.SnsOnBitmapLoadedCallback
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import sns.core.R

class SnsSplattersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    lateinit var imageLoader: SnsImageLoader

    /**
     * Live splatters in the order they were added. heal works from the end of this list, and a
     * fade removes an entry once its alpha reaches 0.
     */
    private val splatters = ArrayList<Splatter>()
    private val pendingAttacks = ArrayList<BattlesAttack>()
    private val splatterMaxSize = context.resources.getDimension(R.dimen.sns_splatter_max_size)
    private val paint = Paint()
    private val compositeDisposable = CompositeDisposable()
    // Attacks delayed by their paired milliseconds, dropped once cleared
    val delaySubject = PublishSubject.create<Pair<BattlesAttack, Long>>()
    private val clearSubject = PublishSubject.create<Unit>()
    /**
     * An attack that arrives within 200 ms of the last accepted one is dropped. Each kept attack
     * waits on its own timer, so several can be pending at once, and clearSubject ends them early.
     */
    private val delayObservable = delaySubject.throttleFirst(200, TimeUnit.MILLISECONDS)
        .flatMap({
            val (battlesAttack, delay) = it
            Observable.timer(delay, TimeUnit.MILLISECONDS)
                .map { battlesAttack }
                .takeUntil(clearSubject)
        })
        .observeOn(AndroidSchedulers.mainThread())
    // No bitmap no splatter
    private val Splatter.isDisplayable get() = bitmap != null

    /**
     * Replaces all splatters. Before layout, the attacks are only queued, because placing
     * splatters divides width and height.
     */
    fun setAttacks(attacks: List<BattlesAttack>) {
        clear()
        if (width == 0 || height == 0) {
            pendingAttacks.addAll(attacks)
        } else {
            attacks.forEach {
                addAttack(it)
            }
        }
    }

    fun addAttack(battlesAttack: BattlesAttack) {
        val newSplatters = ArrayList<Splatter>()
        val poolOfImages = ArrayList<String>()
        // Determine if we'll need to dim one of the new splatters to handle odd number of splatters due to odd number of defense cast
        val dampenLastSplatter = battlesAttack.appliedHealsCount % 2 > 0
        // Determine how many Splatters to display on screen
        val maxSplattersToDisplay = battlesAttack.splattersCount - (battlesAttack.appliedHealsCount / 2)
        // Example: 5 splatters with 3 applied heals gives 5 - 3/2 = 4 splatters, and the fourth is
        // half transparent because 3 is odd. A count of 0 or less skips the loop, and the early
        // return below then fires.
        for (index in 0 until maxSplattersToDisplay) {
            val splatter = Splatter(battlesAttack.type)

            if (poolOfImages.isEmpty()) {
                // Add images to our pool while making a copy for random selection
                poolOfImages += battlesAttack.splattersImageUrls
            }
            val url = poolOfImages.random()
            // Removing the chosen URL stops an image from repeating until the whole pool has been
            // used once.
            poolOfImages -= url
            val dimmedStroke = dampenLastSplatter && index == maxSplattersToDisplay - 1
            if (dimmedStroke) {
                // Half transparent
                splatter.currentAlpha = 0x7f
            }
            newSplatters += splatter
            // The bitmap arrives later. Until then the splatter is placed but not drawn.
            imageLoader.getBitmapAsync(url, SnsOnBitmapLoadedCallback { bitmap ->
                splatter.bitmap = bitmap
                splatter.srcBitmapRect.apply {
                    right = bitmap.width
                    bottom = bitmap.height
                }
                invalidate()
            })
        }
        if (newSplatters.isEmpty()) return
        // Determine if we should clamp splatters to rectangles to fill screen
        val shouldClamp = splatters.size >= 5
        // Create #columns rectangles to guide splatters locations
        val numColumns = 2
        // Rows are ceil(n / 2), so there are at least as many cells as new splatters. For example,
        // 3 splatters on a 1000x800 view give 2 rows of 500x400 cells, 4 cells in all.
        val numRows = (newSplatters.size / numColumns) + if (newSplatters.size % 2 == 0) 0 else 1
        val columnWidth = width / numColumns
        val rowHeight = height / numRows
        val availableRectangles = ArrayList<Segment>()
        for (x in 0 until numColumns) {
            for (y in 0 until numRows) {
                availableRectangles += Segment(
                    Rect(
                        x * columnWidth,
                        y * rowHeight,
                        (x * columnWidth) + columnWidth,
                        (y * rowHeight) + rowHeight
                    ),
                    x + 1 == numColumns,
                    y + 1 == numRows
                )
            }
        }
        // Generate locations for splatters
        newSplatters.forEach { splatter ->
            val guideRect = availableRectangles.run {
                // Removing the cell from the list gives each new splatter a cell of its own.
                val segment = get(Random.nextInt(0, size))
                remove(segment)
                segment
            }
            val scale = Random.nextFloat().times(0.7f) + 0.3f
            val splatterSize = (splatterMaxSize.times(scale)).toInt()
            // Without clamping, the size is subtracted so the splatter fits inside its cell. Once
            // 5 or more splatters already exist, only edge cells subtract it, so inner splatters
            // can spill into neighbouring cells. The scale above lies in [0.3, 1.0).
            val maxRangeInGuideRectX = (guideRect.rect.right - if (guideRect.rightColumn || !shouldClamp) splatterSize else 0)
            val maxRangeInGuideRectY = (guideRect.rect.bottom - if (guideRect.bottomRow || !shouldClamp) splatterSize else 0)
            val topLeftX = guideRect.rect.left + Random.nextFloat().times((maxRangeInGuideRectX - guideRect.rect.left))
            val topLeftY = guideRect.rect.top + Random.nextFloat().times((maxRangeInGuideRectY - guideRect.rect.top))
            splatter.position.apply {
                // Keeps the square inside the view, whichever cell was chosen.
                left = MathUtils.clamp(topLeftX.toInt(), 0, width - splatterSize)
                top = MathUtils.clamp(topLeftY.toInt(), 0, height - splatterSize)
                right = left + splatterSize
                bottom = top + splatterSize
            }
        }

        splatters += newSplatters
        invalidate()
    }

    fun clear() {
        // Cancel any ongoing animation
        splatters.takeIf { it.isNotEmpty() }?.run {
            forEach { it.animator?.cancel() }
            clear()
            invalidate()
        }
        // Clear any pending attack with observable
        clearSubject.emit()
    }

    fun heal(battlesHeal: BattlesHeal) {
        splatters.takeIf { it.isNotEmpty() }?.run {
            // Reverse engineer number of defense cast -- each defense cast cancel halves of splatters
            val partialHeal = (battlesHeal.segmentsRemoved ?: 0) > 0
            // No segmentsRemoved means one full heal step; otherwise there is one step per
            // segment.
            val numLoop = if (partialHeal) battlesHeal.segmentsRemoved!! else 1
            for (index in 0 until numLoop) {
                val targetedType = battlesHeal.type
                // Picks the newest splatter of the healed type (any type when the type is null)
                // that is not already fading to 0, so repeated steps move backwards through the
                // list.
                lastOrNull { (targetedType == null || it.type == targetedType) && it.targetAlpha != 0 }?.also {
                    it.animator?.cancel()
                    // A full heal halves an opaque splatter to 0x7f and fades out one already at
                    // 0x7f. A partial step fades its splatter out completely. Example:
                    // segmentsRemoved 2 fades the last two matching splatters to 0 over one
                    // second.
                    val targetAlpha = if (!partialHeal) { if (it.currentAlpha == 0x7f) 0x00 else 0x7f } else 0x00
                    it.targetAlpha = targetAlpha
                    it.animator = ValueAnimator.ofInt(it.currentAlpha, targetAlpha).apply {
                        duration = 1000L
                        addUpdateListener { valueAnimator ->
                            val alpha = valueAnimator.animatedValue as Int
                            it.currentAlpha = alpha
                            if (alpha == 0) {
                                // Removal happens on the fade's final frame, so the splatter
                                // leaves the list and is no longer drawn.
                                splatters -= it
                            }
                            invalidate()
                        }
                    }
                    it.animator?.start()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is dropped in onDetachedFromWindow, so delayed attacks arrive only
        // while the view is attached.
        compositeDisposable += delayObservable.subscribe {
            addAttack(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

    override fun onDraw(canvas: Canvas) {
        splatters.filter { it.isDisplayable }.forEach {
            paint.alpha = it.currentAlpha
            // The whole bitmap is scaled into the square position rect at the splatter's current
            // alpha.
            canvas.drawBitmap(it.bitmap!!, it.srcBitmapRect, it.position, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (pendingAttacks.isNotEmpty()) {
            // Replays the queued attacks now that a size is known, then empties the queue.
            setAttacks(pendingAttacks)
            pendingAttacks.clear()
        }
    }

    /**
     * Data class used to abstract and encapsulate current state of a splatter
     */
    private data class Splatter(
        val type: String,
        var bitmap: Bitmap? = null,
        val position: Rect = Rect(),
        val srcBitmapRect: Rect = Rect()
    ) {
        var animator: ValueAnimator? = null
        // This is to handle case when heal
        var currentAlpha = 0xff
        /**
         * The alpha the running fade ends at. heal skips splatters with 0 here, so a splatter that
         * is fading out is not targeted again.
         */
        var targetAlpha = 0xff
    }

    /**
     * The flags mark cells in the right column and bottom row, which always leave room for the
     * full splatter size.
     */
    private data class Segment(val rect: Rect, val rightColumn: Boolean, val bottomRow: Boolean)
}
