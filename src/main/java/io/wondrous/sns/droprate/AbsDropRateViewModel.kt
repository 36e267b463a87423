/*
 * Turns the subclass' product options into drop-rate rows. Options are sorted by weight, heaviest
 * first, then by name, and can be merged by name. Each row gets its share of the total weight, and
 * the list gets the fraction digits needed to show every share.
 */
package io.wondrous.sns.droprate

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.wondrous.sns.data.model.gifts.ProductOptions

abstract class AbsDropRateViewModel() : ViewModel() {

    // Deferred so that the subclass' product options are only requested on subscription
    val items: Observable<DropRateItems> = Observable.defer { productOptions }
        .replay()
        .refCount()
        .map(AbsDropRateViewModelLambda2 { productOptions: ProductOptions ->
            val options = productOptions.options.values
                .sortedWith(AbsDropRateViewModelItemsThenByComparator(AbsDropRateViewModelItemsComparator()))
            // Each row's percent is its group's weight divided by this sum, so percents are
            // fractions of 1.
            val totalWeight = options.sumOf { it.weight.toDouble() }
            // Example: A(3), B(2), A(1) merged gives A with amount 2 at 4/6 and B with amount 1 at
            // 2/6. groupBy keeps first-seen order, so groups stay sorted by their heaviest member.
            val groups = if (mergeDuplicates) {
                options.groupBy { it.name }.values.toList()
            } else {
                options.map { listOf(it) }
            }
            val items = groups.map { group ->
                DropRateItem(
                    name = group.first().name,
                    amount = group.size,
                    percent = (group.sumOf { it.weight.toDouble() } / totalWeight).toFloat(),
                )
            }
            DropRateItems(items, fractionDigits(items))
        })

    abstract val mergeDuplicates: Boolean

    abstract val productError: Observable<Int>

    abstract val productOptions: Observable<ProductOptions>

    /**
     * The fewest fraction digits (up to 2) that show every percent exactly, e.g. 0 for 25 %,
     * 1 for 12.5 %.
     */
    private fun fractionDigits(items: List<DropRateItem>): Int =
        (0..1).firstOrNull { digits ->
            val scale = Math.pow(10.0, digits.toDouble())
            items.all { item ->
                val scaled = item.percent * 100.0 * scale
                Math.abs(scaled - Math.rint(scaled)) < 1e-3
            }
        } ?: 2
}
