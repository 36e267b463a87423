/*
 * Callbacks for the image collapse state and for closing a blocked member.
 */
package com.rensavik.android.features.profile.v8

interface GuyProfileContainer {
    fun imageCollapsed(isCollapsed: Boolean)
    fun closeMemberBlocked(memberId: Long)
}
