/*
 * Source-only lint annotation that limits a String to the nine SnsVideoGuestBroadcast STATUS_
 * constants listed here.
 */
package io.wondrous.sns.data.model

import androidx.annotation.StringDef

/**
 * The states of a guest broadcast, as [SnsVideoGuestBroadcast.getStatus] gives them.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    SnsVideoGuestBroadcast.STATUS_PENDING,
    SnsVideoGuestBroadcast.STATUS_ACTIVE,
    SnsVideoGuestBroadcast.STATUS_DISMISSED,
    SnsVideoGuestBroadcast.STATUS_CANCELLED,
    SnsVideoGuestBroadcast.STATUS_ABANDONED,
    SnsVideoGuestBroadcast.STATUS_TERMINATED,
    SnsVideoGuestBroadcast.STATUS_COMPLETE,
    SnsVideoGuestBroadcast.STATUS_END_BY_ADMIN,
    SnsVideoGuestBroadcast.STATUS_END_BY_BACKEND
)
/**
 * Allowed on types, parameters, properties and functions, so return values and fields are checked
 * as well as arguments.
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class GuestStatus
