/*
 * An empty singleton object with no members or behavior.
 */
package com.rensavik.android.features.profile

object HornetPointsHelper
