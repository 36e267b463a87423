/*
 * Models a discover feed as a nullable list of wrapped cards, each with a type, title, action and
 * optional member list.
 */
package com.rensavik.android.models.net.response

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

class DiscoverResponse(
        val cards: ArrayList<CardWrapper>?
) {

    class CardWrapper(val card: Card)

    class Card(
            val type: String,
            val title: String,
            val action: String,
            val members: ArrayList<MemberList.MemberWrapper>?
    ) {
        @Transient
        var searchPaywallConfig: FirebaseRemoteConfigHelper.SearchPaywallConfig? = null
    }

    /**
     * String constants, including two alternates ending in _ALT.
     */
    object Constants {
        const val STORIES = "stories"
        const val EVENTS = "events"
        const val PLACES = "places"
        const val RECOMMENDATIONS = "recommendations"
        const val WHO_CHECKED_YOU_OUT = "who_checked_you_out"
        const val WHO_CHECKED_YOU_OUT_ALT = "viewed_me"
        const val NEW_GUYS = "new_guys"
        const val NEW_GUYS_ALT = "recent"
        const val NEARBY = "guys"
    }
}
