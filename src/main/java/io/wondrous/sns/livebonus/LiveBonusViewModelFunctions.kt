/*
 * Holds small single-argument steps for Rx chains, selected by kind: reads from config objects,
 * Boolean casts and negations, Result wrapping and unwrapping, and one timer. Each step casts its
 * input, so passing the wrong type for a kind throws ClassCastException.
 */
package io.wondrous.sns.livebonus

import io.reactivex.Observable
import io.wondrous.sns.data.config.LiveBonusConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModelRxAdapter
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import java.util.concurrent.TimeUnit

/**
 * Single-argument functions shared by several view models; [kind] selects the function.
 */
class LiveBonusViewModelFunctions(val kind: Int) : (Any) -> Any? {

    override fun invoke(value: Any): Any? = when (kind) {
        // Kinds 0 and 5 build success and failure Results, and kinds 9 and 10 test and unwrap
        // them. Kind 10 reads data directly, so it expects a Result that has already passed kind
        // 9.
        0 -> Result.success(value as Promotion)
        1 -> (value as LiveBonusConfig).sparklesAnimationDuration
        2 -> (value as LiveConfig).liveOnboardingConfig.viewerGiftingEnabled
        3 -> value as Boolean
        4 -> (value as LiveBonusConfig).availablePopupDelay
        5 -> Result.fail(value as Throwable)
        6 -> !(value as Boolean)
        7 -> value as Boolean
        // Kind 8 only checks that the value is a Promotion and returns true whatever its fields
        // hold.
        8 -> {
            value as Promotion
            true
        }
        9 -> (value as Result<*>).isSuccess
        10 -> (value as Result<*>).data as Promotion
        11 -> Result.success(value as RealtimeMessage)
        12 -> (value as LiveConfig).liveOnboardingConfig
        // This delay is in seconds, not milliseconds. A value of 5 gives one true after five
        // seconds, because kind 24 returns true for any Long.
        13 -> Observable.timer(value as Long, TimeUnit.SECONDS)
            .map(LiveOnboardingViewModelRxAdapter(LiveBonusViewModelFunctions(24), 15))
        14 -> value as Boolean
        15 -> value as Boolean
        16 -> value as Boolean
        17 -> !(value as Boolean)
        18 -> (value as ViewerOnboardingState) == ViewerOnboardingState.PAUSED
        19 -> LiveDataEvent(value as Boolean)
        20 -> value as Boolean
        21 -> (value as ViewerOnboardingState) == ViewerOnboardingState.FINISHED
        22 -> {
            val (first) = value as Pair<*, *>
            first as Boolean
        }
        23 -> (value as LiveDataEvent<*>).peekContent() as Boolean
        24 -> {
            value as Long
            true
        }
        // Returns false only for exactly -1; every other Long, zero included, gives true.
        25 -> (value as Long) != -1L
        26 -> (value as LiveConfig).liveOnboardingConfig
        27 -> (value as LiveConfig).liveOnboardingConfig
        28 -> (value as LiveOnboardingConfig).nueDialogLegalEnabled
        else -> (value as LiveOnboardingConfig).nueDialogIsDismissible
    }
}
