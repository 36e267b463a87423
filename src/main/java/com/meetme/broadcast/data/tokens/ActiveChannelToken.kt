/*
 * A channel token that counts as valid only while its expiration is later than the current time.
 */
package com.meetme.broadcast.data.tokens

import java.util.Calendar

data class ActiveChannelToken(
    val channel: String,
    val token: String,
    val expiration: Calendar
) : ChannelToken() {

    override val isValid: Boolean
        get() {
            val now = Calendar.getInstance()
            return expiration.after(now)
        }
}
