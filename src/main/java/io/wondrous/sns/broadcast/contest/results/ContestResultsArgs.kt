/*
 * Serializable arguments for the result dialog; a null banner makes the dialog fall back to its
 * built-in image.
 */
package io.wondrous.sns.broadcast.contest.results

import java.io.Serializable

data class ContestResultsArgs(
    val contestId: String,
    val position: Int,
    val diamondAmountReward: Int,
    val banner: String? = null,
    val siteUrl: String,
    @get:JvmName("isModalDisplayEnabled")
    val isModalDisplayEnabled: Boolean
) : Serializable
