/*
 * Event type with no fields, sent to refresh the profile about fragment.
 */
package com.rensavik.android.commons.events

import com.rensavik.android.bus.events.Event

class UpdateProfileAboutFragmentEvent: Event
