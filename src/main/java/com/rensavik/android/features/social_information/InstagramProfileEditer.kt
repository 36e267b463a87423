/*
 * Reads the member's instagram_handle social entry, trimmed, or null when the member, map or entry
 * is missing.
 */
package com.rensavik.android.features.social_information

import com.rensavik.android.models.net.response.FullMemberWrapper

object InstagramProfileEditer {

    @JvmStatic
    fun getInstagramHandle(member: FullMemberWrapper.FullMember?): String? {
        return member?.socialInformation?.get("instagram_handle")?.trim()
    }
}
