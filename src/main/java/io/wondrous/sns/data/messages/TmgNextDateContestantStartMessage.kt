/*
 * Carries the contestant data found under the JSON key "data", as another TmgNextDateMessage
 * subtype.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateContestantData

data class TmgNextDateContestantStartMessage(
    @SerializedName("data") val data: TmgNextDateContestantData
): TmgNextDateMessage()
