/*
 * Adds the single-top and clear-top flags in place and returns the same Intent for chaining.
 */
package com.rensavik.android.commons.extensions

import android.content.Intent

fun Intent.addSingleTopAndClearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
