/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.rensavik.android.features.events

object NavigationEventLogger
