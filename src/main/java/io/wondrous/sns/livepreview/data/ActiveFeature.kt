/*
 * Names which single feature, if any, a preview's stream has running; only NextDate carries data,
 * two flags that default to false.
 */
package io.wondrous.sns.livepreview.data

sealed class ActiveFeature {
    object None : ActiveFeature()
    object Featured : ActiveFeature()
    object Battle : ActiveFeature()
    object NextGuest : ActiveFeature()
    object Poll : ActiveFeature()
    data class NextDate(
            val isBlindDateActive: Boolean = false,
            val isNextDateActive: Boolean = false
    ) : ActiveFeature()
}
