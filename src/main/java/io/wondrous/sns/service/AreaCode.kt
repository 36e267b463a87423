package io.wondrous.sns.service

import com.meetme.broadcast.util.Region

/**
 * The streaming regions a broadcast may use, as the bit mask of [Region]s that the video engine
 * takes. Region names that match no [Region] are skipped; no known name means [Region.GLOBAL].
 */
data class AreaCode(val bits: Int) {

    companion object {
        @JvmStatic
        fun fromList(regions: List<String>): AreaCode {
            val known = regions.mapNotNull { name ->
                Region.values().firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }
            }
            if (known.isEmpty() || Region.GLOBAL in known) {
                return AreaCode(Region.GLOBAL.bits)
            }
            return AreaCode(known.fold(0) { acc, region -> acc or region.bits })
        }
    }
}
