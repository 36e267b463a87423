/*
 * Runs a product purchase as one Rx flow: it takes a single balance emission and stops with
 * PurchaseFailure if that failed, otherwise it runs the transaction. A successful transaction is
 * reported to the economy, and a product whose exchange currency code starts with "key:" also
 * waits until the user's inventory holds it. Errors become a transaction Failure, and the result
 * is mapped to SnsPurchaseResult, starting recharge navigation on insufficient funds.
 */
package sns.purchase

import androidx.annotation.VisibleForTesting
import com.meetme.utils.rxjava.toResult
import io.wondrous.sns.data.rx.Result
import io.reactivex.Single
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.onTransaction
import java.util.concurrent.TimeUnit
import sns.experimental.SnsInternal
import sns.purchase.balance.SnsPurchaseBalanceUseCase
import sns.purchase.recharge.SnsPurchaseRechargeNavigator
import sns.purchase.recharge.SnsPurchaseRechargeParams
import sns.purchase.result.SnsPurchaseResult
import sns.purchase.result.SnsPurchaseTransactionResult
import io.reactivex.schedulers.Schedulers

/**
 * Composition of balance, transaction and recharging use cases that together handle the
 * purchasing of items.
 */
@SnsInternal
class SnsPurchaseUseCase @VisibleForTesting constructor(
    val snsEconomy: SnsEconomy,
    val balanceUseCase: SnsPurchaseBalanceUseCase,
    val navigateToRecharge: SnsPurchaseRechargeNavigator,
    val purchaseTransactionUseCase: SnsPurchaseTransactionUseCase,
    val rechargeParams: SnsPurchaseRechargeParams?,
    val inventoryRepo: InventoryRepository
) : (Product, String?) -> Single<SnsPurchaseResult> {

    /**
     * Only the first balance emission counts, and firstOrError errors if the stream completes
     * empty; the outcome is turned into a Result so a failed balance reaches flatMap as a value.
     */
    override fun invoke(product: Product, idempotencyKey: String?): Single<SnsPurchaseResult> =
        balanceUseCase()
            .firstOrError()
            .toResult()
            .flatMap { balanceResult ->
                if (balanceResult.isSuccess) {
                    makePurchase(product, idempotencyKey)
                } else {
                    Single.just<SnsPurchaseResult>(SnsPurchaseResult.PurchaseFailure((balanceResult as Result.Failure).exception))
                }

            }

    fun makePurchase(
        product: Product,
        idempotencyKey: String?
    ): Single<SnsPurchaseResult> =
        purchaseTransactionUseCase
            .purchase()
            .doOnSuccess {
                if (it is SnsPurchaseTransactionResult.Success) {
                    // The economy is told about the new balances before any inventory wait, so it
                    // is updated even if that wait later fails.
                    snsEconomy.onTransaction(
                        it.balances,
                        product.purchaseValue.amount.toLong(),
                        product.purchaseValue.currencyCode
                    )
                }
            }
            .flatMap { result ->
                // Keyed items wait until they show up in the user's inventory
                if (result is SnsPurchaseTransactionResult.Success &&
                    product.exchangeValue.currencyCode.startsWith("key:")) {
                    // If no inventory emission with a positive quantity arrives within 5000 ms, or
                    // the stream ends without one, the error is caught below and reported as
                    // PurchaseFailure, though the transaction itself succeeded.
                    inventoryRepo.getUserInventory()
                        .filter { it.getQuantity(product.exchangeValue.currencyCode) > 0 }
                        .timeout(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .firstOrError()
                        .map { result }
                } else {
                    Single.just(result)
                }
            }
            .onErrorReturn { SnsPurchaseTransactionResult.Failure(it) }
            .map {
                // Each of the three transaction result types maps to exactly one purchase result.
                when (it) {
                    is SnsPurchaseTransactionResult.Success ->
                        SnsPurchaseResult.Success
                    is SnsPurchaseTransactionResult.InsufficientFundsFailure -> run {
                        // Navigation is started without waiting for it, and it is skipped when
                        // rechargeParams is null.
                        rechargeParams?.let(navigateToRecharge::invoke)?.subscribe()
                        SnsPurchaseResult.InsufficientFundsFailure
                    }
                    is SnsPurchaseTransactionResult.Failure ->
                        SnsPurchaseResult.PurchaseFailure(it.error)
                }
            }

    /**
     * Only economy and inventoryRepo are kept as properties; the other two arguments are plain
     * constructor parameters.
     */
    class Builder(
        val economy: SnsEconomy,
        balanceUseCase: SnsPurchaseBalanceUseCase,
        rechargeUseCase: SnsPurchaseRechargeNavigator,
        val inventoryRepo: InventoryRepository
    )

    @VisibleForTesting
    companion object
}
