/*
 * A predicate that passes only timeline badge updates, navigation tab reselections and completed
 * photo uploads, so an Rx stream can drop every other Event type.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.bus.events.PhotoUploadCompletedEvent
import com.rensavik.android.bus.events.UpdateTimelineFeedBadgeEvent
import io.reactivex.functions.Predicate

internal object TimelineFeedEventFilter : Predicate<Event> {

   override fun test(it: Event): Boolean {

      return it is UpdateTimelineFeedBadgeEvent
            || it is NavigationTabReselectedEvent
            || it is PhotoUploadCompletedEvent
   }
}
