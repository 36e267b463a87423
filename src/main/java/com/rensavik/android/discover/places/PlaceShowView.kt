/*
 * Declares what the place detail screen exposes to its presenter. This includes writable text for
 * category, headline, date and time, location, description, and contact and social links. It also
 * covers follower count and preview, follow state, map position, a progress indicator, and load
 * outcomes, where a failure comes with retry and cancel actions.
 */
package com.rensavik.android.discover.places

import com.rensavik.android.models.net.response.MemberList

interface PlaceShowView {

    val isViewValid: Boolean

    var category: CharSequence

    var headline: CharSequence

    var dateTime: CharSequence

    var location: CharSequence

    var description: CharSequence

    var phone: CharSequence

    var website: CharSequence

    var twitter: CharSequence

    var facebook: CharSequence

    var instagram: CharSequence

    /**
     * The number of followers the screen wants to show in its preview list.
     */
    val followersPreviewCount: Int

    fun setFollowersCount(followersCount: Int)

    fun setFollowersList(followers: List<MemberList.MemberSearchResult>)

    fun setFollowState(followingNow: Boolean)

    fun setMapCoordinates(latitude: Double, longitude: Double, zoom: Float)

    fun showProgressIndicator()

    fun hideProgressIndicator()

    fun onPlaceLoadFinished()

    fun onPlaceLoadFailure(error: Throwable, retryCallback: Runnable, cancelCallback: Runnable)

    fun onFollowStateChanged(followingNow: Boolean)

    fun cancelAndFinish()
}
