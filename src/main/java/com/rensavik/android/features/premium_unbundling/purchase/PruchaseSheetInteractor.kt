/*
 * Holds the API client that purchase tasks use, taken from SimpleDi by default.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient

class PruchaseSheetInteractor(
    val client: HornetApiClient? = SimpleDi.client(),
)
