/*
 * Display contract for the badge screen: toggle loading, show an optional error, and fill a header
 * photo, progress value and cards.
 */
package com.rensavik.android.discover.guys.profile.badge

import com.rensavik.android.discover.guys.profile.badge.models.HornetBadgeCardModel

public interface HornetBadgeView {
    public fun showProgressBar()
    public fun hideProgressBar()
    public fun showError(error: String? = null)

    public fun configureHeader(profilePhoto: kotlin.String?, progress: kotlin.Float)
    public fun configureCards(cards: kotlin.collections.List<HornetBadgeCardModel>)
}
