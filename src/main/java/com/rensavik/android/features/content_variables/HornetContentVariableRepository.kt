/*
 * Supplies the app's content-variable resolutions. The only one resolves product prices through a
 * billing client built from the given context.
 */
package com.rensavik.android.features.content_variables

import android.content.Context
import com.rensavik.commons.core.playstore.purchases.BillingClientWrapper
import com.rensavik.commons.feature.content_variables.ContentVariableRepository
import com.rensavik.commons.feature.content_variables.ContentVariableResolution
import com.rensavik.commons.feature.content_variables.ProductPriceResolver

class HornetContentVariableRepository(context: Context) : ContentVariableRepository() {

  /**
   * Built once per repository, so every getResolutions call returns this same list.
   */
  private val resolutions = listOf(
      ProductPriceResolver(BillingClientWrapper(context))
  )

  override fun getResolutions(): List<ContentVariableResolution> {
    return resolutions
  }
}
