package com.rensavik.android.product

import android.content.Context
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
