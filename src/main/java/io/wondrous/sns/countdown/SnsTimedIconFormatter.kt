package io.wondrous.sns.countdown

/**
 * Input is remaining milliseconds; SnsCountDownView never passes values below zero.
 */
abstract class SnsTimedIconFormatter {
    abstract fun format(remainingTime: Long): String
}
