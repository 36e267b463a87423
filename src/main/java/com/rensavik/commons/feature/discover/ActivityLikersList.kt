/*
 * Uses the "/members" suffix, so id "42" gives "activities/42/members".
 */
package com.rensavik.commons.feature.discover

import kotlinx.parcelize.Parcelize

@Parcelize
class ActivityLikersList(val id: String) : ActivityMembersList("$id/members")
