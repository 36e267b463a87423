/*
 * Maps broadcast regions to bit flags: valueOf and valuesOf decode an int into one or several
 * regions, toBits encodes them back, excluding and except subtract regions through that bit round
 * trip, and from parses a region code or enum name.
 */
package com.meetme.broadcast.util

import com.meetme.broadcast.BroadcastUtils

/**
 * GLOBAL has every bit set, UNKNOWN has every bit from 6 upward, and KNOWN gets the remaining low
 * six bits, 0x3F, so KNOWN covers exactly the six single-bit regions.
 */
enum class Region(val bits: Int) {
    CHINA_MAINLAND(1 shl 0),
    ASIA(1 shl 3),
    NORTH_AMERICA(1 shl 1),
    EUROPE(1 shl 2),
    JAPAN(1 shl 4),
    INDIA(1 shl 5),
    GLOBAL(-1),
    UNKNOWN(-1 shl 6),
    KNOWN(GLOBAL.bits and UNKNOWN.bits.inv());

    companion object {
        @JvmStatic
        fun valueOf(bits: Int): Region? {
            if (bits == 0) {
                return GLOBAL
            }
            // This test passes only for -1; any other input needs an exact match below, so 3 (two
            // regions) returns null while 63 returns KNOWN.
            if ((GLOBAL.bits and bits) == GLOBAL.bits) {
                return GLOBAL
            }
            return values().find { it.bits == bits }
        }

        @JvmStatic
        fun valuesOf(bits: Int): Array<Region> {
            if (bits == 0) {
                return arrayOf(GLOBAL)
            }
            if ((GLOBAL.bits and bits) == GLOBAL.bits) {
                return arrayOf(GLOBAL)
            }
            // Lists each region other than GLOBAL and KNOWN whose bits all lie in the input, so 3
            // gives CHINA_MAINLAND and NORTH_AMERICA; UNKNOWN is listed whenever bits 6 and up are
            // all set.
            return values().asIterable()
                .filterNot { it == GLOBAL || it == KNOWN }
                .filter { (it.bits and bits) == it.bits }
                .toTypedArray()
        }

        @JvmStatic
        fun except(vararg excluded: Region): Array<Region> {
            return GLOBAL.excluding(*excluded)
        }

        @JvmStatic
        fun Region.excluding(vararg excluded: Region): Array<Region> {
            return arrayOf(this).excluding(*excluded)
        }

        @JvmStatic
        fun Array<out Region>.excluding(vararg excluded: Region): Array<Region> {
            return valuesOf(toBits() and excluded.toBits().inv())
        }

        @JvmStatic
        fun Array<out Region>.toBits(): Int {
            return fold(0, { acc, next -> acc or next.bits })
        }

        /** The OR of the regions' bits; see [valuesOf] for the way back. */
        @JvmStatic
        @JvmName("bitsOf")
        fun toBits(vararg regions: Region): Int = regions.toBits()

        @JvmStatic
        fun from(name: String): Region? {
            when (name) {
                "CN" -> return CHINA_MAINLAND
                "NA" -> return NORTH_AMERICA
                "EU" -> return EUROPE
                "AS" -> return ASIA
                "JP" -> return JAPAN
                "IN" -> return INDIA
                else -> {}
            }
            return values().firstOrNull { it.name == name }.also {
                if (it == null) {
                    BroadcastUtils.logW("Region", "Unknown name: $name, ignoring")
                }
            }
        }
    }
}
