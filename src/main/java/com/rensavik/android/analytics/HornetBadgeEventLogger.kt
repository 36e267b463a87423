/*
 * Declares a singleton object with no members, so it holds no state or logic.
 */
package com.rensavik.android.analytics

object HornetBadgeEventLogger {
}
