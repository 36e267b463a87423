package io.wondrous.sns.util

import android.content.Context
import android.content.SharedPreferences

import com.meetme.utils.rxjava.now

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.max

import sns.live.subs.data.StreamPromptConfig

/**
 * This class manages when & how often we display certain tool tips
 * during live streaming, to avoid them becoming annoying.
 */
class StreamPromptManager(
    context: Context,
    val favoriteConfig: StreamPromptConfig,
    val streamerSubsConfig: StreamPromptConfig
) {
    val preference: SharedPreferences = context.getSharedPreferences("stream_watch_history", Context.MODE_PRIVATE)
    /**
     * Longest window across both configs, so the purge never drops an entry still counted by
     * either config.
     */
    val cacheLifetime = TimeUnit.SECONDS.toMillis(max(favoriteConfig.perUserRateLimitIntervalSec.toLong(), streamerSubsConfig.perUserRateLimitIntervalSec.toLong()))
    val random = Random()

    fun isTooltipShown(streamId: String, config: StreamPromptConfig): Boolean {
        val cacheDuration = TimeUnit.SECONDS.toMillis(config.perUserRateLimitIntervalSec.toLong())

        val snapshot = preference.all

        // Cleanup the cache, as we don't want to hold onto too much data in the user's device
        val editor = preference.edit()
        // Each stored value is parsed as a Long; setTooltipShown writes one per stream id.
        snapshot.forEach { (key, value) ->
            if (value.toString().toLong() + cacheLifetime < now()) {
                editor.remove(key)
            }
        }
        editor.apply()

        // -1 marks a stream with no stored time.
        val lastViewedTime = preference.getLong(streamId, -1).takeIf { it > -1 }
        // If we're under X seconds from the last time this user watched a stream,
        // don't show the favorite tooltip again. We don't want to pollute people with it everytime
        val tooManyTooltipsShown = lastViewedTime != null && (lastViewedTime + cacheDuration) >= now()
        // If we're under X seconds from any other stream viewing, don't show the favorite tooltip again.
        // We don't want to pollute people with it everytime
        val tooFrequentTooltip = (preference.all.takeIf { it.isNotEmpty() }
                ?.filterValues {
                    val value = it.toString().toLong()
                    value + cacheDuration >= now()
                }?.size ?: 0) >= config.perUserRateLimit

        // True means suppress the prompt: too many recent prompts across all streams, the config
        // is off, or this stream was prompted within its window. With perUserRateLimit 3, three
        // entries inside the window block the next.
        return tooFrequentTooltip || !config.enabled || tooManyTooltipsShown

    }

    fun setTooltipShown(streamId: String?) {
        val editor = preference.edit()
        editor.putLong(streamId, System.currentTimeMillis())
        editor.apply()
    }

    fun shouldDisplaySubsTooltipAfterLongWatch(streamId: String, isEligible: Boolean): Boolean {
        return if (!isEligible) {
            false
        } else {
            with (streamerSubsConfig) {
                // nextInt(100) yields 0..99, so the probability is a percent. isTooltipShown, with
                // its cache purge, runs only after the other checks pass.
                probabilityOfShowingOnLongWatch > 0 &&
                        random.nextInt(100) < probabilityOfShowingOnLongWatch &&
                        longWatchDuration > 0 &&
                        !isTooltipShown(streamId, this)
            }
        }
    }

    companion object
}
