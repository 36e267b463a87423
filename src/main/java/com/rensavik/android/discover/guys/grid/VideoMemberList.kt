/*
 * Wraps a video id; each read of likes builds a new VideoLikersList.
 */
package com.rensavik.android.discover.guys.grid

class VideoMemberList(@JvmField val id: Long) {
	val likes: MemberListType get() = VideoLikersList(id)
}
