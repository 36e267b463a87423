/*
 * Declares AnimatePhoto as a singleton object with no members or behaviour.
 */
package com.rensavik.android.commons

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object AnimatePhoto
