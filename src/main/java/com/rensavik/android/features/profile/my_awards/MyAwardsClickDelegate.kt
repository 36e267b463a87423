/*
 * Callbacks for taps in the awards list, implemented by MyAwardsPresenter.
 */
package com.rensavik.android.features.profile.my_awards

interface MyAwardsClickDelegate {
    val profileId: Long?
    fun onLinkClicked(profileUri: String)

    fun onGuyClicked(uri: String)

    fun onOpenChatClicked(guyId: Long)


}
