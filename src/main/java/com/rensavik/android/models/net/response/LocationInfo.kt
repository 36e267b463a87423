/*
 * Holds the server's view of the client's IP, the countries worked out from the IP and from
 * coordinates, whether they match, and free-form targeting parameters. getSerialisedParams turns
 * those parameters back into a JSON string.
 */
package com.rensavik.android.models.net.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.HashMap

class LocationInfo(
        @SerializedName("ip_address") val ip: String,
        @SerializedName("country_from_ip") var ipCountry: String,
        @SerializedName("country_from_lat_lng") val latLongCountry: String,
        @SerializedName("ip_and_location_match") val matches: Boolean,
        @SerializedName("targeting_params") val params: HashMap<String, Any>
) {
    fun getSerialisedParams(): String? {
        val gson = Gson()
        return gson.toJson(params).toString()
    }
}
