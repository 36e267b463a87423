package io.wondrous.sns.data.model.nextguest

/**
 * Models round time in seconds list
 *
 * @param timeInSec time in seconds
 */
enum class NextGuestRoundTime(val timeInSec: Int) {
    ONE_MIN(60),
    /**
     * NextGuestHostSettings uses this 90-second entry as its default round time.
     */
    ONE_AND_HALF_MIN(90),
    TWO_MINS(120),
    THREE_MINS(180),
    FIVE_MINS(300)
}
