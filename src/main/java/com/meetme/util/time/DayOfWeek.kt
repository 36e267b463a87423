package com.meetme.util.time

/**
 * A simple enum for the days of the week that can be used in any relevant calculations.
 */

enum class DayOfWeek {
    /**
     * Declaration order fixes the ordinals: MONDAY is 0 and SUNDAY is 6.
     */
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
