/*
 * Holds one user's score together with the currency and period it belongs to.
 */
package io.wondrous.sns.data.model

data class DiamondsRecord(
    val networkUserId: String,
    val currency: String,
    val period: String,
    val score: Long
)
