/*
 * Shows one side of a battle stream as a live-feed card, with a picture shaped along a lightning
 * edge and overlay badges on top. The constructor reads styled attributes for which side the
 * overlay goes on and for the lightning edge geometry. It inflates a base layout plus a
 * side-specific overlay, then gives the preview, gradient and ripple views one shared shape. The
 * widgets are looked up once in init and reused on every bind. bind() fills in the picture, badges
 * and following state, and in FULL mode also the gradient, viewer count and name.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import com.meetme.util.android.ui.SnsLightningShapes
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.ui.views.SnsViewersCountView
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import sns.core.R
import sns.vip.utils.SnsBadgeTierUtils

class SnsLiveFeedBattleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    private val broadcastPreviewView: ShapeableImageView
    private val broadcastPreviewGradientView: ShapeableImageView
    val topGifterBadgeView: ImageView
    val topStreamerBadgeView: ImageView
    private val followingBadgeView: ImageView
    private val viewersCountView: SnsViewersCountView
    private val streamerNameView: TextView

    init {

        val view = this

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnsLiveFeedBattleView, defStyleAttr, 0)
        // The stored integer is used as an index into values(), so 0 selects LEFT and 1 selects
        // RIGHT; any other value is outside the array. When the attribute is absent, LEFT is used.
        val decorationsSide = DecorationsSide.values()[typedArray.getInt(R.styleable.SnsLiveFeedBattleView_decorationsSide, DecorationsSide.LEFT.ordinal)]
        // Width and both biases default to 0 when unset and are passed unchanged into
        // SnsLightningShapes.
        val lightningEdgeTreatmentWidth = typedArray.getDimension(R.styleable.SnsLiveFeedBattleView_lightningEdgeTreatmentWidth, 0.0f)
        val lightningEdgeTreatmentXBias = typedArray.getFloat(R.styleable.SnsLiveFeedBattleView_lightningEdgeTreatmentXBias, 0.0f)
        val lightningEdgeTreatmentYBias = typedArray.getFloat(R.styleable.SnsLiveFeedBattleView_lightningEdgeTreatmentYBias, 0.0f)
        // Every attribute must be read before this point, since the TypedArray is recycled here.
        typedArray.recycle()

        // The overlay is inflated after the base layout, so as a later FrameLayout child it draws
        // above the preview.
        inflate(context, R.layout.sns_live_feed_battle, view)
        inflate(context, when (decorationsSide) {
            DecorationsSide.LEFT -> R.layout.sns_live_feed_battle_overlay_left
            DecorationsSide.RIGHT -> R.layout.sns_live_feed_battle_overlay_right
        }, view)

        val lightningShapes = SnsLightningShapes(
            width = lightningEdgeTreatmentWidth,
            xBias = lightningEdgeTreatmentXBias,
            yBias = lightningEdgeTreatmentYBias
        )

        // The shape's side matches the overlay side chosen above, so the lightning edge and the
        // badges sit on the same side.
        val shape = when (decorationsSide) {
            DecorationsSide.LEFT -> lightningShapes.leftShape
            DecorationsSide.RIGHT -> lightningShapes.rightShape
        }

        broadcastPreviewView = findViewById<ShapeableImageView>(R.id.sns_battle_preview).apply {
            shapeAppearanceModel = shape
        }

        broadcastPreviewGradientView = findViewById<ShapeableImageView>(R.id.sns_battle_preview_gradient).apply {
            shapeAppearanceModel = shape
        }

        // The ripple view holds a RippleDrawable with no content and no mask, and gets the same
        // shape as the preview, so press feedback follows the lightning outline.
        findViewById<ShapeableImageView>(R.id.sns_battle_preview_ripple).apply {

            // Falls back to color 0, which is transparent, when colorControlHighlight does not
            // resolve in this theme.
            val rippleColor = context.resolveColor(androidx.appcompat.R.attr.colorControlHighlight, 0)

            setImageDrawable(RippleDrawable(ColorStateList.valueOf(rippleColor), null, null))

            shapeAppearanceModel = shape
        }

        // These ids must exist in the overlay layout inflated above; the two badge views are
        // public so callers can reach them directly.
        topGifterBadgeView = findViewById(R.id.sns_battle_overlay_top_gifter_badge)
        topStreamerBadgeView = findViewById(R.id.sns_battle_overlay_top_streamer_badge)
        followingBadgeView = findViewById(R.id.sns_battle_overlay_following_badge)
        viewersCountView = findViewById(R.id.sns_battle_overlay_viewers_count)
        streamerNameView = findViewById(R.id.sns_battle_overlay_streamer_name)
    }

    /**
     * userDetails may be null. In that case the placeholder image loads, both badges are hidden
     * and the name gets null text.
     */
    fun bind(video: SnsVideo, metadata: VideoMetadata, imageLoader: SnsImageLoader, config: LiveFeedViewHolderConfig, decorationsMode: DecorationsMode) {

        with (video.userDetails) {

            val profilePicSquare = this?.profilePicSquare
            when {
                // With no square profile picture, the default profile drawable loads instead.
                null != profilePicSquare -> imageLoader.loadImage(profilePicSquare, broadcastPreviewView, SnsImageLoader.Options.DEFAULT)
                else -> imageLoader.loadImage(broadcastPreviewView, sns.common.ui.R.drawable.sns_ic_default_profile_50_normal)
            }

            topStreamerBadgeView.isVisible = this?.isTopStreamer ?: false

            val isTopGifterEnabled = config.isTopGifterEnabled
            // The top gifter badge needs three things: user details, the user's top gifter flag
            // and the config switch.
            val showTopGifterBadge = null != this && this.isTopGifter && isTopGifterEnabled

            if (showTopGifterBadge) {
                // The !! operates on a value already checked for null through showTopGifterBadge.
                val topGifterBadgeIcon = SnsBadgeTierUtils.getTopGifterBadgeIcon(this!!.badgeTier)
                topGifterBadgeView.setImageResource(topGifterBadgeIcon)
            }

            // Visibility is set on every bind, both hidden and shown, so a reused view does not
            // keep a badge from its previous item.
            topGifterBadgeView.isVisible = showTopGifterBadge

            followingBadgeView.isVisible = metadata.isFollowing.isTrue()

            // COMPACT hides the gradient, count and name outright. FULL shows the gradient and
            // leaves the count and name to helpers that hide their view when there is nothing to
            // show.
            when(decorationsMode) {

                DecorationsMode.COMPACT -> {

                    broadcastPreviewGradientView.isVisible = false
                    viewersCountView.isVisible = false
                    streamerNameView.isVisible = false
                }

                DecorationsMode.FULL -> {

                    broadcastPreviewGradientView.isVisible = true
                    viewersCountView.showViewerCountOrHide(video.totalViewers.toLong())
                    streamerNameView.setTextOrHideIfEmpty(this?.fullName)
                }
            }
        }
    }

    fun setTopStreamerBadgeOnClickListener(listener: View.OnClickListener) {
        topStreamerBadgeView.setOnClickListener(listener)
    }

    enum class DecorationsMode {
        COMPACT,
        FULL
    }

    /**
     * Declaration order matters, because the ordinal is what the decorationsSide attribute stores.
     */
    enum class DecorationsSide {
        LEFT,
        RIGHT
    }
}
