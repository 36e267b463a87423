/*
 * Event carrying a single swiping flag; events with equal flags compare equal.
 */
package com.rensavik.android.bus.events

data class LockableViewPagerEvent(val isSwiping: Boolean) : Event
