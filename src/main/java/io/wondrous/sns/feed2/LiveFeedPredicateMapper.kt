/*
 * Single-function mapper whose classId picks one conversion for live feed streams: tab and config
 * flags, profile and announcement lookups, pagination status views and error-screen choices. Each
 * branch casts its input to the type it expects, so a mismatched input throws ClassCastException.
 */
package io.wondrous.sns.feed2

import androidx.core.net.MailTo
import io.wondrous.sns.EmptyScreenVariant
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.exception.SnsRoadblockException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.UpgradeRequiredException
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.announcement.FeedbackAnnouncement
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.paging.PaginationStatus
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.feed2.model.LiveFeedToolbarPlacement
import java.util.Date
import sns.option.toOption

internal class LiveFeedPredicateMapper(
    private val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (classId) {
        0 -> value == LiveFeedTab.DISCOVER_CATEGORY || value == LiveFeedTab.SPOTLIGHT
        // True when the opened profile has no active broadcast id, whether that id is null or
        // empty.
        1 -> SnsUserDetails.activeBroadcastId((value as LiveFeedNavigationViewModelKt.OpenProfile).profile).isNullOrEmpty()
        // Wraps the same broadcast id as an option, so absence is a value rather than null.
        2 -> SnsUserDetails.activeBroadcastId((value as LiveFeedNavigationViewModelKt.OpenProfile).profile).toOption()
        // Builds an open-broadcast request for the given id with a fixed source name.
        3 -> LiveFeedNavigationViewModelKt.OpenBroadcast(value as String, "event_ribbon_direct")
        4 -> (value as FeedbackAnnouncement).destination
        // Ids 5 and 6 are exact opposites: 5 passes destinations that are not mailto links, and 6
        // passes those that are.
        5 -> !MailTo.isMailTo(value as String)
        6 -> MailTo.isMailTo(value as String)
        7 -> (value as LiveConfig).requirePhotoToStream
        8, 9 -> value as Boolean
        10 -> (value as Profile).profileImages.isNullOrEmpty()
        // A null placement gives null rather than false.
        11 -> (value as LiveFeedToolbarPlacement?)?.let { it.liveFeedTabs.isNotEmpty() }
        12 -> (value as NextDateConfig).let { it.enabled && it.hotHeaderEnabled }
        // A null or failed Result gives null.
        13 -> (value as Result<AnnouncementsDisplay>?)?.getOrNull()
        14 -> (value as PaginationStatusDataSource.Factory<*, *>).activeDataSourceLiveData
        15 -> (value as PaginationStatusDataSource.Factory<*, *>).paginationStatusLiveData
        // Gives the ban end date only for an error caused by SnsBannedException; every other
        // status, null included, gives null.
        16 -> {
            val status = value as PaginationStatus?
            (status as? PaginationStatus.Error)?.throwable?.let {
                if (it is SnsBannedException) {
                    Date(it.bannedUntilTimestamp)
                } else null
            }
        }
        // Non-error statuses give null. An error maps to a screen by exception type, and unknown
        // errors, or a roadblock with any trigger other than "nearbyTab", fall back to
        // MAINTENANCE.
        17 -> {
            var emptyScreenVariant: EmptyScreenVariant? = null
            val paginationStatus = value as PaginationStatus?
            if (paginationStatus is PaginationStatus.Error) {
                val throwable = paginationStatus.throwable
                emptyScreenVariant = when {
                    throwable is UpgradeRequiredException -> EmptyScreenVariant.UPGRADE_APP
                    throwable is ConnectionFailedException -> EmptyScreenVariant.NO_CONNECTION
                    throwable is TemporarilyUnavailableException -> EmptyScreenVariant.MAINTENANCE
                    throwable is SnsBannedException -> EmptyScreenVariant.SUSPENDED
                    throwable is SnsRoadblockException &&
                        throwable.triggerName == "nearbyTab" ->
                        EmptyScreenVariant.NEARBY_PROFILE_ROADBLOCK
                    else -> EmptyScreenVariant.MAINTENANCE
                }
            }

            emptyScreenVariant
        }
        18 -> value is PaginationStatus.Loading
        19 -> value is PaginationStatus.NotEmpty
        // Refresh stays allowed with no error screen and on the suspended and nearby-roadblock
        // screens, so NO_CONNECTION gives false.
        20 -> {
            value == null
                || value == EmptyScreenVariant.SUSPENDED
                || value == EmptyScreenVariant.NEARBY_PROFILE_ROADBLOCK
        }
        21 -> (value as LiveConfig).videoFeedConfig.isDistanceDisplayEnabled
        22 -> (value as LiveConfig).videoFeedConfig.isAdvancedFiltersEnabled
        23 -> (value as SnsSearchFilters).areFiltersMostOpened()
        else -> {
            // Any id above 23 wraps a ScoredCollection as a successful Result.
            val scoredCollection = value as ScoredCollection<*>
            Result.success(scoredCollection)
        }
    }

}
