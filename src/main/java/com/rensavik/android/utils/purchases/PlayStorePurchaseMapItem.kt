/*
 * Product id, product type and purchase token; as a plain class, equality is by identity.
 */
package com.rensavik.android.utils.purchases

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.commons.feature.purchases.HornetProduct

@StabilityInferred(parameters = 1)
class PlayStorePurchaseMapItem(val id: String, val type: HornetProduct.Type, val token: String)
