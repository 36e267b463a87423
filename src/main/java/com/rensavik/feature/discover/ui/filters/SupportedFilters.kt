/*
 * Defines the discover filter ids, sorts them by kind and display category, and maps each to the
 * data key that holds its value. Bounds are given for age and for weight and height in both unit
 * systems, and helpers turn stored grams and centimetres into the chosen unit and display text.
 * getDataKeyForFilter and getFilterForDataKey look up the same map in opposite directions.
 */
package com.rensavik.feature.discover.ui.filters

import android.util.Range
import com.rensavik.commons.utils.UnitsOfMeasure

object SupportedFilters {
    const val AGE = "age_filter"
    const val WEIGHT = "weight_filter"
    const val HEIGHT = "height_filter"
    const val ETHNICITY = "ethnicity_filter"
    const val LANGUAGE = "language_filter"
    const val VERIFIED = "identity_verified_filter"
    const val KYS = "kys_filter"
    const val ONLINE = "online_filter"
    const val ROLE = "role_filter"
    const val RELATIONSHIP = "relationship_status_filter"
    const val LOOKING_FOR = "looking_for_filter"

    /**
     * android.util.Range includes both ends, so 18 and 99 are both valid ages.
     */
    val AGE_RANGE = Range(18, 99)
    val WEIGHT_KG_RANGE = Range(45, 293)
    /**
     * These pound bounds match the kilogram ones: 45 kg is about 99.2 lb and 293 kg about 646 lb.
     */
    val WEIGHT_LB_RANGE = Range(99, 646)
    val HEIGHT_CM_RANGE = Range(100, 261)
    val HEIGHT_INCH_RANGE = Range(36, 119)

    /**
     * Each of the eleven filters falls in exactly one of the boolean, range and list groups, and
     * appears once in categories.
     */
    val booleanFilters =
        listOf(
            ONLINE,
            VERIFIED,
            KYS
        )

    val rangeFilters =
        listOf(
            AGE,
            WEIGHT,
            HEIGHT
        )

    val listFilters =
        listOf(
            ETHNICITY,
            LANGUAGE,
            ROLE,
            RELATIONSHIP,
            LOOKING_FOR
        )

    val all = listOf(
        AGE, WEIGHT, HEIGHT, ETHNICITY, LANGUAGE,
        VERIFIED, KYS, ONLINE,
        ROLE, RELATIONSHIP, LOOKING_FOR
    )

    val categories = listOf(
        listOf(AGE, VERIFIED, HEIGHT, WEIGHT),
        listOf(ONLINE),
        listOf(ROLE, LOOKING_FOR, RELATIONSHIP, ETHNICITY, KYS, LANGUAGE)
    )

    // Data keys the filters map to
    private const val KEY_AGE = "age"
    private const val KEY_WEIGHT = "weight"
    private const val KEY_HEIGHT = "height"
    private const val KEY_ETHNICITY = "ethnicity"
    private const val KEY_VERIFIED_ONLY = "identity_verified"
    private const val KEY_ONLY_POSITIVE_KYS = "only_positive_kys"
    private const val KEY_ONLY_ONLINE = "only_online"
    private const val KEY_IDENTITY = "identity"
    private const val KEY_RELATIONSHIP = "relationship"
    private const val KEY_LOOKING_FORS = "looking_fors"

    /**
     * Every value is distinct, so the reverse lookup below finds at most one filter per data key.
     */
    private val filterKeyMap = mapOf(
        AGE to KEY_AGE,
        WEIGHT to KEY_WEIGHT,
        HEIGHT to KEY_HEIGHT,
        ETHNICITY to KEY_ETHNICITY,
        LANGUAGE to "language",
        VERIFIED to KEY_VERIFIED_ONLY,
        KYS to KEY_ONLY_POSITIVE_KYS,
        ONLINE to KEY_ONLY_ONLINE,
        ROLE to KEY_IDENTITY,
        RELATIONSHIP to KEY_RELATIONSHIP,
        LOOKING_FOR to KEY_LOOKING_FORS
    )

    fun weightDisplay(
        weight: Int,
        isMetric: Boolean
    ): String = "$weight ${if (isMetric) "kg" else "lb"}"

    /**
     * Metric uses integer division, which truncates, so 70900 g gives 70 and not 71.
     */
    fun gramsToWeight(
        grams: Int,
        isMetric: Boolean
    ): Int =
        if (isMetric) {
            (grams / 1000)
        } else {
            UnitsOfMeasure.gramsToPounds(grams)
        }

    fun cmToHeight(
        cm: Int,
        isMetric: Boolean
    ): Int =
        if (isMetric) {
            cm
        } else {
            // Rounds to the nearest inch: 180 cm / 2.54 = 70.87, which gives 71.
            Math.round(cm / 2.54f)
        }

    fun heightDisplay(
        height: Int, // in inches if imperial, else cm
        isMetric: Boolean
    ): String =
        if (isMetric) {
            "$height cm"
        } else {
            // Splits total inches into feet and remainder: 71 gives 5 ft 11 in.
            val feetNumber = height / 12
            val inchNumber = height % 12

            "$feetNumber ft $inchNumber in"
        }

    /**
     * Scans the map for the entry whose value matches and returns its filter id, or an empty
     * string when none matches.
     */
    fun getFilterForDataKey(data: String): String =
        filterKeyMap
            .filter { (key, value) ->
                value == data
            }.map { (key) -> key }
            .firstOrNull() ?: ""

    /**
     * An unknown filter id throws Error rather than an Exception, so handlers that catch Exception
     * do not stop it.
     */
    fun getDataKeyForFilter(filter: String): String = filterKeyMap[filter] ?: throw Error("Filter key invalid")
}
