/*
 * Carries the contestant info found under the JSON key "data", as one kind of TmgNextDateMessage.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateContestantInfo

data class TmgNextDateContestantEndMessage(
    @SerializedName("data") val data: TmgNextDateContestantInfo
    ) : TmgNextDateMessage()
