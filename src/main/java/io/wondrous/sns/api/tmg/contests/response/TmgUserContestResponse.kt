/*
 * Gson wrapper that reads a JSON "items" array into the user's contest standings.
 */
package io.wondrous.sns.api.tmg.contests.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.contests.model.TmgUserContest

class TmgUserContestResponse(
    @SerializedName("items")
    val items: List<TmgUserContest>
)
