/*
 * Bus event with no payload; being a plain class, separate instances compare by reference.
 */
package com.rensavik.android.bus.events

class BoostMomentPostPurchaseCompletedEvent : Event
