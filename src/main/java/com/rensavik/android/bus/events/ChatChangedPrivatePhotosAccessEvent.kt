/*
 * Chat event carrying only the id of the member whose private photo access changed.
 */
package com.rensavik.android.bus.events

class ChatChangedPrivatePhotosAccessEvent(override val memberId: Long) : ChatEvent
