/*
 * Holds the two contest states, CREATED and FINALIZED; no transition rules between them are
 * defined here.
 */
package io.wondrous.sns.data.contests

enum class SnsContestState {
    CREATED,
    FINALIZED
}
