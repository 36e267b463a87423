/*
 * Event bus message carrying a profile preview fragment, which may be null.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.fragments.profiles.ProfilePreviewFragment

class ProfilePreviewFocusChangedEvent(val profilePreviewFragment: ProfilePreviewFragment?) : Event
