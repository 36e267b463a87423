/*
 * Open base that prefixes any affix with "activities/" before handing it to MemberListType.
 */
package com.rensavik.commons.feature.discover

import kotlinx.parcelize.Parcelize

@Parcelize
open class ActivityMembersList(val affix: String) : MemberListType("activities/$affix")
