/*
 * Holds a prize reward amount, an optional image URL and two flags that default to false.
 */
package io.wondrous.sns.challenges.main.data

data class ClaimPrizeData(val reward: Int, val rewardImageUrl: String?, val isAutoClaim: Boolean = false, val isVaultGift: Boolean = false)
