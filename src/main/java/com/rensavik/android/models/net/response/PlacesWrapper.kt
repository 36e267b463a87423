/*
 * Holds a list response where each element wraps one place under its "place" key.
 */
package com.rensavik.android.models.net.response

data class PlacesWrapper(
    @JvmField val places: ArrayList<Place.Wrapper>
)
