package io.wondrous.sns.data.payment

import io.wondrous.sns.data.model.payments.StoreSku
import kotlin.sequences.Sequence

/**
 * An SKU with only one option.
 */
data class TmgStoreFixedSku(
    private val value: String,
) : StoreSku {

    /**
     * A fresh iterator per call lets the sequence be iterated more than once.
     */
    override fun skus(): Sequence<String> = Sequence { arrayOf(value).iterator() }
}
