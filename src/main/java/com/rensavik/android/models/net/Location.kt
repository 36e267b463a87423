package com.rensavik.android.models.net

import com.google.gson.annotations.SerializedName

/** A point shared in chat: {"lat": ..., "lng": ...}. */
data class Location(
    @SerializedName("lat") @JvmField val lat: Double,
    @SerializedName("lng") @JvmField val lng: Double,
)
