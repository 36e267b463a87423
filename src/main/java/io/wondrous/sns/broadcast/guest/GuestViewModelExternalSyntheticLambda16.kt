/*
 * Produces, on each call, a new mapped Observable from the held GuestViewModel: id 0 maps its
 * guestEvents, and any other id maps its liveConfig. Each branch wraps an inner lambda in
 * GuestViewModel$$ExternalSyntheticLambda18 with a fixed id and passes it to RxJava's
 * ObservableMap, which applies it only once the result is subscribed.
 */
package io.wondrous.sns.broadcast.guest

import io.reactivex.internal.operators.observable.ObservableMap

// Merged lambda holder: the class id selects which mapped stream of the view model is built.
class `GuestViewModel$$ExternalSyntheticLambda16`(@JvmField val `f$0`: GuestViewModel, @JvmField val `$r8$classId`: Int) : Function0<Any> {
    override fun invoke(): Any {
        val model = this.`f$0`
        when (this.`$r8$classId`) {
            0 -> {
                val guestEvents = model.guestEvents
                val lambda = `GuestViewModel$$ExternalSyntheticLambda12`(model, 26)
                val mapper = `GuestViewModel$$ExternalSyntheticLambda18`(lambda, 7)
                return ObservableMap(guestEvents, mapper)
            }
            else -> {
                val liveConfig = model.liveConfig
                val lambda = `GuestUserRole$$ExternalSyntheticLambda0`(21)
                val mapper = `GuestViewModel$$ExternalSyntheticLambda18`(lambda, 22)
                return ObservableMap(liveConfig, mapper)
            }
        }
    }
}
