/*
 * Turns stream-history API responses into the app's paged models. Each public method passes its
 * arguments straight to the injected API and converts the one response inside an Rx map step.
 * Every list item goes through a private extension converter, and the response metadata's next
 * cursor becomes the page's nextPage. The class keeps no state between calls, so callers page by
 * passing the previous nextPage back in as cursor. Errors from the API Single reach the subscriber
 * unchanged, because map only runs on success.
 */
package io.wondrous.sns.data

import io.reactivex.Single
import io.wondrous.sns.api.tmg.streamhistory.TmgStreamHistoryApi
import io.wondrous.sns.api.tmg.streamhistory.response.TmgHistoryTopGifter
import io.wondrous.sns.api.tmg.streamhistory.response.TmgNewFan
import io.wondrous.sns.api.tmg.streamhistory.response.TmgTopGifter
import io.wondrous.sns.api.tmg.streamhistory.response.TmgViewer
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsHistoryTopGifter
import io.wondrous.sns.data.model.SnsStreamHistoryData
import io.wondrous.sns.data.model.SnsStreamHistoryPage
import io.wondrous.sns.data.model.SnsStreamNewFanData
import io.wondrous.sns.data.model.SnsStreamNewFansPage
import io.wondrous.sns.data.model.SnsStreamTopGiftersPage
import io.wondrous.sns.data.model.SnsStreamViewersPage
import io.wondrous.sns.data.model.SnsTopGifter
import io.wondrous.sns.data.model.SnsViewer
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import sns.profile.data.tmg.converter.convertLocation

/**
 * The only field is the API client, so this single shared instance holds no per-request data.
 */
@Singleton
class TmgStreamHistoryRepository @Inject constructor(
    private val streamHistoryApi: TmgStreamHistoryApi
) : StreamHistoryRepository {

    override fun getStreamHistory(loadSize: Int, cursor: String?): Single<SnsStreamHistoryPage> {
        return streamHistoryApi.getStreamHistory(loadSize, cursor)
            .map {
                // Start and end times arrive as epoch seconds and are turned into milliseconds for
                // Date; for example, 1,700,000,000 s becomes 1,700,000,000,000 ms. A null
                // topGifters list stays null rather than becoming an empty list.
                SnsStreamHistoryPage(list = it.rewards.map { historyData ->
                    SnsStreamHistoryData(
                        broadcastId = historyData.broadcastId,
                        startOfStream = Date(TimeUnit.SECONDS.toMillis(historyData.startDateInSeconds)),
                        endOfStream = Date(TimeUnit.SECONDS.toMillis(historyData.endDateInSeconds)),
                        diamondsCount = historyData.diamondsCount,
                        viewersCount = historyData.viewersCount,
                        newFansCount = historyData.newFans,
                        description = historyData.streamDescription,
                        topGifters = historyData.topGifters?.map { it.toSnsHistoryTopGifter() }
                    )
                }, nextPage = it.metadata.nextCursor)
            }
    }

    override fun getStreamNewFans(
        broadcastId: String,
        loadSize: Int,
        cursor: String?
    ): Single<SnsStreamNewFansPage> {
        // The three per-broadcast methods share one shape: they fetch one page for the given
        // broadcastId and keep the item order the API returned.
        return streamHistoryApi.getStreamNewFans(broadcastId, loadSize, cursor)
            .map {
                SnsStreamNewFansPage(
                    list = it.newFansList.map { newFan -> newFan.toSnsNewFan() },
                    nextPage = it.metadata.nextCursor
                )
            }
    }

    override fun getStreamTopGifters(
        broadcastId: String,
        loadSize: Int,
        cursor: String?
    ): Single<SnsStreamTopGiftersPage> {
        return streamHistoryApi.getStreamTopGifters(broadcastId, loadSize, cursor)
            .map {
                SnsStreamTopGiftersPage(
                    list = it.topGifters.map { topGifter -> topGifter.toSnsTopGifter() },
                    nextPage = it.metadata.nextCursor
                )
            }
    }

    override fun getStreamViewers(
        broadcastId: String,
        loadSize: Int,
        cursor: String?
    ): Single<SnsStreamViewersPage> {
        return streamHistoryApi.getStreamViewers(broadcastId, loadSize, cursor)
            .map {
                SnsStreamViewersPage(
                    list = it.viewers.map { viewer -> viewer.toSnsViewer() },
                    nextPage = it.metadata.nextCursor
                )
            }
    }

    /**
     * The photo is the square URL of the first image, and it is null when the image list is empty.
     * Location uses the shared profile converter.
     */
    private fun TmgNewFan.toSnsNewFan() = SnsStreamNewFanData(
        userId = userId,
        userName = Profiles.formatFullName(firstName, lastName),
        photo = images.firstOrNull()?.square,
        location = location.convertLocation()
    )

    /**
     * Both sizes come from the same first image, so square and large never mix images. An empty
     * image list still yields a ProfilePhoto, with both URLs null.
     */
    private fun TmgHistoryTopGifter.toSnsHistoryTopGifter() = SnsHistoryTopGifter(
        userId = userId,
        photo = ProfilePhoto(
            square = images.firstOrNull()?.square,
            large = images.firstOrNull()?.large
        )
    )

    /**
     * The name is joined with Profiles.formatFullName, and diamondsInStream is copied unchanged.
     * The photo follows the same first-image rule as above.
     */
    private fun TmgTopGifter.toSnsTopGifter() = SnsTopGifter(
        userId = userId,
        fullName = Profiles.formatFullName(firstName, lastName),
        photo = ProfilePhoto(
            square = images.firstOrNull()?.square,
            large = images.firstOrNull()?.large
        ),
        diamondsInStream = diamondsInStream,
        location = location.convertLocation()
    )

    /**
     * This matches the top-gifter mapping but has no diamond count.
     */
    private fun TmgViewer.toSnsViewer() = SnsViewer(
        userId = userId,
        fullName = Profiles.formatFullName(firstName, lastName),
        photo = ProfilePhoto(
            square = images.firstOrNull()?.square,
            large = images.firstOrNull()?.large
        ),
        location = location.convertLocation()
    )
}
