package io.wondrous.sns.data.economy

import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.rx.filterValue
import sns.option.Option
import sns.option.toOption
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Emits whenever the inventory skus matching the configured inventory key prefix change,
 * signalling that cached payment products must be invalidated.
 */
@Singleton
class TmgPaymentProductsCacheInvalidation @Inject constructor(
    configRepository: ConfigRepository,
    inventoryRepository: InventoryRepository
) {
    /**
     * Uses the first config emission, and errors if the stream completes without one.
     */
    private val inventoryKeyPrefix: Single<Option<String>> = configRepository.economyConfig
        .map { it.purchaseConfig.offersConfig.inventoryKeyPrefix.toOption() }
        .firstOrError()

    val invalidate: Observable<Unit> = inventoryRepository.inventoryUpdates()
        .filterValue()
        .scan(Diff()) { prior, current -> Diff(prior.new, current.skus) }
        .flatMapSingle { diff -> inventoryKeyPrefix.map { prefix -> diff.isChanged(prefix.orNull()) } }
        .filter { it }
        .toUnit()

    data class Diff(
        val old: Set<String> = emptySet(),
        val new: Set<String> = emptySet()
    ) {
        fun isChanged(prefix: String?): Boolean {
            // With no configured prefix, nothing invalidates.
            if (prefix == null) {
                return false
            }

            // Skus added or removed since the previous inventory; all skus when there was none before
            val distinct = if (old.isEmpty()) {
                new
            } else {
                (old + new) - (old.intersect(new))
            }

            // E.g. old {a1, b1}, new {b1, c1} gives {a1, c1}; prefix "c" returns true.
            return distinct.any { sku -> sku.startsWith(prefix) }
        }
    }
}
