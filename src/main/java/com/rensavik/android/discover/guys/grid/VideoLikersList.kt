/*
 * Video member list for id 7 resolves to path userVideos/7/members.
 */
package com.rensavik.android.discover.guys.grid

internal class VideoLikersList(@JvmField val id: Long) : VideoMembersList("${id}/members")
