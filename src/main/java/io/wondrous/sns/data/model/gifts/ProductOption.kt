/*
 * One product option; duplicates by name, thumbnail and exchangePrice merge by summing weight.
 */
package io.wondrous.sns.data.model.gifts

data class ProductOption(
    val name: String?,
    val thumbnail: String?,
    val weight: Int,
    val exchangePrice: Int,
    val animations: List<ProductAnimation> = emptyList(),
    val awards: List<ProductAward> = emptyList()
)
