/*
 * Parses optional id strings and writes member search results into a Parcel.
 */
package com.rensavik.android.models.net.response

import android.os.Parcel
import javax.support.v8.lang.LongCompat

fun String?.parseLong(): Long? {
    this ?: return null
    // Empty text yields null rather than reaching the parser.
    return if (length == 0) null else LongCompat.parseUnsignedLong(this)
}

/**
 * The order is strings, age, flags, then distance, and a reader must use the same order; a null
 * receiver writes nothing.
 */
fun MemberList.MemberSearchResult?.writeToParcel(dest: Parcel, flags: Int) {
    if (this == null) return
    dest.writeStringArray(arrayOf(id?.toString(),
                thumbnailLarge,
                profilePhotoLarge,
                statusIcon,
                displayName,
                account?.username ?: "",
                id?.toString(),
                lastOnline?.toString() ?: ""
            ));
    dest.writeIntArray(intArrayOf(age))
    // The last flag records whether distance was present, since an absent distance is written as
    // 0f.
    dest.writeBooleanArray(booleanArrayOf(isFavourite, isFan, account?.isPublic ?: false, distance != null))
    dest.writeFloat(distance?.toFloat() ?: 0f)
}
