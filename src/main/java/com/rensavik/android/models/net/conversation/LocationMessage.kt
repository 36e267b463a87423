/*
 * Carries a location as its payload, stored in data as an android.location.Location.
 */
package com.rensavik.android.models.net.conversation

import android.location.Location
import org.threeten.bp.ZonedDateTime

class LocationMessage @JvmOverloads constructor(recipient: Long,
                      sender: Long,
                      clientRef: String? = null,
                      dateCreated: ZonedDateTime? = null,
                      location: Location) :
        Message<Location>("location", recipient, sender, clientRef, dateCreated) {

    companion object {
        val dataType = Location::class.java

        /**
         * Copies only latitude and longitude into a new Location whose provider is "chat", and
         * every other field keeps its default.
         */
        private fun toLocation(point: com.rensavik.android.models.net.Location): Location =
            Location("chat").apply {
                latitude = point.lat
                longitude = point.lng
            }
    }

    /** A message for the point [point] (latitude/longitude only). */
    constructor(recipient: Long, sender: Long, point: com.rensavik.android.models.net.Location) :
        this(recipient, sender, null, null, toLocation(point))

    /**
     * Runs after the Message constructor and replaces its null data with the given location.
     */
    init {
        data = location
    }

}
