package com.rensavik.android.analytics

/**
 * IN_REVIEW -> This event is being test or validated
 * APPROVED -> This event have been approved or analytics runs correctly
 * DEPRECATED -> this events should not be used anymore
 */
enum class EventAcceptance {
    IN_REVIEW,
    APPROVED,
    DEPRECATED,
    DEBUG
}
