/*
 * Acts as both an Rx mapping function and a consumer around joining a broadcast channel. apply
 * turns a join event into a Single: a fresh join first drops existing queries and ends viewing of
 * broadcastId, while a rejoin passes the event through unchanged. accept chooses its action by
 * classId, either opening a mini profile or setting up a next-date helper.
 */
package io.wondrous.sns

import android.util.Pair

import androidx.lifecycle.ViewModelProvider

import com.meetme.broadcast.event.JoinChannelEvent

import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.nextdate.streamer.StreamerNextDateViewModel
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModel

class LiveBroadcastActivityHelperLambda176(val helper: LiveBroadcastActivityHelper,
										   val broadcastId: String,
										   val classId: Int) :
		Function<Any?, Any?>, Consumer<Any?> {
	@Throws(Exception::class)
	override fun apply(event: Any): Any {
		val event1 = event as JoinChannelEvent
		// Errors from ending the view become false, so the chain continues into the mapping step
		// instead of failing.
		return if (!event1.isReJoined) {
			helper.unsubscribeQueries()
			helper.mVideoRepository.endViewingBroadcast(broadcastId, "viewer_end")
					.compose<Boolean>(helper.mRxTransformer.composeSingleSchedulers()).onErrorReturnItem(false)
					.map(BroadcastFragmentLambda6(event1, 23))
		} else Single.just<Any>(event1)
	}

	@Throws(Exception::class)
	override fun accept(result: Any) {
		when (classId) {
			1 -> {
				helper.showMiniProfile(result as String, null, broadcastId, helper.mIsBroadcaster)
			}
			else -> {
				// All ids other than 1 expect a pair of (boost, isEligible) booleans; when boost
				// is false, no helper is created.
				val resultPair = result as Pair<*, *>
				val boost = resultPair.first as Boolean
				val isEligible = resultPair.second as Boolean
				if (boost) {
					val viewModelProvider: ViewModelProvider =
							ViewModelProvider(helper.mActivity, helper.mViewModelFactory)
					// A broadcaster gets a streamer helper only when eligible, so an ineligible
					// broadcaster gets none, while a viewer always gets a viewer helper.
					if (helper.mIsBroadcaster && isEligible) {
						val nextDateViewModel =
								viewModelProvider.get(StreamerNextDateViewModel::class.java)
						helper.mNextDateHelper = StreamerNextDateHelper(
								helper.mActivity,
								helper,
								broadcastId,
								nextDateViewModel,
								helper.mStreamerMenuView,
								helper.mAppSpecifics,
								helper.mLiveBroadcastTooltipsHelper
						)
					} else if (!helper.mIsBroadcaster) {
						val nextDateViewModel =
								viewModelProvider.get(ViewerNextDateViewModel::class.java)
						val nextDateHelper = ViewerNextDateHelper(
								helper.mActivity,
								helper,
								nextDateViewModel,
								helper.mAppSpecifics,
								helper.tooltipHelper,
								helper.mNextDateJoinView,
								helper.mLiveBroadcastTooltipsHelper
						)
						helper.mNextDateHelper = nextDateHelper
						// The viewer helper learns which broadcast it belongs to through its
						// subject, after it has been stored on the helper.
						nextDateHelper.broadcastIdSubject.onNext(broadcastId)
					}
				}
			}
		}
	}
}
