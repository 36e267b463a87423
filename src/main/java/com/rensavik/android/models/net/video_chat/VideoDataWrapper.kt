/*
 * Response whose payload sits under data, giving a url and token plus optional receiver and sender
 * members.
 */
package com.rensavik.android.models.net.video_chat

import com.rensavik.android.models.net.response.MemberList

data class VideoDataWrapper (
    val data: VideoData
) {
    data class VideoData (
        val url: String,
        val token: String,
        val receiver: MemberList.MemberSearchResult?,
        val sender: MemberList.MemberSearchResult?
    )
}
