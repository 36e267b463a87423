/*
 * A contest award holding only an Int value, passed on to SnsContestAward with null as its second
 * argument.
 */
package io.wondrous.sns.data.contests

data class SnsContestDiamondAward(
    override val value: Int
) : SnsContestAward(value, null)
