/*
 * Builds the follow event for the pair's user id: id 0 reports followed as the inverse of an
 * unfollow success flag, and other ids report whether the follow Result succeeded.
 */
package io.wondrous.sns.feed2

import android.util.Pair
import io.reactivex.functions.Function
import io.wondrous.sns.data.rx.Result

internal class LiveFeedFollowEventMapper(
    private val pair: Pair<*, *>,
    private val classId: Int
) : Function<Any, Any> {

    override fun apply(value: Any) = when (classId) {
        0 -> LiveFeedSuggestionFollowEvent(pair.first as String, (value as Boolean).not())
        else -> LiveFeedSuggestionFollowEvent(pair.first as String, (value as Result<*>).isSuccess)
    }
}
