/*
 * Lists the states a promotion's status can take.
 */
package io.wondrous.sns.data.model.promotion

enum class PromotionStatus {
    NOT_ELIGIBLE,
    ELIGIBLE,
    ACTIVE,
    PENDING_COMPLETE,
    COMPLETE
}
