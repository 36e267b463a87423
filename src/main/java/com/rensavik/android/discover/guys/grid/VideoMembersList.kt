/*
 * Base for video lists, prefixing the affix with userVideos/ to form the MemberListType path.
 */
package com.rensavik.android.discover.guys.grid

internal abstract class VideoMembersList(affix: String) : MemberListType("userVideos/$affix")
