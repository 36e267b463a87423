/*
 * Declares an empty sealed base class; its subclasses must share this package and module.
 */
package com.rensavik.android.features.premium_unbundling.web

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class PremiumFeaturesBottomSheetState {
}
