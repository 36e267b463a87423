/*
 * Shows one live-stream entry in a feed as a card, with a preview image, badges, a viewer count,
 * the streamer's name and a description. The init block inflates the card layout into this view
 * and then looks up each child by id, so every field below is set before any setter can run. The
 * public methods only forward values to those children. Visibility methods take and return the
 * plain View constants (VISIBLE, INVISIBLE, GONE).
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.selvetor.widget.SquareCardView
import io.wondrous.sns.util.extensions.inflate
import java.text.NumberFormat
import sns.core.R

class SnsLiveFeedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SquareCardView(context, attrs, defStyleAttr) {

    /**
     * Public so callers can load the stream preview into it directly; setAvatarIcon covers only
     * drawable resources.
     */
    val avatar: ImageView
    private val battleBadge: ImageView
    private val topStreamerBadge: ImageView
    private val followBadge: ImageView
    private val viewersCount: SnsViewersCountView
    private val streamDescription: TextView
    private val streamerName: TextView
    /**
     * Public so debug code can show or hide the recommended marker; this class never changes its
     * visibility.
     */
    val debugIsRecommended: View
    /**
     * Uses the default locale, so grouping follows the device: 12345 becomes "12,345" in an
     * English locale.
     */
    private val format = NumberFormat.getInstance()

    init {
        // Must run before the findViewById calls below, because the children exist only after the
        // layout is inflated into this card.
        inflate(R.layout.sns_feed_item_contents, true)

        avatar = findViewById(R.id.sns_broadcast_preview)
        battleBadge = findViewById(R.id.sns_battles_badge)
        topStreamerBadge = findViewById(R.id.top_streamer_badge)
        followBadge = findViewById(R.id.follow_badge)
        findViewById<SnsLiveIndicatorView>(R.id.sns_live_indicator)
        viewersCount = findViewById(R.id.sns_stream_views)
        val offline = findViewById<SnsOfflineView>(R.id.sns_offline_indicator)
        val distance = findViewById<SnsDistanceLabelView>(R.id.sns_live_distance)
        streamDescription = findViewById(R.id.sns_viewer_stream_description)
        streamerName = findViewById(R.id.sns_viewer_name)
        debugIsRecommended = findViewById(R.id.sns_debug_is_recommended_indicator)
    }

    fun setAvatarIcon(@DrawableRes resId: Int) {
        avatar.setImageResource(resId)
    }

    /**
     * A null count hides the viewer badge entirely instead of showing zero. For example, 1500 is
     * shown as "1,500" in an English locale, and the badge is then made visible.
     */
    fun setUserViews(views: Int?) {
        if (views == null) {
            viewersCount.visibility = View.GONE
        } else {
            viewersCount.text = format.format(views)
            // Re-applies the badge's own stored icon resource alongside the new text.
            viewersCount.setIcon(viewersCount.mIconResourceId)
            viewersCount.visibility = View.VISIBLE
        }
    }

    fun getUserName(): CharSequence? = streamerName.text

    fun setUserName(username: CharSequence?) {
        streamerName.text = username
    }

    fun setDescription(description: CharSequence) {
        streamDescription.text = description
    }

    fun getDescription(): CharSequence = streamDescription.text

    fun getFollowingBadgeVisibility(): Int = followBadge.visibility

    fun setFollowingBadgeVisibility(visible: Int) {
        followBadge.visibility = visible
    }

    fun getTopStreamerBadgeVisibility(): Int = topStreamerBadge.visibility

    fun setTopStreamerBadgeVisibility(visible: Int) {
        topStreamerBadge.visibility = visible
    }
}
