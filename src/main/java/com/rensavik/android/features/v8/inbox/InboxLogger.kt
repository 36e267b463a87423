/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.rensavik.android.features.v8.inbox

object InboxLogger
