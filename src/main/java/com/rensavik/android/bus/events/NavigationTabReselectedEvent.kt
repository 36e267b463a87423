/*
 * Event carrying an integer tab id; as a plain class, its equality is by identity.
 */
package com.rensavik.android.bus.events

class NavigationTabReselectedEvent(val tabId: Int) : Event
