/*
 * Verb choices for products; isBattlesAttack returns true for both BATTLES_ATTACK and
 * BATTLES_HEAL.
 */
package io.wondrous.sns.data.model

enum class ProductVerbiage {
    SEND, PLAY, SPIN, OPEN, UNWRAP, BATTLES_ATTACK, BATTLES_HEAL;

    fun isBattlesAttack(): Boolean {
        return this == BATTLES_HEAL || this == BATTLES_ATTACK
    }
}
