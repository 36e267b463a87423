// Stand-in for the Smuggler parcel library (io.mironov.smuggler), which no registry serves: only the members this project calls.
package io.mironov.smuggler

import android.os.Parcel

/** Reads and writes one value type to a Parcel. */
interface TypeAdapter<T> {
    fun fromParcel(parcel: Parcel): T

    fun toParcel(value: T, parcel: Parcel, flags: Int)
}
