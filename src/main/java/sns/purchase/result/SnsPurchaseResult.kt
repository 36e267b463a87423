/*
 * Models a purchase outcome as success, insufficient funds, or a failure carrying its error.
 */
package sns.purchase.result

import sns.experimental.SnsInternal

@SnsInternal
sealed class SnsPurchaseResult {
    object Success : SnsPurchaseResult()

    object InsufficientFundsFailure : SnsPurchaseResult()

    data class PurchaseFailure(val error: Throwable) : SnsPurchaseResult()
}
