package sns.purchase

import io.reactivex.Single

import sns.experimental.SnsInternal

@SnsInternal
interface SnsPurchaseTransactionUseCase {
    /**
     * The element type is unbounded, so callers must not assume what the Single emits.
     */
    fun purchase(): Single<*>
}
