/*
 * Bundles a next-date game's preferences with participant info, an incompatible-action string and
 * a queue count for Gson.
 */
package io.wondrous.sns.api.tmg.nextdate.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key gamePreferences, not nextDateGame, fills the game property.
 */
data class TmgSnsNextDate(

        @SerializedName("gamePreferences")
        val nextDateGame: TmgNextDateGameData,

        @SerializedName("participantInfo")
        val participantInfo: TmgNextDateContestantData?,

        @SerializedName("incompatibleAction")
        val incompatibleAction: String,

        @SerializedName("queueCount")
        val queueCount: Int
)
