/*
 * Declares an empty singleton object that carries a Compose stability annotation.
 */
package com.rensavik.android.product.campaign

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object AdHocCampaignLogger
