/*
 * Bundles three Android string resource IDs (title, subtitle, button text) into one value with
 * data-class equality.
 */
package com.rensavik.android.features.premium_unbundling.v2

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class PurchaseCompletedData(
  @StringRes val title: Int,
  @StringRes val subTitle: Int,
  @StringRes val buttonText: Int,
)
