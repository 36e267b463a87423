/*
 * Updates the model's followed-user set from a follow call's outcome: id 0 takes a Boolean and
 * removes the pair's first value when true, and any other id takes a Result and adds it on
 * success.
 */
package io.wondrous.sns.feed2

import android.util.Pair
import io.reactivex.functions.Consumer
import io.wondrous.sns.data.rx.Result

internal class LiveFeedFollowConsumer(
    private val model: LiveFeedViewModel,
    private val pair: Pair<*, *>,
    private val classId: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        if (classId == 0) {
            if (value as Boolean) model.mFollowedBroadcasts.remove(pair.first)
        } else if ((value as Result<*>).isSuccess) {
            model.mFollowedBroadcasts.add(pair.first as String)
        }
    }
}
