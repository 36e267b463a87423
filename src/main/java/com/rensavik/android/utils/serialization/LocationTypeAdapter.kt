/*
 * Gson adapter that maps an Android Location to and from a JSON object holding only latitude and
 * longitude. It accepts both short and long key names on read and writes only the short ones.
 */
package com.rensavik.android.utils.serialization

import android.location.Location

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LocationTypeAdapter : TypeAdapter<Location>() {
    override fun read(`in`: JsonReader): Location? {
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()

            return null
        }

        val location = Location("Hornet API")

        var latitude: Double? = null
        var longitude: Double? = null

        `in`.beginObject()

        // Every value is read with nextDouble, unknown keys included, so any field whose value is
        // not numeric makes reading fail.
        while (`in`.peek() != JsonToken.END_OBJECT) {
            val key = `in`.nextName()
            val value = `in`.nextDouble()

            when (key) {
                "lng", "longitude" -> longitude = value
                "lat", "latitude"  -> latitude = value
            }
        }

        `in`.endObject()

        // The object has already been consumed, so a missing coordinate yields null for this value
        // without leaving the reader mid-object. For example, {"lat": 1.5} gives null.
        if (latitude == null || longitude == null) {
            return null
        }

        location.latitude = latitude
        location.longitude = longitude

        return location
    }

    override fun write(out: JsonWriter, value: Location?) {
        if (value == null) {
            out.nullValue()

            return
        }

        out.beginObject()
        // The short keys "lng" and "lat" are ones that read accepts, so written values parse back.
        out.name("lng").value(value.longitude)
        out.name("lat").value(value.latitude)
        out.endObject()
    }
}
