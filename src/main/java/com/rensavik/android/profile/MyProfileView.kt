/*
 * Declares what a profile screen's view must show on top of the timeline feed contract: profile
 * photo, username, totals and wallet activation state.
 */
package com.rensavik.android.profile

import com.rensavik.android.fragments.activity.TimelineFeedView
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.models.net.response.WalletSessionData

@Deprecated(message = "this looks deletable")
interface MyProfileView : TimelineFeedView {
    fun setProfilePhoto(profilePhoto: PhotoWrapper.Photo)
    fun setUsername(username: String)
    fun bindTotals(totals: Totals)
    /**
     * Receives the wallet session data from which the wallet activation part of the screen is
     * built.
     */
    fun setWalletActivationView(walletSession: WalletSessionData)
}
