/*
 * Wraps the single child view inflated into it in a level badge described by a ProfileBadge:
 * downloaded image layers placed by anchors and guidelines, a stack of rounded solid or gradient
 * fill layers, and the child placed inside with the badge's content inset as margins. Callers turn
 * badge JSON into a ProfileBadge with the parse methods, set currentSource, then pass the badge to
 * showBadgeContent. A badge that arrives before inflation finishes is held in currentBadge and
 * built in onFinishInflate. Each build cancels pending image loads, removes all children and lays
 * everything out again through one ConstraintSet.
 */
package io.wondrous.sns.levels.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import com.google.gson.GsonBuilder
import com.meetme.util.android.Displays
import com.meetme.util.androidx.constraintlayout.ConstraintSets
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.Injector
import io.wondrous.sns.levels.view.badge.profile.LevelBadgeSource
import io.wondrous.sns.levels.view.badge.profile.LevelProfileBadgeGradientFactory
import io.wondrous.sns.levels.view.badge.profile.LevelUrlResolver
import io.wondrous.sns.levels.view.badge.profile.ProfileBadge
import io.wondrous.sns.levels.view.badge.profile.RectGsonAdapter
import java.io.InputStream
import javax.inject.Inject
import kotlin.math.min
import okhttp3.OkHttpClient
import sns.mixins.RxDisposables

/**
 * JvmOverloads produces the one-, two- and three-argument View constructors that layout inflation
 * and code use.
 */
class LevelProfileBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RxDisposables by RxDisposables.Mixin() {

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    /**
     * Last badge passed to showBadgeContent, kept so onFinishInflate can build it; set to null
     * when the current source fails to load.
     */
    private var currentBadge: ProfileBadge? = null
    /**
     * Must be set before a badge is shown, because showInternal reads it with !!;
     * onBadgeLoadFailed compares against it to ignore failures from replaced sources.
     */
    var currentSource: LevelBadgeSource? = null

    private var isFinishInflate = false

    private val gradientFactory = LevelProfileBadgeGradientFactory()

    /**
     * The Rect adapter lets Gson read Rect values, such as insets, in the badge JSON.
     */
    private val gson =
        GsonBuilder().registerTypeAdapter(Rect::class.java, RectGsonAdapter()).create()

    /**
     * Kept in this field because every build calls removeAllViews, which detaches the child; it is
     * added back each time.
     */
    private var contentView: View? = null

    init {
        // Kotlin runs init blocks and property initializers in source order, so this must stay
        // above httpClient; reading an unset lateinit field throws.
        Injector.get(context).inject(this)
    }

    // Needs the injected appSpecifics, so it is built after injection
    val httpClient: OkHttpClient =
        appSpecifics.createHttpClientBuilder().build()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending image loads so their results are never applied to a detached view.
        disposables.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        isFinishInflate = true
        if (childCount > 0) {
            // The first child counts as the content; constraints reference it by id, hence the id
            // check.
            val contentView = getChildAt(0)
            this.contentView = contentView

            if (contentView != null && contentView.id == View.NO_ID) {
                throw RuntimeException("Child view must have an ID!")
            }
        }

        if (childCount > 1) {
            throw RuntimeException("Only one child is supported!")
        }

        // A badge that arrived before inflation is built now.
        currentBadge?.let { showInternal(it) }
    }

    private fun showInternal(badge: ProfileBadge) {
        // Cancels loads from the previous build so late bitmaps don't land on views about to be
        // removed.
        disposables.clear()

        // Removes the previous build's image views, guidelines and fill view along with the
        // content view, which is added back below.
        removeAllViews()

        val source = currentSource!!

        val constraints = ConstraintSet()
        // Cloned after removeAllViews, so no earlier constraints carry over; every constraint is
        // added below.
        constraints.clone(this)

        // One load per badge image, all combined by the zip further down.
        val imgViewLoads = mutableListOf<Single<*>>()
        badge.images.forEach { badgeImage ->
            val imgView = ImageView(context).apply {
                id = ViewCompat.generateViewId()
                addView(this)
                // Stays INVISIBLE, still holding its place in the layout, until a non-null bitmap
                // arrives.
                visibility = View.INVISIBLE
            }

            val url = source.resolver.buildUrl(badgeImage.path)
            // Each load carries its own view, so images that share a URL each get their bitmap.
            val load = imageLoader.getImageSingle(url)
                .map { imgView to it }
            imgViewLoads.add(load)

            constraints.constrainWidth(imgView.id, ConstraintSet.WRAP_CONTENT)
            constraints.constrainHeight(imgView.id, ConstraintSet.WRAP_CONTENT)

            // The first edge anchor decides the orientation of percentage guidelines
            var isVertical = false
            for (anc in badgeImage.anchors) {
                if (anc == "top" || anc == "bottom") {
                    isVertical = true
                    break
                } else if (anc == "left" || anc == "right") {
                    break
                }
            }

            // Apply anchor points
            badgeImage.anchors.forEach { anc ->
                when (anc) {
                    "top" -> ConstraintSets.connectParentTop(constraints, imgView)
                    "right" -> constraints.connect(imgView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                    "bottom" -> ConstraintSets.connectParentBottom(constraints, imgView)
                    "left" -> constraints.connect(imgView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                }
                // An anchor that parses as an Int is a percentage; "25" creates a new guideline at
                // 25 / 100 = 0.25 of the parent. For anchors ["top", "30"] the line is vertical at
                // 30% of the width and the image is centered on it, top edge on the parent's top;
                // for ["left", "top", "50"] the first edge anchor is left, so the line is
                // horizontal at 50% of the height.
                anc.toIntOrNull()?.let { percentage ->
                    val guideline = Guideline(context).apply {
                        id = ViewCompat.generateViewId()
                        // Guidelines must be children for applyTo to position them by id.
                        addView(this)
                    }

                    if (isVertical) {
                        constraints.create(
                            guideline.id,
                            ConstraintSet.VERTICAL_GUIDELINE
                        )
                        // Tying both sides to the same guideline centers the image on that line.
                        constraints.connect(imgView.id, ConstraintSet.LEFT, guideline.id, ConstraintSet.LEFT)
                        constraints.connect(imgView.id, ConstraintSet.RIGHT, guideline.id, ConstraintSet.RIGHT)
                    } else {
                        constraints.create(
                            guideline.id,
                            ConstraintSet.HORIZONTAL_GUIDELINE
                        )
                        constraints.connect(imgView.id, ConstraintSet.TOP, guideline.id, ConstraintSet.TOP)
                        constraints.connect(imgView.id, ConstraintSet.BOTTOM, guideline.id, ConstraintSet.BOTTOM)
                    }
                    constraints.setGuidelinePercent(guideline.id, percentage / 100.0f)
                }
            }

        }

        // Zip waits for every load; if any one fails, the whole zip fails, onErrorReturn yields an
        // empty list and no image becomes visible. Loads are subscribed on the io scheduler, while
        // bitmaps are set on the main thread.
        disposables += Single.zip(imgViewLoads) { bitmapUrls ->
            bitmapUrls.map { anyUrl ->
                @Suppress("UNCHECKED_CAST")
                anyUrl as Pair<ImageView, Bitmap?>
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { emptyList() }
            .subscribe { urlsToBitmaps, _ ->
                urlsToBitmaps?.forEach { (view, bitmap) ->
                    if (bitmap != null) {
                        // Views whose bitmap is null stay invisible.
                        view.visibility = View.VISIBLE
                        view.setImageBitmap(bitmap)
                    }
                }
            }

        val drawables = mutableListOf<Drawable>()
        // Each foreground with colors becomes one layer, in list order.
        badge.foregrounds.forEach { foreground ->
            val realColorLen = foreground.colors.size
            if (realColorLen == 0) {
                return@forEach
            }
            val realPosLen = foreground.positions.size
            // Colors and positions are cut to the shorter length; 3 colors with 2 positions give a
            // 2-stop gradient.
            val range = min(realColorLen, realPosLen)
            val radius = foreground.cornerRadius
            // Converted from dp and truncated to whole pixels; the same value fills all eight
            // radii, an x and a y for each corner.
            val radiusPx = Displays.dpToPixel(context, radius).toInt().toFloat()
            val radii = floatArrayOf(
                radiusPx, radiusPx,
                radiusPx, radiusPx,
                radiusPx, radiusPx,
                radiusPx, radiusPx,
            )
            // A single usable color takes the solid path, which returns before the inset step.
            if (range == 1) {
                val shape =
                    RoundRectShape(radii, null, null)
                drawables.add(
                    ShapeDrawable(shape)
                        .apply {
                            paint.color = foreground.colors[0]
                        }
                )
                return@forEach
            }
            val bg = PaintDrawable()
            bg.shape = RoundRectShape(radii, null, null)
            // The gradient shader uses the foreground's angle in radians and the trimmed color and
            // position arrays.
            bg.shaderFactory = gradientFactory.create(
                rad = foreground.angleRad,
                colors = foreground.colors.copyOf(range),
                positions = foreground.positions.copyOf(range),
            )

            val inset = foreground.inset
            // Each inset side is converted from dp to whole pixels and shrinks only this layer.
            if (inset != null) {
                val left = Displays.dpToPixel(context, inset.left).toInt()
                val top = Displays.dpToPixel(context, inset.top).toInt()
                val right = Displays.dpToPixel(context, inset.right).toInt()
                val bottom = Displays.dpToPixel(context, inset.bottom).toInt()
                drawables.add(
                    InsetDrawable(bg, left, top, right, bottom)
                )
            } else {
                drawables.add(bg)
            }
        }

        // This view carries all fill layers and is tied to every parent edge, so it spans the
        // badge.
        val bg = View(context).apply {
            id = ViewCompat.generateViewId()
            addView(this)
        }
        bg.setBackgroundDrawable(LayerDrawable(drawables.toTypedArray()))
        ConstraintSets.connectToParent(constraints, bg)

        // The content view goes in after the other children; the dp content inset of the badge
        // becomes its four margins in pixels.
        contentView?.also { contentView ->
            addView(contentView)

            val inset = badge.contentInset()
            constraints.setMargin(
                contentView.id,
                ConstraintSet.LEFT,
                Displays.dpToPixel(context, inset.left).toInt()
            )
            constraints.setMargin(
                contentView.id,
                ConstraintSet.TOP,
                Displays.dpToPixel(context, inset.top).toInt()
            )
            constraints.setMargin(
                contentView.id,
                ConstraintSet.RIGHT,
                Displays.dpToPixel(context, inset.right).toInt()
            )
            constraints.setMargin(
                contentView.id,
                ConstraintSet.BOTTOM,
                Displays.dpToPixel(context, inset.bottom).toInt()
            )

            ConstraintSets.connectToParent(constraints, contentView)
            constraints.constrainHeight(contentView.id, ConstraintSet.WRAP_CONTENT)
        }

        // The parent's height wraps its children, so the badge grows with the content plus its
        // margins.
        constraints.constrainWidth(ConstraintSet.PARENT_ID, ConstraintSet.MATCH_CONSTRAINT)
        constraints.constrainHeight(ConstraintSet.PARENT_ID, ConstraintSet.WRAP_CONTENT)

        // Commits all constraints by id at once, so it must run after every addView above.
        constraints.applyTo(this)
    }

    /** Reads the badge description from a downloaded badge json. */
    fun parseBadgeResponse(stream: InputStream): Observable<ProfileBadge> =
        Observable.fromCallable { stream.reader().use { gson.fromJson(it, ProfileBadge::class.java) } }

    /**
     * Parses at once on the calling thread; Gson exceptions reach the caller.
     */
    fun parseBadgeJson(json: String): ProfileBadge = gson.fromJson(json, ProfileBadge::class.java)

    /** Shows the loaded badge; before inflation finishes it is kept and shown in onFinishInflate. */
    fun showBadgeContent(badge: ProfileBadge) {
        currentBadge = badge
        // Before inflation finishes, the badge is only stored.
        if (isFinishInflate) {
            showInternal(badge)
        }
    }

    /**
     * A badge that failed to load leaves only the content, without the badge around it. A failure
     * for a source that has been replaced since changes nothing.
     */
    fun onBadgeLoadFailed(source: LevelBadgeSource, error: Throwable) {
        // Checked with equality, so a failure reported for an equal source still applies.
        if (source != currentSource) {
            return
        }
        disposables.clear()
        // Cleared so a later onFinishInflate doesn't build the failed badge.
        currentBadge = null
        removeAllViews()
        contentView?.let { addView(it) }
    }

    private fun LevelUrlResolver.buildUrl(path: String): String {
        // All leading slashes are stripped so exactly one joins path and base; for base "base",
        // path "//img/{dpi}/a.png" and dpi 480.0 the result is "base/img/480/a.png". The {dpi}
        // replacement covers the whole string, base included, with dpi truncated to an Int.
        var pathCopy = path
        while (pathCopy.startsWith("/")) {
            pathCopy = pathCopy.substring(1)
        }

        return "${this.baseHttpUrl}/$pathCopy".replace(
            "{dpi}",
            "${this.resolver.dpi.toInt()}"
        )
    }

}
