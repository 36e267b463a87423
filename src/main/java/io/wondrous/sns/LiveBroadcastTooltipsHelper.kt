/*
 * Tooltip gate for live broadcasts: tooltips may show only while no video ad is shown and
 * challenges onboarding is known to be off. Changing the onboarding state retries the queue.
 */
package io.wondrous.sns

import androidx.annotation.RestrictTo
import com.meetme.util.OptionalBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LiveBroadcastTooltipsHelper(private val appSpecifics: SnsAppSpecifics) : BaseQueueTooltipsHelper(appSpecifics) {

    override fun canShowTooltip(): Boolean {
        // DEFAULT and TRUE both block, so nothing shows until the onboarding state is explicitly
        // FALSE.
        return super.canShowTooltip() &&
            !isVideoAdShown &&
            isChallengesOnboarding == OptionalBoolean.FALSE
    }

    var isVideoAdShown: Boolean = false

    var isChallengesOnboarding: OptionalBoolean = OptionalBoolean.DEFAULT
        set(value) {
            field = value
            // Runs on every assignment, even the same value.
            dequeue()
        }
}
