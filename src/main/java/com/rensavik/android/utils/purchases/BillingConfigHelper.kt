/*
 * Fetches the store account's country code from the Play billing service, saves it on
 * HornetApplication and reports it through a callback. configure builds a new BillingClient from
 * the current activity and connects it. The config request is made only from the setup callback,
 * and each outcome goes to exactly one of the two callbacks.
 */
package com.rensavik.android.utils.purchases

import androidx.compose.runtime.internal.StabilityInferred
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.rensavik.android.HornetApplication

@StabilityInferred(parameters = 1)
class BillingConfigHelper {

    fun configure(
        onCountryCodeRetrieved: (countryCode: String) -> Unit = {},
        onError: () -> Unit = {}
    ) {
        // With no current activity nothing happens, and neither callback is called.
        HornetApplication.currentActivityReference?.get()?.let { activity ->
            val client = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener { billingResult, purchases -> }
                .build()

            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // This runs whatever result setup reported, because the setup billingResult is
                    // not checked before asking for the config.
                    client?.getBillingConfigAsync(
                        GetBillingConfigParams.newBuilder().build(),
                        object : BillingConfigResponseListener {
                            override fun onBillingConfigResponse(billingResult: BillingResult, config: BillingConfig?) {
                                when (billingResult.responseCode) {
                                    BillingClient.BillingResponseCode.OK -> {
                                        // An OK response that carries no country code is still
                                        // reported through onError.
                                        config?.countryCode?.let { countryCode ->
                                            HornetApplication.countryCode = countryCode
                                            onCountryCodeRetrieved(countryCode)
                                        } ?: onError()
                                    }
                                    else -> onError()
                                }
                            }
                        }
                    )
                }

                // A dropped connection also goes to onError, and nothing here tries to reconnect.
                override fun onBillingServiceDisconnected() {
                    onError()
                }
            })
        }
    }
}
