/*
 * Declares an empty singleton object named Features that has no members at all.
 */
package com.rensavik.android.features.products

object Features
