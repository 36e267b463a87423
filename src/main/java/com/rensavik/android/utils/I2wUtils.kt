/*
 * Derives short encoded labels and hashes from the device, locale, app metadata, the MobileAds
 * request configuration and random draws, returning them as strings or comma-joined lists. The
 * getKey24, getKey28, getKey30 and getKey32 builders pass their raw values through oa, which
 * appends an "o_" copy of each value unless benchmarking, and then join them with jc. Text is
 * hashed by kh, or by lkh with a length prefix, and small numbers become digits through
 * ybEncodeMap and ec. Mutable state in the companion object holds an hourly cache of traffic
 * segments, the app-id lookup and the counters behind getKey32, while each lazy value is computed
 * once per process.
 */
package com.rensavik.android.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.util.ArrayList
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * Has no instance members; all helpers and state live in the companion object, so the caches are
 * shared process-wide.
 */
class I2wUtils {

    /**
     * hashRequestSizes reads adSizes, hasNative and isFullScreen; when isFullScreen is set the
     * listed sizes are ignored and one size is derived from the screen.
     */
    data class AdFormat(val code: Int, val adSizes: List<AdSize> = emptyList(), val hasNative: Boolean = false, val isFullScreen: Boolean = false) {
        companion object {
            /**
             * Carries no sizes, so hashRequestSizes relies entirely on its full-screen branch for
             * this format.
             */
            val Interstitial = AdFormat(6, isFullScreen = true)
        }
    }

    companion object {

        /**
         * Each list sums to 1000, matching the 1..1000 draw in computeTrafficSegmentEncoding, so
         * the last running sum always reaches the draw.
         */
        private val trafficSegmentRatiosOptions: List<List<Int>> = listOf(
            listOf(900, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10),
            listOf(900, 20, 20, 20, 20, 20)
        )

        // Running sums of each ratio list
        private val trafficSegmentRatiosOptionsCumulative: List<List<Int>> by lazy {
            // Yields [900, 910, ..., 1000] for the first list and [900, 920, 940, 960, 980, 1000]
            // for the second.
            trafficSegmentRatiosOptions.map { ratios ->
                ratios.foldIndexed(mutableListOf<Int>()) { _, acc, segmentRatio ->
                    acc.add((if (acc.isEmpty()) 0 else acc.last()) + segmentRatio)
                    acc
                }
            }
        }

        /**
         * Expiry of csg in epoch milliseconds; starting at 0 forces a computation on the first
         * non-benchmark call to gsg.
         */
        private var sgto = 0L
        private var csg: List<String> = emptyList()
        /**
         * Holds getKey24's lookup once computed, including the "-1" and "-2" fallbacks, so the
         * package manager is queried only while this is null.
         */
        private var key24BaseCache: String? = null
        /**
         * Counts every getKey32 call; key32CacheU counts them per lowercased key13.
         */
        private var key32CacheA = 0
        private val key32CacheU = mutableMapOf<String, Int>()
        /**
         * Evaluated once, so later locale changes are not seen. For en_US it yields lkh("en") then
         * lkh("en-US"), i.e. "2_<hash>" and "5_<hash>"; an empty language gives just "-2".
         */
        val key26BaseCache: List<String> by lazy {
            val locale = Locale.getDefault()
            val lang = locale.language
            if (lang.isEmpty()) return@lazy listOf("-2")

            val keys = mutableListOf(lang)
            val country = locale.country
            if (country.isNotEmpty()) {
                keys.add("$lang-$country")
            }
            keys.map { key -> lkh(key) }
        }
        private val mobileAndroidMapping = mapOf(
            "1_3211" to "0u", "1_3221" to "0w", "1_3311" to "0y", "1_3321" to "10",
            "1_3611" to "12", "1_3621" to "14", "1_3811" to "16", "1_3821" to "18",
            "1_3z11" to "3u", "1_3z21" to "3w", "1_3711" to "4u", "1_3721" to "4w",
            "1_3231" to "4y", "1_3331" to "50", "1_3631" to "52", "1_3731" to "54",
            "1_3831" to "56", "1_3z31" to "58"
        )
        /**
         * Index 0..35 maps to "0".."9" then "a".."z"; ec uses it for digits and other helpers use
         * it as a lookup for small codes.
         */
        val ybEncodeMap = listOf(
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e",
            "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z"
        )

        /**
         * Uses the America/Los_Angeles zone when the runtime knows it, otherwise a fixed UTC-8
         * zone that never applies daylight saving.
         */
        val tz by lazy {
            val tzIdSet = TimeZone.getAvailableIDs()
            val id = "America/Los_Angeles"
            if (tzIdSet.contains(id)) {
                TimeZone.getTimeZone(id)
            } else {
                SimpleTimeZone(-8 * 60 * 60 * 1000, "TzOffset")
            }
        }

        val benchmarkValues = setOf("false")
        val optimizationValues = setOf("true")

        /**
         * Leanback is checked first, so a TV with a wide screen still gives "3"; a smallest width
         * of 600dp or more gives "2", anything else "1".
         */
        fun getDcEncoding(context: Context): String {
            return ybEncodeMap[when {
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> 3
                context.resources.configuration.smallestScreenWidthDp >= 600 -> 2
                else -> 1
            }]
        }

        /**
         * Benchmarking returns "0" and leaves the cache untouched. Otherwise the list is
         * recomputed at most once per hour and the same list is returned until sgto passes.
         */
        private fun gsg(tfcdBenchmarking: Boolean): List<String> {
            if (tfcdBenchmarking) return listOf("0")

            val now = System.currentTimeMillis()
            if (sgto < now) {
                csg = computeTrafficSegmentEncoding()
                sgto = now + 60 * 60 * 1000
            }
            return csg
        }

        fun computeTrafficSegmentEncoding(): List<String> {
            val randomValue = Random.nextInt(1, 1000 + 1)
            val uniqueEncodings = mutableSetOf<String>()
            var nextSegment = 2

            // Each option gets its own block of indices: the first option's segments 1..10 map to
            // indices 2..11, then nextSegment moves to 12, so the second option's segments 1..5
            // map to 12..16. Example: a draw of 905 picks segment 1 in both, giving "2" and "c".
            trafficSegmentRatiosOptionsCumulative.forEach { cumulativeRatios ->
                val segment = cumulativeRatios.indexOfFirst { it >= randomValue }.let { if (it >= 0) it else 0 }
                if (segment == 0) {
                    uniqueEncodings.add(ybEncodeMap[1])
                } else {
                    uniqueEncodings.add(ybEncodeMap[segment - 1 + nextSegment])
                }
                nextSegment += (cumulativeRatios.size - 1)
            }

            // "1" is present only when the draw was at most 900, so the result is then ["1"] or,
            // in about 38% of computations, ["x"].
            if ("1" in uniqueEncodings && Random.nextDouble() < 0.38) {
                uniqueEncodings.remove("1")
                uniqueEncodings.add(ybEncodeMap[33])
            }
            return uniqueEncodings.toList()
        }

        fun computeTimeSliceEncodings(now: Int): ArrayList<String> {
            // Expects now in 0..23: then now, now/3 + 24 and now/6 + 32 stay within 0..35.
            // Example: now = 14 gives "e", "s" and "y".
            return listOf(1 to 0, 3 to 24, 6 to 32).mapTo(ArrayList(10)) { (interval, offset) ->
                ybEncodeMap[now / interval + offset]
            }
        }

        fun buildLabels(
            adunitId: String, adType: String, dc: String, tfci: String,
            platform: List<String>, echo: List<String>, state: ArrayList<String>
        ): Pair<ArrayList<String>, ArrayList<String>> {
            val temp = arrayListOf<String>()
            // The key is "1_" followed by the four arguments run together; with no entry temp
            // stays empty and both returned lists are empty.
            mobileAndroidMapping["1_$adunitId$adType$dc$tfci"]?.let(temp::add)

            val suffixes = ArrayList<String>()
            val failExports = ArrayList<String>()

            // For a mapped value p, suffixes gets "-p", then p+e for each echo and "_p"+pl for
            // each platform; failExports gets each echo and platform label with every state value
            // appended, so its size is (echo + platform) × state.
            for (p in temp) {
                suffixes += "-$p"

                for (e in echo) {
                    val label = p + e
                    suffixes += label
                    for (s in state) failExports += label + s
                }

                for (pl in platform) {
                    val label = "_$p$pl"
                    suffixes += label
                    for (s in state) failExports += label + s
                }
            }
            return suffixes to failExports
        }

        /**
         * Keeps the base values first and appends "o_" copies: ["a", "b"] becomes ["a", "b",
         * "o_a", "o_b"]; when benchmarking only a copy of base is returned.
         */
        private fun oa(base: List<String>, benchmarking: Boolean): ArrayList<String> {
            val out = ArrayList(base)
            if (!benchmarking) {
                val selfused = ArrayList<String>(10)
                base.forEach { x ->
                    selfused += "o_$x"
                }
                out += selfused
            }
            return out
        }

        private fun pz(number: Int): String {
            // 5 becomes "05"; numbers of two or more digits are unchanged.
            return number.toString().padStart(2, '0')
        }

        /**
         * Buckets a counter: 7 stays "7", 34 becomes "30-39", and anything from 100 up becomes
         * "100-".
         */
        private fun sqcc(value: Int): String {
            return when {
                value >= 100 -> "100-"
                value >= 10 -> {
                    val tens = value / 10
                    "$tens" + "0-" + "$tens" + "9"
                }

                else -> value.toString()
            }
        }

        fun hashRequestSizes(format: AdFormat, context: Context): String? {
            var adSizes = format.adSizes

            if (format.isFullScreen) {
                // A smallest width of 600dp or more uses 767x1024, else 320x480; outside portrait
                // the pair is swapped, so a landscape phone gives 480x320.
                var adSize = if (context.resources.configuration.smallestScreenWidthDp >= 600) AdSize(767, 1024) else AdSize(320, 480)
                adSize = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) adSize else AdSize(adSize.height, adSize.width)
                adSizes = listOf(adSize)
            }

            // Start values act as sentinels; when every size is fluid or there are none, these
            // numbers are hashed as they stand.
            var minWidth = 100_000
            var maxWidth = 1
            var minHeight = 100_000
            var maxHeight = 1
            val sizeStrings = mutableListOf<String>().apply {
                if (format.hasNative) add("custom rendering")
            }

            for (adSize in adSizes) {
                if (adSize.isFluid) {
                    sizeStrings.add("fluid")
                } else {
                    sizeStrings.add("${adSize.width}x${adSize.height}")
                    minWidth = min(minWidth, adSize.width)
                    maxWidth = max(maxWidth, adSize.width)
                    minHeight = min(minHeight, adSize.height)
                    maxHeight = max(maxHeight, adSize.height)
                }
            }

            // Null only when there are no sizes and no native rendering.
            return if (sizeStrings.isEmpty()) {
                null
            } else {
                // Sorting makes the hash independent of the order of adSizes, and the appended
                // count includes "custom rendering" and "fluid" entries. Example: 320x50 and
                // 300x250 hash "300x250,320x50,300,320,50,250,2".
                sizeStrings.sort()
                sizeStrings.addAll(
                    listOf(minWidth.toString(), maxWidth.toString(), minHeight.toString(), maxHeight.toString(), sizeStrings.size.toString())
                )
                kh(jc(sizeStrings))
            }
        }

        fun getKey24(context: Context, isTfcdBm: Boolean): String {
            // The also block stores every outcome, including the exception fallback, so the lookup
            // runs at most once per process.
            val lookup = key24BaseCache ?: run {
                try {
                    val info: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager.getApplicationInfo(
                            context.packageName,
                            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                        )
                    } else {
                        context.packageManager.getApplicationInfo(
                            context.packageName,
                            PackageManager.GET_META_DATA
                        )
                    }
                    // If metaData is null this call throws and the catch turns it into "-1"; a
                    // missing key gives "-2".
                    val appId = info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID")
                    if (appId == null) {
                        "-2"
                    } else {
                        // An empty id also maps to "-2"; otherwise the length-prefixed hash gets
                        // an "_a" suffix.
                        val h = if (appId.isEmpty()) null else lkh(appId) + "_a"
                        h ?: "-2"
                    }
                } catch (e: Exception) {
                    "-1"
                }
            }.also { key24BaseCache = it }

            // Outside benchmarking the result looks like "<lookup>,o_<lookup>".
            return jc(oa(listOf(lookup), isTfcdBm))
        }

        fun getKey28(context: Context, isTfcdBm: Boolean): String {
            val cfg = MobileAds.getRequestConfiguration()
            // The two tag values are always appended, the consent and rdp flags only in their set
            // state, and the content rating plus the OR of all chosen flags always close the list.
            val result = mutableListOf<String>().apply {

                val tag = when (cfg.tagForChildDirectedTreatment) {
                    RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> 4
                    RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> 2
                    else -> 1
                }
                this += ec(tag)

                val ueafc = when (cfg.tagForUnderAgeOfConsent) {
                    RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE -> 32
                    RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE -> 16
                    else -> 8
                }
                this += ec(ueafc)

                // 64 is always present; each chosen flag uses its own bit, so the OR equals their
                // sum.
                var combined = tag or ueafc or 64

                // hne is true only when the stored value is 0; a missing preference reads as 1, so
                // it defaults to false.
                val hne = !context
                    .getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                    .getInt("gad_has_consent_for_cookies", 1)
                    .let { it != 0 }

                val npa = if (hne) 512 else 256
                if (hne) this += ec(npa)
                combined = combined or npa


                // Only a stored value of exactly 1 sets rdp.
                val rdp = context
                    .getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                    .getInt("gad_rdp", 0)
                    .let { it == 1 }

                val rdpx = if (rdp) 2048 else 1024
                if (rdp) this += ec(rdpx)
                combined = combined or rdpx

                val contentRating = when (cfg.maxAdContentRating) {
                    "PG" -> 32768
                    "G" -> 65536
                    "T" -> 16384
                    "MA" -> 8192
                    else -> 4096
                }

                this += ec(contentRating)
                // Example with nothing configured and no preferences: tag 1, ueafc 8, combined
                // 1|8|64|256|1024 = 1353, rating 4096, giving "1", "8", "35s" and "47d" (5449).
                this += ec(combined or contentRating)
            }
            return jc(oa(result, isTfcdBm))
        }

        fun getKey30(isTfcdBm: Boolean): String {
            // Draws 1..20 and pads it, e.g. 7 gives "07,o_07" outside benchmarking.
            return jc(oa(listOf(pz(Random.nextInt(1, 20 + 1))), isTfcdBm))
        }

        fun getKey32(key13: String, isTfcdBm: Boolean): String {
            // Post-increment, so the first call reports a0; u counts earlier calls with the same
            // key13, ignoring case. The 13th call for one key gives "a10-19" and "u10-19".
            val a = key32CacheA++
            val u = key32CacheU.getOrElse(key13.lowercase()) { 0 }
            key32CacheU[key13.lowercase()] = u + 1
            return jc(oa(listOf("a${sqcc(a)}", "u${sqcc(u)}"), isTfcdBm))
        }

        // Base-36 digits of a non-negative number
        private fun ec(n: Int): String {
            if (n == 0) return "0"
            return buildString {
                var v = n
                while (v > 0) {
                    // Prepends each remainder, so digits come out most significant first: 4096 =
                    // 3·1296 + 5·36 + 28 gives "35s".
                    insert(0, ybEncodeMap[v % 36])
                    v /= 36
                }
            }
        }

        private fun jc(list: List<String>) = list.joinToString(",")

        // The names the ad request code uses for the helpers above.

        /** The traffic segments of this hour ("0" when benchmarking). */
        fun getCachedTrafficSegments(benchmarking: Boolean): List<String> = gsg(benchmarking)

        fun joinWithCommas(list: List<String>): String = jc(list)

        /** The length of the text and its hash, as "length_hash". */
        fun lengthPrefixedHash(s: String): String = lkh(s)

        /** The values, plus their "o_" forms unless benchmarking. */
        fun filterValues(base: List<String>, benchmarking: Boolean): ArrayList<String> = oa(base, benchmarking)

        fun padToTwoDigits(number: Int): String = pz(number)

        private fun lkh(s: String): String {
            // The length is of s before lowercasing while the hash is of the ROOT-lowercased text,
            // so "Abc" and "abc" both give "3_" plus the same hash.
            return "${s.length}_${kh(s.lowercase(Locale.ROOT))}"
        }

        // 32-bit shift-add-xor hash, printed as an unsigned decimal
        private fun kh(s: String): String {
            if (s.isEmpty()) return "0"

            var hash = 0x12345678
            for (ch in s) {
                val code = ch.code
                // Int arithmetic wraps on overflow and shr keeps the sign bit, so negative
                // intermediate values are expected.
                hash = hash xor ((hash shl 5) + (hash shr 2) + code)
            }

            val l = hash.toLong()
            // Adding 2^32 to a negative value reads the same bits as unsigned, e.g. -1 becomes
            // 4294967295.
            return if (l < 0) (l + 0x1_0000_0000L).toString() else l.toString()
        }
    }
}
