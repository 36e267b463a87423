/*
 * An empty Event type whose class alone carries meaning when posted.
 */
package com.rensavik.android.features.sms_verification

import com.rensavik.android.bus.events.Event

class SmsVerificationDismissDialogEvent : Event
