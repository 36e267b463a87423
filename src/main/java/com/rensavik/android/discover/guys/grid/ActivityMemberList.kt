/*
 * Wraps an activity id; likes builds a new likers list on every access.
 */
package com.rensavik.android.discover.guys.grid

class ActivityMemberList(val id: String) {
    val likes: MemberListType get() = ActivityLikersList(id)
}
