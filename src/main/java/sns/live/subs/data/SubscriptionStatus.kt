/*
 * Wraps an optional subscription and derives whether it is still active.
 */
package sns.live.subs.data

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

data class SubscriptionStatus(
    val subscription: SubscriptionInfo?
) {
    /**
     * Recomputed on each read, so it is true only while expiresAt is strictly after now; for
     * example, expiresAt 1000 at now 1000 gives false.
     */
    val subscribed: Boolean
        get() = subscription != null && subscription.expiresAt > Schedulers.computation().now(TimeUnit.MILLISECONDS)
}
