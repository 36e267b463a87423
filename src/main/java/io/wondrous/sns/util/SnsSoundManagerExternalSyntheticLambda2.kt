/*
 * A Consumer whose id picks its behaviour. Most ids call target as a function; id 3 goes through a
 * PagedBoundaryCallback helper; any id above 5 copies a VideoConfig flag into a
 * StreamingViewModel.
 */
package io.wondrous.sns.util

import com.meetme.broadcast.service.StreamingViewModel
import io.reactivex.functions.Consumer
import io.wondrous.sns.data.common.PagedBoundaryCallback
import io.wondrous.sns.data.config.VideoConfig

@Suppress("UNCHECKED_CAST")
class SnsSoundManagerExternalSyntheticLambda2(private val target: Any, private val id: Int) : Consumer<Any?> {
	override fun accept(value: Any?) {
		when (id) {
			0 -> (target as (Any?) -> Any?)(value)
			1 -> (target as (Any?) -> Any?)(value)
			2 -> (target as (Any?) -> Any?)(value)
			// The value and the target function are both handed to the PagedBoundaryCallback
			// helper, which decides how to use them.
			3 -> PagedBoundaryCallback.`$r8$lambda$vxZjCy5BZ67o62hKmGGX8lepxuQ`(value, target as (Any?) -> Any?)
			4 -> (target as (Any?) -> Any?)(value)
			5 -> (target as (Any?) -> Any?)(value)
			else -> {
				val model: StreamingViewModel = target as StreamingViewModel
				val config: VideoConfig = value as VideoConfig
				// Sets withPreemptFrames to match the config's preemptive-video flag each time a
				// config arrives.
				model.withPreemptFrames = config.isPreemptiveVideoEnabled
			}
		}
	}
}
