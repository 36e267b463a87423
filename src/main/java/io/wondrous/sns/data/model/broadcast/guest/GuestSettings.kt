/*
 * Wraps one GuestDisplay value, carried by guest change messages and guest features.
 */
package io.wondrous.sns.data.model.broadcast.guest

data class GuestSettings(val display: GuestDisplay)
