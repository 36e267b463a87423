/*
 * One battle participant identified by broadcast and user id; stream client id may be null, and
 * counts and fan and attack lists default to zero or empty.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.model.SnsTopFan
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.gifts.BattlesAttack

data class BattleStreamer(
    val broadcastId: String,
    val userId: String,
    val streamClientId: Int?,
    val winsCount: Int = 0,
    val lifetimeDiamondsEarned: Long = 0,
    val votes: Int = 0,
    val profile: SnsUserDetails,
    val topFans: List<SnsTopFan> = emptyList(),
    val attacks: List<BattlesAttack> = emptyList(),
    val subscribable: Boolean
)
