/*
 * Formats an Int with the default locale's grouping, e.g. 1234 to "1,234".
 */
package com.rensavik.android.commons.extensions

import java.text.NumberFormat

val Int.format: String get() = NumberFormat.getInstance().format(this)
