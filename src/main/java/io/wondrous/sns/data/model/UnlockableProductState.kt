/*
 * Describes whether a product is hidden, unlocked, or locked with a reason.
 */
package io.wondrous.sns.data.model

sealed interface UnlockableProductState {

    object Hidden : UnlockableProductState
    object Unlocked : UnlockableProductState
    class Locked(val reason: ProductLockReason = ProductLockReason.NOT_AVAILABLE) : UnlockableProductState
}
