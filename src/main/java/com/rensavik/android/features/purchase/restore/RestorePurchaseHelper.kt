/*
 * Holds an optional Play Store service controller, taken from SimpleDi by default, and offers a
 * companion filter that narrows a list of Play Store transactions.
 */
package com.rensavik.android.features.purchase.restore

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.utils.purchases.PlaystoreServiceController

class RestorePurchaseHelper(
    val playstoreServiceController: PlaystoreServiceController? = SimpleDi.playstoreServiceController()
) {

    /**
     * filterTo copies the matching items into a new ArrayList and leaves the input list unchanged,
     * so an empty input gives an empty result.
     */
    companion object {

        // Keeps only the transactions whose purchase state is 1.
        fun filterOutIfConsumed(list: ArrayList<PlaystoreTransaction>): ArrayList<PlaystoreTransaction> =
            list.filterTo(ArrayList()) { it.transactionData.purchaseState == 1 }
    }
}
