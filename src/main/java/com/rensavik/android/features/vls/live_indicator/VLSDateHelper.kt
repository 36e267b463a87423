/*
 * Declares a singleton object with no members or behaviour.
 */
package com.rensavik.android.features.vls.live_indicator

object VLSDateHelper
