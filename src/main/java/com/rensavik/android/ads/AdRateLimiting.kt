/*
 * Declares an empty singleton object that has no members.
 */
package com.rensavik.android.ads

object AdRateLimiting
