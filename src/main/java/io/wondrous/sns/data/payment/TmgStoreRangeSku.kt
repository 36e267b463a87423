package io.wondrous.sns.data.payment

import io.wondrous.sns.data.model.payments.StoreSku
import kotlin.sequences.Sequence

/**
 * A Collection of options for SKU values.
 * This is used when there is a variation of SKU options and the options vary linearly by an integer index.
 *
 * template - The SKU template string that contains a placeholder value to be replaced with the index.
 *   The index values will replace any instance of [PLACEHOLDER] in this string.
 * start - The starting index of options.
 * end - The finishing index of options, inclusive.
 */
data class TmgStoreRangeSku(
    private val template: String,
    private val start: Int,
    private val end: Int,
) : StoreSku {

    init {
        // Fails with IllegalStateException at construction if the template has no placeholder,
        // since every index would otherwise map to the same SKU.
        check(template.contains(PLACEHOLDER))
    }

    /**
     * Lazy and inclusive: "gift_<range>" with 1..3 yields gift_1, gift_2, gift_3. If start > end
     * the sequence is empty.
     */
    override fun skus(): Sequence<String> = (start..end)
        .asSequence()
        .map { index ->
            template.replace(PLACEHOLDER, index.toString())
        }

    private companion object {
        const val PLACEHOLDER = "<range>"
    }
}
