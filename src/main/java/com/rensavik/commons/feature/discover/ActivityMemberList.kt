/*
 * Holds only an activity id, with no Parcelize annotation and no MemberListType parent.
 */
package com.rensavik.commons.feature.discover

class ActivityMemberList(val id: String)
