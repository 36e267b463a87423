/*
 * A Consumer whose id picks its behaviour. Ids 0, 3 and 4 call target as a function, ids 1 and 2
 * go through gifts and shared-chat repository helpers, and any id above 4 forwards a
 * UserJoinedEvent.
 */
package io.wondrous.sns.util

import com.meetme.broadcast.event.UserJoinedEvent
import io.reactivex.functions.Consumer
import io.wondrous.sns.LiveBroadcastActivityHelper
import io.wondrous.sns.data.economy.TmgGiftsRepository
import io.wondrous.sns.data.sharedchat.TmgSharedChatRepository

@Suppress("UNCHECKED_CAST")
class SnsSoundManagerExternalSyntheticLambda5(private val target: Any, private val id: Int) : Consumer<Any?> {
	override fun accept(value: Any?) {
		when (id) {
			0 -> (target as (Any?) -> Any?)(value)
			// Ids 1 and 2 give the value and the target function to the named repository's helper.
			1 -> TmgGiftsRepository.`$r8$lambda$ko3FSi0D9ydNzBnJau_IOr_7Naw`(value, target as (Any?) -> Any?)
			2 -> TmgSharedChatRepository.`$r8$lambda$jO84xLjP5WkDVGhuZLxcMHG_R3A`(value, target as (Any?) -> Any?)
			3 -> (target as (Any?) -> Any?)(value)
			4 -> (target as (Any?) -> Any?)(value)
			else -> {
				val helper: LiveBroadcastActivityHelper = target as LiveBroadcastActivityHelper
				val event: UserJoinedEvent = value as UserJoinedEvent
				// The event is pushed unchanged into the battles view model's mOnUserJoined
				// subject, so its subscribers receive it.
				helper.battlesViewModel.mOnUserJoined.onNext(event)
			}
		}
	}
}
