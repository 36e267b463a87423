/*
 * Acts as either a Consumer or a Function, and the id passed at construction picks the behaviour.
 * For most ids, target is a one-argument function that is simply called with the value. Consumer
 * id 0 handles a HeartbeatConfig for a LiveBroadcastActivityHelper. Function ids 6 to 8 pass the
 * value and target to repository helpers, and any id past 14 builds a
 * LiveFeedSuggestionFollowEvent.
 */
package io.wondrous.sns.util

import android.util.Pair
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.wondrous.sns.LiveBroadcastActivityHelper
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.economy.TmgGiftsRepository
import io.wondrous.sns.data.inventory.TmgInventoryRepository
import io.wondrous.sns.data.parse.ParseProfileRepository
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.feed2.LiveFeedSuggestionFollowEvent

/**
 * The type that target must have depends on both id and the method called; a mismatch throws
 * ClassCastException at the cast.
 */
@Suppress("UNCHECKED_CAST")
class SnsSoundManagerExternalSyntheticLambda0(private val target: Any, private val id: Int) : Consumer<Any?>, Function<Any?, Any?> {
	override fun accept(value: Any?) {
		when (id) {
			0 -> {
				val helper: LiveBroadcastActivityHelper = target as LiveBroadcastActivityHelper
				val config: HeartbeatConfig = value as HeartbeatConfig
				// A disabled config does nothing at all, so nothing is scheduled and nothing is
				// tracked.
				if (config.isEnabled) {
					val rate = config.rateInMilliseconds
					// Posts message 13 to the helper's handler after rateInMilliseconds.
					helper.mHandler.sendEmptyMessageDelayed(13, rate)
					if (helper.mIsBroadcaster) {
						// Broadcasters track the heartbeat and also send it through the video
						// repository. The stub subscriber ignores the result.
						helper.mBroadcastTracker.onBroadcasterHeartbeat()
						val broadcastId = SnsUtils.getVideoObjectId(helper.broadcast)
						helper.mAppSpecifics.isDebugging
						helper.mVideoRepository.sendHeartbeat(broadcastId, config.incrementInSeconds)
								.compose(helper.mRxTransformer.composeSingleSchedulers())
								.subscribe(SingleSubscriber.stub())
					} else {
						// Viewers only record the heartbeat locally; nothing is sent.
						helper.mBroadcastTracker.onViewerHeartbeat()
					}
				}
			}
			else -> (target as (Any?) -> Any?)(value)
		}
	}

	override fun apply(value: Any?): Any? {
		when (id) {
			0 -> return (target as (Any?) -> Any?)(value)
			1 -> return (target as (Any?) -> Any?)(value)
			2 -> return (target as (Any?) -> Any?)(value)
			3 -> return (target as (Any?) -> Any?)(value)
			4 -> return (target as (Any?) -> Any?)(value)
			5 -> return (target as (Any?) -> Any?)(value)
			6 -> return TmgGiftsRepository.`$r8$lambda$ZQjwvv21zFKVkwZpZ46SebFBDB0`(value, target as (Any?) -> Any?)
			7 -> return TmgInventoryRepository.`$r8$lambda$Xd0orFWrtTPXkoTD1HRrN_KsUdk`(value, target as (Any?) -> Any?)
			8 -> return ParseProfileRepository.`$r8$lambda$tCOjBk_I1yREU7oKLFUJr4ABCdU`(value, target as (Any?) -> Any?)
			9 -> return (target as (Any?) -> Any?)(value)
			10 -> return (target as (Any?) -> Any?)(value)
			11 -> return (target as (Any?) -> Any?)(value)
			12 -> return (target as (Any?) -> Any?)(value)
			13 -> return (target as (Any?) -> Any?)(value)
			14 -> return (target as (Any?) -> Any?)(value)
			else -> {
				// In this branch target must be an android.util.Pair whose first element is a
				// String, and value must be a Result. The event takes that String and
				// result.isSuccess.
				val pair = target as Pair<*, *>
				val result = value as Result<*>
				return LiveFeedSuggestionFollowEvent(pair.first as String, result.isSuccess)
			}
		}
	}
}
