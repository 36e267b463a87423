/*
 * Describes a promotion's status, award amount and required duration.
 */
package io.wondrous.sns.data.model.promotion

data class Promotion(val status: PromotionStatus, val awardAmount: Int, val requiredDurationMs: Long) {
    companion object {
        /**
         * COMPLETE status, with zero award and zero duration.
         */
        fun completedPromotion() = Promotion(PromotionStatus.COMPLETE, 0, 0)
    }
}
