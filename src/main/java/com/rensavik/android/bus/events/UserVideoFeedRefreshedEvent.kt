package com.rensavik.android.bus.events

/**
 * Bus event with no payload; separate instances compare by reference.
 */
class UserVideoFeedRefreshedEvent : Event
