/*
 * Records the user ID of the gifter tied to a snipe.
 */
package io.wondrous.sns.data.model.battles

data class BattlesSnipeInfo(
    val gifterUserId: String
)
