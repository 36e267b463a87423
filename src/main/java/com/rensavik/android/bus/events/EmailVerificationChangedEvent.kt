/*
 * Data event stating whether sending is disabled, with an optional nullable reason.
 */
package com.rensavik.android.bus.events

data class EmailVerificationChangedEvent(
    val isSendingDisabled: Boolean,
    val isSendingDisabledReason: String?
) : Event
