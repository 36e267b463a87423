/*
 * Groups accessors that hand out each Parse-backed feature API, plus the underlying ParseClient,
 * behind one interface that callers can depend on.
 */
package io.wondrous.sns.api.parse

interface SnsParseApi {
    fun videoApi() : ParseVideoApi
    fun broadcastApi() : ParseBroadcastApi
    fun chatApi() : ParseChatApi
    fun followApi() : ParseFollowApi
    fun bouncerApi() : ParseBouncerApi
    fun profileApi() : ParseProfileApi
    fun leaderboardApi() : ParseLeaderboardApi
    fun videoGuestApi() : ParseVideoGuestApi
    fun client() : ParseClient
}
