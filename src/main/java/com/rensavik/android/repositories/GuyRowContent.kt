package com.rensavik.android.repositories

import androidx.compose.runtime.Immutable
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.commons.feature.discover.MemberListType

@Immutable
class GuyRowContent(
    /** One grid row; a short last row is padded with nulls up to the column count. */
    val members: List<MemberList.MemberSearchResult?>,
    val memberListType: MemberListType
) : Content(ContentType.GuyRow) {
    /**
     * Keyed by the first member's id; an empty row or a null first slot falls back to the base
     * generated id.
     */
    override val id = members.firstOrNull()?.id?.toString() ?: super.id

    /**
     * Equality ignores id, so rows with equal members and list type are equal even when their
     * fallback ids differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuyRowContent) return false

        if (members != other.members) return false
        if (memberListType != other.memberListType) return false

        return true
    }

    /**
     * Uses the same two fields as equals, keeping hash codes consistent with it.
     */
    override fun hashCode(): Int {
        var result = members.hashCode()
        result = 31 * result + memberListType.hashCode()
        return result
    }

    override fun toString(): String {
        return "GuyRowContent(members=$members, memberListType=$memberListType)"
    }
}
