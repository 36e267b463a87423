/*
 * Base type that holds a request path and its query pairs, is parcelable, and has equality tuned
 * for each search kind.
 */
package com.rensavik.android.discover.guys.grid

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class MemberListType(val path: String, vararg val queryList: Pair<String, String>) : Parcelable {
    override fun equals(other: Any?): Boolean {


        // Searches compare their term, Location compares its lat/lng pairs and so ignores name and
        // zoom, and every other pair compares path alone.
        return if (this is GuysMemberList.UsernameSearch && other is GuysMemberList.UsernameSearch) {

            this.username == other.username
        } else if (this is GuysMemberList.HashtagSearch && other is GuysMemberList.HashtagSearch) {
            this.hashtags == other.hashtags
        } else if (this is GuysMemberList.UsernameSearch && other is GuysMemberList.HashtagSearch ||
            this is GuysMemberList.HashtagSearch && other is GuysMemberList.UsernameSearch) {
            false
        } else if (this is GuysMemberList.Location && other is GuysMemberList.Location) {
            this.queryList contentEquals(other.queryList)

        } else other is MemberListType && other.path == path
    }

}
