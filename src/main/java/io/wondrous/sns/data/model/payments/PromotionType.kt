/*
 * Maps text to a promotion type, falling back to UNDEFINED.
 */
package io.wondrous.sns.data.model.payments

enum class PromotionType {
    NEW, UNDEFINED;

    companion object {
        /**
         * Only the exact lowercase "new" gives NEW; null or any other text gives UNDEFINED.
         */
        fun fromString(value: String?) = when (value) {
            "new" -> NEW
            else -> UNDEFINED
        }
    }
}
