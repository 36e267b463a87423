/*
 * Defines an award that holds only a numeric value, which is passed straight to the
 * SnsContestAward base constructor.
 */
package io.wondrous.sns.data.contests

data class SnsUnknownAward(override val value: Int) : SnsContestAward(value)
