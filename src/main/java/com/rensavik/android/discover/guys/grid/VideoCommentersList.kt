/*
 * Video member list for id 7 resolves to path userVideos/7/commenters.
 */
package com.rensavik.android.discover.guys.grid

internal class VideoCommentersList(id: Long) : VideoMembersList("${id}/commenters")
