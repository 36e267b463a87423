/*
 * Note text about one member, sent with the member id under member_id.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName

class MemberNote(
        @JvmField
        @SerializedName("member_id")
        val memberId: Long,
        @JvmField
        val note: String
)
