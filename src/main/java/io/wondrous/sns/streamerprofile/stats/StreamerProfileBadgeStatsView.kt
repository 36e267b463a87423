/*
 * Shows a streamer's diamond and fan counts and level name in an inflated badge layout, and loads
 * the level badge for it. Each count setter writes a plural title and a formatted number into the
 * left or right side of the content view. showBadge hands the source to the badge view and starts
 * a background load whose result is applied on the main thread. Win counts are accepted but not
 * shown.
 */
package io.wondrous.sns.streamerprofile.stats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import com.meetme.util.okhttp.OkHttps
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.levels.view.LevelProfileBadgeContentView
import io.wondrous.sns.levels.view.LevelProfileBadgeView
import io.wondrous.sns.levels.view.badge.profile.JsonLevelBadgeSource
import io.wondrous.sns.levels.view.badge.profile.LevelBadgeSource
import io.wondrous.sns.levels.view.badge.profile.UrlLevelBadgeSource
import sns.core.R

class StreamerProfileBadgeStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : StreamerProfileStatsView(context, attrs, defStyleAttr) {

    private val badgeView: LevelProfileBadgeView
    private val contentView: LevelProfileBadgeContentView

    override fun setDiamondsCount(count: Long) {
        // The plural form is picked from the count narrowed to Int, while the number shown uses
        // the full Long.
        val title = resources.getQuantityString(R.plurals.sns_streamer_profile_diamonds, count.toInt())
        contentView.leftTitleView.text = title
        contentView.leftSubTitleView.text = contentView.formatter.format(count)
    }

    override fun setFollowersCount(count: Int) {
        val title = resources.getQuantityString(R.plurals.sns_streamer_profile_fans, count)
        contentView.rightTitleView.text = title
        contentView.rightSubTitleView.text = contentView.formatter.format(count.toLong())
    }

    /**
     * The value is dropped, since this view shows no win count.
     */
    override fun setWinsCount(count: Int) {
    }

    override fun setLevelName(level: String) {
        contentView.levelView.text = level
    }

    override fun showBadge(source: LevelBadgeSource) {
        with(badgeView) {
            currentSource = source
            // Clearing first drops any load still running for an earlier source, so only the
            // newest source can update the badge.
            disposables.clear()
            // Loads the badge either from a remote url or from inline json, off the main thread
            disposables += when (source) {
                is UrlLevelBadgeSource -> OkHttps.loadFromUrl(httpClient, source.url)
                    .toObservable()
                    .flatMap { parseBadgeResponse(it) }
                is JsonLevelBadgeSource -> Observable.fromCallable { parseBadgeJson(source.json) }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showBadgeContent(it) }, { onBadgeLoadFailed(source, it) })
        }
    }

    init {
        // Inflating with this view as root attaches the layout's children, which the findViewById
        // calls below need.
        View.inflate(context, R.layout.sns_streamer_profile_badge_stats, this)

        // Turning off clipping lets children draw past this view's bounds and padding.
        clipChildren = false
        clipToPadding = false

        badgeView = findViewById(R.id.sns_streamer_profile_badge)
        contentView = findViewById(R.id.sns_streamer_profile_badge_content)
    }
}
