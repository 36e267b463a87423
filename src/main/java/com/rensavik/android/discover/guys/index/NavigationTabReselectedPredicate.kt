/*
 * Accepts only NavigationTabReselectedEvent instances, for use as an RxJava Predicate over bus
 * events.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import io.reactivex.functions.Predicate

object NavigationTabReselectedPredicate : Predicate<Event> {
    override fun test(it: Event) = it is NavigationTabReselectedEvent
}
