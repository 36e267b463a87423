package com.rensavik.android.product

import android.content.Context
import android.os.Bundle
import com.android.vending.billing.IInAppBillingService
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.purchases.PlaystoreServiceController

/**
 * A ProductInteractor as the app builds it (its constructor is private), whose billing connection
 * talks to [store] when one is given.
 */
fun productInteractor(context: Context, client: HornetApiClient, store: IInAppBillingService? = null): ProductInteractor {
    val constructor = ProductInteractor::class.java.declaredConstructors.first { it.parameterCount == 4 }
    constructor.isAccessible = true
    val interactor = constructor.newInstance(context, client, EntitlementKernel(context, client), PlaystoreServiceController(context)) as ProductInteractor
    if (store != null) {
        val connection = ProductInteractor::class.java.getDeclaredField("billingConnection").apply { isAccessible = true }.get(interactor)
        connection.javaClass.getDeclaredField("billingService").apply { isAccessible = true }.set(connection, store)
    }
    return interactor
}

/** The Play Store's billing service: it supports billing and answers empty; a test overrides what its store holds. */
open class TestStore : IInAppBillingService.Stub() {
    override fun isBillingSupported(apiVersion: Int, packageName: String?, type: String?) = 0
    override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?, payload: String?) = Bundle()
    override fun consumePurchase(apiVersion: Int, packageName: String?, purchaseToken: String?) = 0
    override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, token: String?) = Bundle()
    override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skus: Bundle) = Bundle()
}
