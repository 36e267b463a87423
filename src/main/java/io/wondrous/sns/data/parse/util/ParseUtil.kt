/*
 * Turns search filters into a request parameter map, reads typed values from parsed response maps
 * with fallback defaults, and turns JSON error messages into maps. filtersAsMap and
 * parseExceptionErrorToMap build and return their own maps. The object holds no state, so its
 * members can be called in any order.
 */
package io.wondrous.sns.data.parse.util

import com.parse.ParseException

import io.wondrous.sns.api.parse.util.ParamsBuilder
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.model.feed.SnsSearchFilters

import org.json.JSONException
import org.json.JSONObject

object ParseUtil {

    private const val KEY_GENDER = "gender"
    private const val KEY_WANTS_TO_MEET = "wantsToMeet"
    private const val KEY_LANGUAGES = "language"
    private const val KEY_NEAR_MY_AGE = "nearMyAge"
    private const val KEY_ETHNICITY = "ethnicity"
    private const val KEY_REGION = "region"
    private const val KEY_LOCATION_COUNTRY = "country"
    private const val KEY_LOCATION_REGION = "regionName"
    private const val KEY_LOCATION_LATITUDE = "latitude"
    private const val KEY_LOCATION_LONGITUDE = "longitude"

    @JvmStatic
    fun filtersAsMap(filters: SnsSearchFilters?): Map<String, Any?>? = filters?.run {
        val paramsBuilder = ParamsBuilder()

        with(paramsBuilder) {
            optional(KEY_GENDER, gender)
            optional(KEY_WANTS_TO_MEET, wantsToMeet)

            // An empty languages list is left out of the map, as is an empty ethnicities
            // collection below.
            languages?.takeIf { it.isNotEmpty() }?.let { mMap[KEY_LANGUAGES] = it }
            optional(KEY_NEAR_MY_AGE, isNearMyAge)

            ethnicities.takeIf { it.isNotEmpty() }?.let {
                mMap[KEY_ETHNICITY] = CommonConverter.convertEthnicities(it)
            }

            // a region name, when present, replaces the country entry
            country?.let { optional(KEY_REGION, hashMapOf(KEY_LOCATION_COUNTRY to it)) }
            region?.let { optional(KEY_REGION, hashMapOf(KEY_LOCATION_REGION to it)) }
            // Latitude and longitude go in as two top-level keys, not nested under the region key.
            location?.let {
                optional(KEY_LOCATION_LATITUDE, it.latitude)
                optional(KEY_LOCATION_LONGITUDE, it.longitude)
            }
            @Suppress("UNCHECKED_CAST")
            mMap as Map<String, Any?>
        }
    }

    /**
     * Each getter uses a safe cast, so a missing key or a value of another type yields the default
     * instead of throwing.
     */
    fun Map<String, Any?>.getString(key: String): String? = this[key] as? String

    fun Map<String, Any?>.getBoolean(key: String, default: Boolean = false): Boolean = (this[key] as? Boolean) ?: default

    /**
     * Any Number is accepted, so a stored Int 3 reads as 3.0f.
     */
    fun Map<String, Any?>.getFloat(key: String, default: Float = 0f): Float = (this[key] as? Number)?.toFloat() ?: default

    fun Map<String, Any?>.getFloatOpt(key: String): Float? = (this[key] as? Number)?.toFloat()

    /**
     * Fractions are truncated, so a stored 2.9 reads as 2.
     */
    fun Map<String, Any?>.getInt(key: String, default: Int = 0): Int = (this[key] as? Number)?.toInt() ?: default

    /**
     * The cast checks only that the value is a List, not the type of its elements.
     */
    fun <T> Map<String, Any?>.getList(key: String, default: List<T> = emptyList()): List<T> =
        (this[key] as? List<T>) ?: default

    fun Map<String, Any?>.getMap(
        key: String,
        default: Map<String, Any?> = emptyMap()
    ): Map<String, Any?> = (this[key] as? Map<String, Any?>) ?: default

    @JvmStatic
    fun parseExceptionErrorToMap(error: ParseException): Map<String, Any?> {
        error.message?.let { message ->
            try {
                val resultMap = hashMapOf<String, Any?>()
                // For a message such as {"code":141,"error":"bad"}, the result holds code 141 and
                // error "bad"; only top-level keys are copied, so nested objects stay as org.json
                // values.
                val jsonObject = JSONObject(message)
                jsonObject.keys().forEach {
                    resultMap[it] = jsonObject[it]
                }
                return resultMap
            } catch (ignored: JSONException) {
                // a message that is not JSON yields an empty map
            }
        }
        // Also reached when the exception has no message.
        return emptyMap()
    }
}
