/*
 * Bus event naming the profile fragment now in focus, or null.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.discover.guys.profile.GuyProfileFragment

class ProfileFocusChangedEvent(val profileFragment: GuyProfileFragment?) : Event
