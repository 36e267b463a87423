/*
 * Two states telling whether a timeline is up to date or behind.
 */
package com.rensavik.android.services

enum class TimelineLoadState {
    UP_TO_DATE,
    BEHIND
}
