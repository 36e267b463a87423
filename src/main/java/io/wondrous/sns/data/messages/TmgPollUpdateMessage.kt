/*
 * Poll state pushed in real time: id, title, options and diamond cost per vote, plus an optional
 * vote limit, vote eligibility and end time.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.polls.model.TmgOption
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * Unlike the other generic messages here, application, type and incompatibleAction are JSON
 * fields, falling back to polls, UNKNOWN and the incompatible-state screen. The optional fields
 * default to null.
 */
data class TmgPollUpdateMessage(
    @SerializedName("application")
    override val application: String = "polls",
    @SerializedName("type")
    override val type: MessageType = MessageType.UNKNOWN,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("options")
    val options: List<TmgOption>,
    @SerializedName("diamondsPerVote")
    val diamondsPerVote: Int,
    @SerializedName("userVoteLimit")
    val userVoteLimit: Int? = null,
    @SerializedName("canVote")
    val canVote: Boolean? = null,
    @SerializedName("pollEnd")
    val pollEnd: Long? = null,
    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN
) : TmgGenericRealTimeMessage
