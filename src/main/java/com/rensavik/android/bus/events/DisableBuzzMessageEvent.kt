/*
 * As a data object it has a single instance with a generated toString and equals, so handlers can
 * match it directly.
 */
package com.rensavik.android.bus.events

data object DisableBuzzMessageEvent : Event
