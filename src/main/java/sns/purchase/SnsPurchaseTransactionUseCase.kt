package sns.purchase

import sns.purchase.result.SnsPurchaseTransactionResult
import io.reactivex.Single

import sns.experimental.SnsInternal

@SnsInternal
interface SnsPurchaseTransactionUseCase {
    /**
     * Runs the purchase transaction and reports how it ended.
     */
    fun purchase(): Single<SnsPurchaseTransactionResult>
}
