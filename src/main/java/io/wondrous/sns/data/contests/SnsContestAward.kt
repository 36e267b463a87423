package io.wondrous.sns.data.contests

/**
 * What a contest's winners get: [value] of the award's currency, [currency] when it names one.
 */
abstract class SnsContestAward(open val value: Int, val currency: String? = null)
