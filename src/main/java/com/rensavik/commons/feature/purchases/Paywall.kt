/*
 * Names the paywall to show and can be passed between components as a Parcelable. fromUri builds
 * one from a link's query parameters, and toString gives the name.
 */
package com.rensavik.commons.feature.purchases

import android.net.Uri

import com.rensavik.commons.base.AutoParcelable

import kotlinx.parcelize.Parcelize

sealed class Paywall(open val name: String) : AutoParcelable() {
    @Parcelize
    data class Default(override val name: String) : Paywall(name)

    @Parcelize
    data class TravelMode(
        val lat: Double,
        val lng: Double,
        val location: String,
        val travellingWhen: Int = 1,
    ) : Paywall(name = "travel_mode")

    /**
     * For TravelMode this is always "travel_mode".
     */
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Examples: "?paywall=travel_mode&lat=1.5" gives TravelMode(1.5, 0.0, "", 1), because a
         * missing or unparseable number falls back to its default. "?paywall=sale" gives
         * Default("sale"), and a link with no paywall parameter gives null.
         */
        fun fromUri(uri: Uri): Paywall? {
            return when (val paywall = uri.getQueryParameter("paywall")) {
                "travel_mode" -> {
                    TravelMode(
                        uri.getQueryParameter("lat")
                            ?.toDoubleOrNull() ?: 0.0,
                        uri.getQueryParameter("lng")
                            ?.toDoubleOrNull() ?: 0.0,
                        uri.getQueryParameter("location")
                            ?: "",
                        uri.getQueryParameter("travellingWhen")
                            ?.toIntOrNull() ?: 1,
                    )
                }
                else -> {
                    if (paywall != null) {
                        Default(paywall)
                    } else {
                        null
                    }
                }
            }
        }
    }
}
