/*
 * Declares an empty singleton object named Paywalls that has no members at all.
 */
package com.rensavik.android.features.products

object Paywalls
