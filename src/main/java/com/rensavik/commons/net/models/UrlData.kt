/*
 * Wraps one url string as a value object with data-class equality.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class UrlData(
  val url: String
)
