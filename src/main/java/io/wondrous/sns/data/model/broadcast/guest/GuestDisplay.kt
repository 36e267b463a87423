/*
 * Lists the three display sizes that GuestSettings can hold for a guest.
 */
package io.wondrous.sns.data.model.broadcast.guest

enum class GuestDisplay {
    SMALL,
    MEDIUM,
    LARGE
}
