/*
 * Fetches one page of a leaderboard from a Parse cloud function and turns its loosely typed map
 * reply into leaderboard models. getLeaderboard maps the type and period enums to the function's
 * string keys, then sends them with the offset and a fixed page size of 20. Each entry in the
 * reply's user list, and the caller's own entry, passes through convertUser. convertUser relies on
 * the shared converter for the user and broadcast details. Request and reply failures are
 * rewritten by the converter's error transformer.
 */
package io.wondrous.sns.data.parse

import io.reactivex.Observable
import io.wondrous.sns.api.parse.ParseLeaderboardApi
import io.wondrous.sns.api.parse.model.ParseSnsUserDetails
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.data.LeaderboardRepository
import io.wondrous.sns.data.model.SnsLeaderboardPeriod
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.data.model.SnsLeaderboardsUserDetails
import io.wondrous.sns.data.model.leaderboard.GetLeaderboardResponse
import io.wondrous.sns.data.parse.converters.ParseConverter

class ParseLeaderboardRepository(
    private val converter: ParseConverter,
    private val leaderboardApi: ParseLeaderboardApi
) : LeaderboardRepository {

    /**
     * A missing or non-ParseSnsUserDetails "user" entry returns null, so that row is dropped. A
     * missing score becomes 0, and a missing or non-Int "position" takes positionFallback.
     */
    private fun convertUser(userMap: Map<*, *>, positionFallback: Int): SnsLeaderboardsUserDetails? {
        val score = parseLong(userMap["score"])
        val isFollowed = userMap["followed"] as? Boolean ?: false
        val mostRecentBroadcast = userMap["mostRecentBroadcast"] as? Map<String, Any>
        val lastLiveVideoDetails = converter.convertBroadcastDetails(mostRecentBroadcast)
        val position = userMap["position"] as? Int ?: positionFallback
        val dto = userMap["user"] as? ParseSnsUserDetails ?: return null
        val user = converter.convert(dto, lastLiveVideoDetails)
        return SnsLeaderboardsUserDetails(score, position, isFollowed, user)
    }

    /**
     * The fallback position is the index plus the request offset, so the third item of a page
     * fetched with offset 20 gets 22. A non-map element throws on the cast.
     */
    private fun convertUsers(list: List<*>, offset: Int): List<SnsLeaderboardsUserDetails> {
        return list.mapIndexedNotNull { i, value ->
            convertUser(value as Map<*, *>, i + offset)
        }
    }

    /**
     * Unsupported periods throw before any request is built.
     */
    private fun parseLeaderboardSlice(period: SnsLeaderboardPeriod): String = when (period) {
        SnsLeaderboardPeriod.NOW -> "now"
        SnsLeaderboardPeriod.WEEK -> "week"
        SnsLeaderboardPeriod.TOTAL -> "total"
        SnsLeaderboardPeriod.TODAY -> "today"
        else -> throw RuntimeException("Unknown period: $period")
    }

    private fun parseLeaderboardType(type: SnsLeaderboardType): String = when (type) {
        // Both diamond types query the same key, and only the optional networkSet parameter tells
        // them apart.
        SnsLeaderboardType.DIAMONDS, SnsLeaderboardType.NETWORK_DIAMONDS -> "currency:DMD"
        SnsLeaderboardType.POPULAR -> "followers"
        else -> throw RuntimeException("Unknown type: $type")
    }

    private fun parseLong(value: Any?) = (value as? Number)?.toLong() ?: 0L

    override fun getLeaderboard(
        type: SnsLeaderboardType,
        period: SnsLeaderboardPeriod,
        offset: Int,
        network: String?
    ): Observable<GetLeaderboardResponse> {
        val keyStr = parseLeaderboardType(type)
        val timeframe = parseLeaderboardSlice(period)
        val pageSize = 20

        val request = ParseFunctionRequest<Map<String, Any?>>("sns-leaderboards:getLeaders")
        request.mParams["key"] = keyStr
        request.mParams["period"] = timeframe
        request.mParams["skip"] = offset
        request.mParams["pageSize"] = pageSize
        if (network != null) {
            request.mParams["networkSet"] = network
        }

        return request.single(leaderboardApi.parseClient)
            .map { response ->
                val count = response["count"].toString().toIntOrNull() ?: 0
                val items = (response["userList"] as? List<*>)?.let {
                    convertUsers(it, offset)
                } ?: emptyList()
                val user = (response["user"] as? Map<*, *>)?.let {
                    // The fallback of -1 marks the caller's own entry when the reply gives it no
                    // position.
                    convertUser(it, -1)
                }
                GetLeaderboardResponse(items, user, count)
            }
            .toObservable()
            .onErrorResumeNext(converter.convertErrorsObservable())
    }
}
