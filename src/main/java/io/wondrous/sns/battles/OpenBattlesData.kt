/*
 * Holds the open-battles state as an immutable value: whether a battle is running, the incoming
 * challenges, and the outgoing request details. Equality covers all four fields.
 */
package io.wondrous.sns.battles

import io.wondrous.sns.data.model.battles.BattleChallengeMessage

public class OpenBattlesData(
    public val isInBattle: Boolean,
    public final val challenges: List<BattleChallengeMessage>,
    public val isPendingBattleInstantMatch: Boolean,
    public val outgoingChallengeId: String?
) {
    /**
     * The challenges are compared with list equality, so they match only when equal messages
     * appear in the same order.
     */
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenBattlesData) return false
        if (this.isInBattle != (other as OpenBattlesData).isInBattle) return false
        if (this.challenges != (other as OpenBattlesData).challenges) return false
        if (this.isPendingBattleInstantMatch != (other as OpenBattlesData).isPendingBattleInstantMatch) return false
        if (this.outgoingChallengeId != (other as OpenBattlesData).outgoingChallengeId) return false
        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme. A null outgoingChallengeId
     * contributes 0, which keeps the hash consistent with equals.
     */
    public override fun hashCode(): Int {
        var result = this.isInBattle.hashCode()
        result = result * 31 + this.challenges.hashCode()
        result = result * 31 + this.isPendingBattleInstantMatch.hashCode()
        result = result * 31 + (this.outgoingChallengeId?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field by name, including the challenge list's own string form.
     */
    public override fun toString(): String {
        return "OpenBattlesData(isInBattle=" + this.isInBattle + ", challenges=" + this.challenges + ", isPendingBattleInstantMatch=" + this.isPendingBattleInstantMatch + ", outgoingChallengeId=" + this.outgoingChallengeId + ")"
    }
}
