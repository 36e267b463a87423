/*
 * Likers of an activity, served from activities/<id>/members.
 */
package com.rensavik.android.discover.guys.grid

internal class ActivityLikersList(val id: String) : ActivityMembersList("$id/members")
