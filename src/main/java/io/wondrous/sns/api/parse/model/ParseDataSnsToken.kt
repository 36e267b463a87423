/*
 * Holds a broadcast's token and its expiration, built from a Calendar, from epoch milliseconds or
 * from a response map.
 */
package io.wondrous.sns.api.parse.model

import java.util.Calendar
import java.util.Date

data class ParseDataSnsToken(
    val broadcastId: String,
    val token: String,
    val expiration: Calendar
) {

    /**
     * Date takes epoch milliseconds, so expirationDate is read in that unit.
     */
    constructor(broadcastId: String, token: String, expirationDate: Long) : this(broadcastId, token, Calendar.getInstance().also { it.time = Date(expirationDate) })

    /**
     * A missing or mistyped token or expiration makes these casts throw.
     */
    constructor(broadcastId: String, map: Map<String, *>) : this(broadcastId, map["token"] as String, map["expiration"] as Long)
}
