/*
 * Single-member feed item whose id is the member's id rather than a generated one. The list type
 * is optional.
 */
package com.rensavik.android.repositories

import com.rensavik.android.models.net.response.MemberList
import com.rensavik.commons.feature.discover.MemberListType

class GuyContent(
    val member: MemberList.MemberSearchResult,
    val memberListType: MemberListType? = null
) : Content(ContentType.Guy) {
    override val id: String = member.id.toString()
}
