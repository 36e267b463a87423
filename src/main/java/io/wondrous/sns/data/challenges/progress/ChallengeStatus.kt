/*
 * Challenge states, each with an integer weight: CLAIMED 3, ACTIVE 2, COMPLETED 1, UNKNOWN 0.
 */
package io.wondrous.sns.data.challenges.progress

enum class ChallengeStatus(val weight: Int) {
    ACTIVE(2),

    COMPLETED(1),

    CLAIMED(3),

    UNKNOWN(0);

}
