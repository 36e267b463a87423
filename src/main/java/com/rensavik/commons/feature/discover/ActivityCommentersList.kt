/*
 * Lists an activity's commenters; id "42" gives "activities/42/commenters" to MemberListType.
 */
package com.rensavik.commons.feature.discover

import kotlinx.parcelize.Parcelize

@Parcelize
class ActivityCommentersList(val id: String) : ActivityMembersList("$id/commenters")
