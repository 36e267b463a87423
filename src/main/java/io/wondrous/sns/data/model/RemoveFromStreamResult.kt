/*
 * Carries whether a removal from a stream succeeded, plus the user's stream role string.
 */
package io.wondrous.sns.data.model

data class RemoveFromStreamResult(
    val isSuccess: Boolean,
    val userStreamRole: String
)
