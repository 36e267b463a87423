/*
 * Receives the Mobile Ads SDK initialization callback and, in staging builds only, writes one
 * debug line per mediation adapter with its name, description and latency. The provider's logOnce
 * flag is cleared before logging, so across repeated initializations of the same provider the
 * adapter list is written at most once.
 */
package com.rensavik.android.ads.providers.admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.extensions.isStaging

class AdMobInitListener(private val provider: AdMobProvider) : OnInitializationCompleteListener {

    override fun onInitializationComplete(adapterStatusMap: InitializationStatus) {
        val statusMap = adapterStatusMap.adapterStatusMap
        if (isStaging() && provider.logOnce) {
            provider.logOnce = false

            for (adapterClass in statusMap.keys) {
                // Adapters whose status is null are skipped.
                val status = statusMap[adapterClass]
                if (status != null) {
                    "mbridge-admob"
                        .plus(
                            String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass,
                                status.description,
                                status.latency
                            )
                        )
                        .debug(status)
                }
            }
        }
    }
}
