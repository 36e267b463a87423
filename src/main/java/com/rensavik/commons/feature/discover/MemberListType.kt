package com.rensavik.commons.feature.discover

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

/**
 * Identifies a list of members
 * @param path path part of link, e.g. `/activities`
 * @param queries query part of link, e.g. `/activities?like=123`
 */
@Parcelize
@StabilityInferred(parameters = 0)
open class MemberListType(val path: String, open val queries: Map<String, String>) : Parcelable {
    /**
     * With duplicate keys, toMap keeps the last pair, so ("a" to "1", "a" to "2") gives {a=2}.
     */
    constructor(path: String, vararg queryList: Pair<String, String>) : this(path, queryList.toMap())

    /**
     * Some member lists use parameters that can have the same type (e.g. latitude and longitude), but are not attributes of the same object.
     * We deal with these by putting them in a different subclass and implementing a custom equality method. More constraint equality methods can always be
     * added to the individual subclasses. By default we just compare path.
     */
    override fun equals(other: Any?): Boolean {
        // The subclass branches must come before the path-only fallback, or Location and both
        // searches would match on path alone. A Location compared with any other type also falls
        // through to the path check.
        return when {
            this is GuysMemberList.UsernameSearch && other is GuysMemberList.UsernameSearch -> this.username == other.username
            this is GuysMemberList.HashtagSearch && other is GuysMemberList.HashtagSearch -> this.hashtags == other.hashtags
            this is GuysMemberList.UsernameSearch && other is GuysMemberList.HashtagSearch -> false
            this is GuysMemberList.HashtagSearch && other is GuysMemberList.UsernameSearch -> false
            this is GuysMemberList.Location && other is GuysMemberList.Location -> this.queries == other.queries
            // When either side is Travel, only latitude and longitude are compared.
            this is GuysMemberList.Travel || other is GuysMemberList.Travel -> Pair(
                (this as? GuysMemberList.Travel)?.latitude,
                (this as? GuysMemberList.Travel)?.longitude
            ) == Pair((other as? GuysMemberList.Travel)?.latitude, (other as? GuysMemberList.Travel)?.longitude)

            else -> {
                if (other !is MemberListType) return false
                path == other.path
            }
        }
    }

    /**
     * Final, so every subclass hashes path and queries the same way.
     */
    final override fun hashCode(): Int {
        return 31 * path.hashCode() + queries.hashCode()
    }

    companion object {
        fun actionToMemberListType(action: String): MemberListType {
            val link = action.removePrefix("hrnt:/")
            return when {
                link.startsWith("/discover/who_checked_you_out") -> GuysMemberList.ViewedMe
                link.startsWith("/discover/new_guys") -> GuysMemberList.NewGuys
                link.startsWith("/discover/recommendations") -> GuysMemberList.Suggested
                link.startsWith("/grids/") -> DynamicMemberList(link.removePrefix("/grids/"))
                else -> GuysMemberList.Nearby
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
