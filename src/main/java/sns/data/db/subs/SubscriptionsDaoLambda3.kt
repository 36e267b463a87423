package sns.data.db.subs

import io.reactivex.Observable
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import java.util.concurrent.TimeUnit
import sns.option.toOption

/**
 * Several single-argument lambdas sharing one class; [lambdaId] selects the body and [value] is the captured value.
 */
class SubscriptionsDaoLambda3(private val lambdaId: Int, private val value: Long?) : Function1<Any, Any?> {

    /**
     * Bodies 0, 1 and the default throw NullPointerException when value is null.
     */
    override fun invoke(input: Any): Any? = when (lambdaId) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val items = input as List<Nothing>
            // A captured value of -1 yields no subscriptions
            val subscriptions = if (value != -1L) SubsSubscriptions(items, value!!) else null
            subscriptions.toOption()
        }
        1 -> {
            input as Boolean
            // Emits true at once, then false after the captured number of milliseconds.
            Observable.concat(
                    Observable.just(true),
                    Observable.just(false).delay(value!!, TimeUnit.MILLISECONDS)
            )
        }
        2 -> {
            // The input only needs to be a Long; the captured value is returned in its place.
            input as Long
            value
        }
        else -> {
            // For example, a captured value of 2 gives 2 * 1000 + 400 = 2400 ms.
            val message = input as SpotlightScoreIncreasedMessage
            // Waits the captured number of seconds plus 400 ms before emitting
            Observable.just(message)
                    .delay(TimeUnit.SECONDS.toMillis(value!!) + 400L, TimeUnit.MILLISECONDS)
                    .map { Unit }
        }
    }
}
