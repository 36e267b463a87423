/*
 * Declares a class that cannot be instantiated, whose empty companion object defines no navigation
 * actions.
 */
package com.rensavik.android.features.premium_unbundling.v2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class PremiumUnbundlingSheetFragmentDirections
private constructor() {
  public companion object
}
