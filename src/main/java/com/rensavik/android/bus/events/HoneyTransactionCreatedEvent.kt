package com.rensavik.android.bus.events

import com.rensavik.android.models.net.product.currency.CurrencyTransaction
import com.rensavik.android.models.net.product.currency.CurrencyTransactionWrapper

/**
 * Plain class, so two events carrying the same transaction are never equal.
 */
class HoneyTransactionCreatedEvent(val transaction: CurrencyTransaction) : HoneyEvent {

    // Wraps the transaction payload carried by a message.
    class TransactionMessageWrapper(val data: CurrencyTransactionWrapper)
}
