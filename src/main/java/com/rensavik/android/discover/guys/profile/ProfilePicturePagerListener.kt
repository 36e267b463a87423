/*
 * Declares one read-only flag and two no-argument click callbacks for implementers.
 */
package com.rensavik.android.discover.guys.profile

interface ProfilePicturePagerListener {
    val canStingMembers: Boolean
    fun onStingClicked()
    fun onChatClicked()
}
