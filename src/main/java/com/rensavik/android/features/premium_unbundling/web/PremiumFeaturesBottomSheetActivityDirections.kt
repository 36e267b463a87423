/*
 * Declares a class that cannot be instantiated, whose empty companion object defines no navigation
 * actions.
 */
package com.rensavik.android.features.premium_unbundling.web

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class PremiumFeaturesBottomSheetActivityDirections
private constructor() {
  public companion object
}
