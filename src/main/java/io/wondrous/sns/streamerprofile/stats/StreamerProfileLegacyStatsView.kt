/*
 * Shows a streamer's diamond, fan and battle win counts in an inflated text layout, each as a
 * locale-grouped number beside a plural label. Each setter formats the number and picks the plural
 * label from the count. For diamonds and wins it also makes that stat's container visible, so
 * those two appear once a value is set. Level names and badges are ignored here.
 */
package io.wondrous.sns.streamerprofile.stats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import io.wondrous.sns.levels.view.badge.profile.LevelBadgeSource
import java.text.NumberFormat
import java.util.Locale
import sns.core.R

class StreamerProfileLegacyStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : StreamerProfileStatsView(context, attrs, defStyleAttr) {

    private val diamondsCountView: TextView
    private val diamondsCountLabelView: TextView
    private val diamondsCountContainerView: View
    private val followersCountView: TextView
    private val followersCountLabelView: TextView
    private val battlesWinsCountView: TextView
    private val battlesWinsLabelView: TextView
    private val battlesWinsContainerView: View

    /**
     * Uses the device's default locale, read at construction; for example, 12345 shows as "12,345"
     * under a US English locale.
     */
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())

    override fun setDiamondsCount(count: Long) {
        val diamonds: String = numberFormat.format(count)
        diamondsCountView.text = diamonds
        diamondsCountLabelView.text = resources.getQuantityString(R.plurals.sns_streamer_profile_diamonds, count.toInt())
        diamondsCountContainerView.visibility = View.VISIBLE
    }

    override fun setFollowersCount(count: Int) {
        val fanCount: String = numberFormat.format(count.toLong())
        followersCountView.text = fanCount
        followersCountLabelView.text = resources.getQuantityString(R.plurals.sns_streamer_profile_fans, count)
    }

    override fun setWinsCount(count: Int) {
        val winsCount: String = numberFormat.format(count.toLong())
        battlesWinsCountView.text = winsCount
        // getQuantityText keeps any styling in the plural resource, unlike the getQuantityString
        // calls used for the other labels.
        battlesWinsLabelView.text = resources.getQuantityText(R.plurals.sns_streamer_profile_wins, count)
        battlesWinsContainerView.visibility = View.VISIBLE
    }

    override fun setLevelName(level: String) {
        // DO NOTHING
    }

    /**
     * StreamerProfileWrapperStatsView swaps this view out for the badge view when a badge is
     * shown, so nothing is drawn here.
     */
    override fun showBadge(source: LevelBadgeSource) {
        // DO NOTHING
    }

    init {
        // Children must be inflated before the lookups below, and every view field is assigned
        // from them here.
        View.inflate(context, R.layout.sns_streamer_profile_legacy_stats, this)

        diamondsCountView = findViewById(R.id.sns_streamer_diamonds_count)
        diamondsCountLabelView = findViewById(R.id.sns_streamer_diamonds_count_label)
        diamondsCountContainerView = findViewById(R.id.sns_streamer_profile_stats_diamonds)

        followersCountView = findViewById(R.id.sns_streamer_fans_count)
        followersCountLabelView = findViewById(R.id.sns_streamer_fans_count_label)

        battlesWinsCountView = findViewById(R.id.sns_streamer_battle_win_count)
        battlesWinsLabelView = findViewById(R.id.sns_streamer_wins_count_label)
        battlesWinsContainerView = findViewById(R.id.sns_streamer_profile_battle_wins)
    }
}
