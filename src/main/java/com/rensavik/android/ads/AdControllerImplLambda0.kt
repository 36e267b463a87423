/*
 * Packs many small single-argument functions into one class: each instance is built with a
 * classId, and invoke runs the branch for that id on its argument. The branches turn a regex
 * Matcher into a CustomLinkify.TransformedMatch, log a Throwable to Crashlytics, only cast the
 * argument and return Unit, extract a name or id, record a member list id from an event, or set
 * Compose semantics test tags. Every branch casts arg first, so a wrong argument type throws
 * before anything else happens.
 */
package com.rensavik.android.ads

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.GuysGridMemberListIdChangeEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.DiscoverHubPresenter
import com.rensavik.android.repositories.Content
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.commons.ads.bidders.BidResult

import java.util.regex.Matcher

/**
 * Shared function object whose behaviour is selected by [classId]
 */
@OptIn(ExperimentalComposeUiApi::class)
class AdControllerImplLambda0(val classId: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Ids 0 to 28 have their own branches; any other value, negatives included, runs the else
        // branch.
        return when (classId) {
            0 -> {
                // Cast-only branches check the argument type and return Unit; a null or
                // differently typed argument throws.
                arg as Throwable
                Unit
            }
            1 -> {
                // Groups 1 and 2 are passed as they stand; Matcher.group returns null for a group
                // that took no part in the match and throws if the pattern has fewer than two
                // groups.
                val matcher = arg as Matcher
                CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            2 -> {
                val matcher = arg as Matcher
                CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            3 -> {
                val e = arg as Throwable
                // Logs the throwable to Crashlytics and returns Unit, so the caller gets no value
                // back.
                Crashlytics.logException(e)
                Unit
            }
            4 -> {
                val e = arg as Throwable
                Crashlytics.logException(e)
                Unit
            }
            5 -> {
                arg as Int
                Unit
            }
            6 -> {
                val e = arg as Throwable
                Crashlytics.logException(e)
                Unit
            }
            7 -> {
                val e = arg as Throwable
                Crashlytics.logException(e)
                Unit
            }
            8 -> {
                val matcher = arg as Matcher
                CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            9 -> {
                val matcher = arg as Matcher
                CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            10 -> {
                val matcher = arg as Matcher
                CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            11 -> {
                val matcher = arg as Matcher
                CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            12 -> {
                // A null result yields the string ERROR in place of a bidder name.
                val result = arg as BidResult<*>?
                result?.bidder ?: "ERROR"
            }
            13 -> {
                val bidder = arg as HornetBidder
                // Returns the provider name string of the bidder's provider.
                bidder.provider.provider
            }
            14 -> {
                arg as Error
                Unit
            }
            15 -> {
                arg as Throwable
                Unit
            }
            16 -> {
                arg as String
                Unit
            }
            17 -> {
                val matcher = arg as Matcher
                CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            18 -> {
                val matcher = arg as Matcher
                CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            19 -> {
                arg as Boolean
                Unit
            }
            20 -> {
                arg as Int
                Unit
            }
            21 -> {
                arg as Int
                Unit
            }
            22 -> {
                arg as Int
                Unit
            }
            23 -> {
                arg as Throwable
                Unit
            }
            24 -> {
                val e = arg as Throwable
                Crashlytics.logException(e)
                Unit
            }
            25 -> {
                val event = arg as Event
                // Other event types are ignored; the matching event stores its id in
                // DiscoverHubPresenter.lastKnownMemberListId.
                if (event is GuysGridMemberListIdChangeEvent) {
                    DiscoverHubPresenter.lastKnownMemberListId = event.memberListId
                }
                Unit
            }
            26 -> {
                val e = arg as Throwable
                Crashlytics.logException(e)
                Unit
            }
            27 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // With testTagsAsResourceId set, the test tag is exposed as a resource id to UI
                // automation tools.
                receiver.testTagsAsResourceId = true
                receiver.testTag = "guys_compose_grid"
                Unit
            }
            28 -> {
                val content = arg as Content
                // Returns only the content's id.
                content.id
            }
            else -> {
                // Same as case 27 but with a different tag.
                val receiver = arg as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
                receiver.testTag = "grid_show_filter"
                Unit
            }
        }
    }
}
