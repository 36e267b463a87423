/*
 * Models how a purchase transaction ended: success carries the resulting currency balances,
 * insufficient funds carries no data, and failure keeps the cause.
 */
package sns.purchase.result

import io.wondrous.sns.data.economy.CurrencyBalance

import sns.experimental.SnsInternal

@SnsInternal
sealed class SnsPurchaseTransactionResult {
    data class Success(val balances: List<CurrencyBalance>) : SnsPurchaseTransactionResult()

    object InsufficientFundsFailure : SnsPurchaseTransactionResult()

    data class Failure(val error: Throwable) : SnsPurchaseTransactionResult()
}
