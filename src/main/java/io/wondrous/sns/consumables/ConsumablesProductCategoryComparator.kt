/*
 * Orders products so those whose categoryType equals model.productsWithCategoryTypeFirst come
 * first.
 */
package io.wondrous.sns.consumables

import io.wondrous.sns.data.consumables.ConsumablesProduct

class ConsumablesProductCategoryComparator<T>(val model: ConsumablesViewModel
                     ) : Comparator<ConsumablesProduct> {

    override fun compare(firstProduct: ConsumablesProduct, secondProduct: ConsumablesProduct): Int {
        // Boolean false sorts before true, so matches lead; two matches or two misses compare as
        // 0.
        return compareValues(
            firstProduct.categoryType != model.productsWithCategoryTypeFirst,
            secondProduct.categoryType != model.productsWithCategoryTypeFirst
        )
    }

}
