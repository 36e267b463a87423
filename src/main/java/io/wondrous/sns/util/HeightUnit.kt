/*
 * Height units that convert an integer value to millimeters, centimeters or inches. Centimeter
 * results use integer division and truncate, while inch results are floats.
 */
package io.wondrous.sns.util

import kotlin.math.roundToInt

enum class HeightUnit {
    INCHES {
        override fun toMillimeters(value: Int) = (value * MM_PER_INCH).roundToInt()
        // Goes through millimeters: 70 inches rounds to 1778 mm, which then truncates to 177 cm.
        override fun toCentimeters(value: Int) = MILLIMETERS.toCentimeters(toMillimeters(value))
        override fun toInches(value: Int) = value.toFloat()
    },
    MILLIMETERS {
        override fun toMillimeters(value: Int) = value
        override fun toCentimeters(value: Int) = value / MM_PER_CM
        override fun toInches(value: Int) = value / MM_PER_INCH
    },
    CENTIMETERS {
        override fun toMillimeters(value: Int) = value * MM_PER_CM
        override fun toCentimeters(value: Int) = value
        // 180 cm becomes 1800 mm, which is about 70.87 inches.
        override fun toInches(value: Int) = MILLIMETERS.toInches(value * MM_PER_CM)
    };

    private companion object {
        const val MM_PER_CM = 10
        const val MM_PER_INCH = 25.4f
    }

    abstract fun toMillimeters(value: Int): Int
    abstract fun toCentimeters(value: Int): Int
    abstract fun toInches(value: Int): Float
}
