/*
 * A Consumer whose id picks its behaviour. For ids 0 and 1 it passes the value to target, called
 * as a function; for any other id it casts target to LiveBroadcastActivityHelper and ignores the
 * value.
 */
package io.wondrous.sns.util

import io.reactivex.functions.Consumer
import io.wondrous.sns.LiveBroadcastActivityHelper

@Suppress("UNCHECKED_CAST")
class SnsSoundManagerExternalSyntheticLambda1(private val target: Any, private val id: Int) : Consumer<Any?> {
	override fun accept(value: Any?) {
		when (id) {
			0 -> (target as (Any?) -> Any?)(value)
			1 -> (target as (Any?) -> Any?)(value)
			else -> {
				val helper: LiveBroadcastActivityHelper = target as LiveBroadcastActivityHelper
				helper.mAppSpecifics.isDebugging
			}
		}
	}
}
