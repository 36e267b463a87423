package io.wondrous.sns.data.model.gifts

/**
 * Optional product data, mapped by option key.
 *
 * In addition, all option keys are cached in [optionKeys].
 *
 */
data class ProductOptions(
    val options: Map<String, ProductOption> = emptyMap()
) {
    /**
     * The keys to the various [ProductOption]s that this [ProductOptions] holds
     */
    val optionKeys: Set<String> = options.keys

    /**
     * Returns the number of [ProductOption]s that this [ProductOptions] holds
     */
    val optionCount = options.size

    /**
     * Returns whether [ProductOptions] has any options in it
     */
    val hasOptions: Boolean = optionCount > 0

    private fun mergeDuplicateOptions(optionList: List<ProductOption>): List<ProductOption> {
        val mergedOptions = mutableListOf<ProductOption>()

        for (option in optionList) {
            val mergedOption =
                mergedOptions.firstOrNull {
                    // Duplicates match on name, exchangePrice and thumbnail only; weight,
                    // animations and awards are not compared.
                    it.name == option.name &&
                        it.exchangePrice == option.exchangePrice &&
                        it.thumbnail == option.thumbnail
                }
            if (mergedOption != null) {
                val mergedOptionIndex = mergedOptions.indexOf(mergedOption)
                // Weights add up and the first match keeps its other fields, e.g. weights 2 and 3
                // give one option of weight 5.
                mergedOptions[mergedOptionIndex] = mergedOption.copy(weight = mergedOption.weight + option.weight)
            } else {
                mergedOptions.add(option)
            }
        }

        return mergedOptions.toList()
    }

    /**
     * Fetch a [ProductOption] by a key from [optionKeys]
     */
    fun getProductOption(key: String): ProductOption? {
        return options[key]
    }

    /**
     * @return all options in [ProductOptions] as [List]
     */
    fun optionsAsList(mergeDuplicates: Boolean = true): List<ProductOption> {
        val optionList = options.values.toList()
        // Merged entries sit where the first of them appeared in the values order.
        return if (mergeDuplicates) mergeDuplicateOptions(optionList) else optionList
    }
}
