/*
 * Shares one mutable, initially null BroadcastLoadEvent slot across its injection scope.
 */
package io.wondrous.sns.broadcast.events

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RuntimeBroadcastEventManager @Inject constructor(

) {

    var lastBroadcastLoadEvent: BroadcastLoadEvent? = null
}
