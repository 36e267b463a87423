/*
 * Lists the two kinds of confirmation an AddGuestConfirmAction can carry.
 */
package io.wondrous.sns.broadcast.guest.request

enum class ActionType {
    REPLACE_CONFIRMATION, MULTI_GUEST_ADD_GUEST
}
