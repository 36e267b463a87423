/*
 * Parcels a ZonedDateTime as the string from toString and rebuilds it with ZonedDateTime.parse, so
 * reading depends on that string format round-tripping.
 */
package com.rensavik.android.utils.serialization

import android.os.Parcel

import io.mironov.smuggler.GlobalAdapter
import io.mironov.smuggler.TypeAdapter

import org.threeten.bp.ZonedDateTime

@GlobalAdapter
object JSR310DateParcelTypeAdapter : TypeAdapter<ZonedDateTime> {

    override fun fromParcel(parcel: Parcel): ZonedDateTime {
        return ZonedDateTime.parse(parcel.readString())
    }

    override fun toParcel(value: ZonedDateTime, parcel: Parcel, flags: Int) {
        parcel.writeString(value.toString())
    }
}
