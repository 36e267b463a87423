/*
 * Builds a Guys tap analytics event from a tapped search result and hands it to Analytics.log. The
 * event carries online status, new and boosted flags, the profile id, row, index and screen name.
 */
package com.rensavik.android.features.grid

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Index
import com.rensavik.android.analytics.NewUser
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.Row
import com.rensavik.android.analytics.being
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.models.net.response.MemberList

object GridEventLogger {

    @JvmStatic
    fun logGuysTapOnGuy(
        memberSearchResult: MemberList.MemberSearchResult,
        index: Int,
        row: Int?,
        onScreen: String?
    ) {
        // Row and screen are nullable and are passed through unchanged. Online is a boolean from
        // comparing with StatusIcon.ONLINE, while the new and boosted flags are written as 1 or 0.
        Analytics.log(
            EventIn.Guys.TapOnGuy(
                being("online", memberSearchResult.statusIcon == StatusIcon.ONLINE),
                being(NewUser, if (memberSearchResult.isNew) 1 else 0),
                being(ProfileId, memberSearchResult.id),
                being(Row, row),
                being(Index, index),
                being("screen", onScreen),
                being("boosted", if (memberSearchResult.isBoosted) 1 else 0),
            )
        )
    }
}
