/*
 * Event carrying a CurrencyAccount balance; the nested BalanceMessageWrapper only holds a
 * CurrencyAccountWrapper and is not itself an event.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.CurrencyAccountWrapper

class HoneyBalanceUpdatedEvent(val balance: CurrencyAccount) : HoneyEvent {
    class BalanceMessageWrapper(val data: CurrencyAccountWrapper)
}
