/*
 * Purchase result event; its transaction data and error both default to null, so either or both
 * may be absent.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.product.PlaystoreTransactionData

class HoneyPurchaseFinishedEvent(
        val transactionData: PlaystoreTransactionData? = null,
        val error: Throwable? = null
) : HoneyEvent
