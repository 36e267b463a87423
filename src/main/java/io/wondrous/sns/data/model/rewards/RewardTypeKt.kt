/*
 * Matches provider names of the form apiName.category against a reward type and holds category
 * string constants.
 */
@file:JvmName("RewardTypeKt")

package io.wondrous.sns.data.model.rewards

@Deprecated("")
private val SUPPORT_LEGACY_PROVIDER_NAME = false

const val OFFER_TYPE_VIDEO = "rewardedVideo"
const val OFFER_TYPE_INLINE_VIDEO_AD = "outstream"
const val OFFER_TYPE_OFFERWALL = "offerwall"
const val OFFER_TYPE_SURVEY = "survey"
const val OFFER_TYPE_GAME = "game"

/**
 * For example, REWARDEDVIDEO matches "mopub.rewardedVideo". A name without a dot never matches
 * while the legacy flag is false.
 */
fun RewardType.matches(providerName: String) =
    if (providerName.contains('.')) {
        "$apiName.$category" == providerName
    } else {
        @Suppress("DEPRECATION")
        SUPPORT_LEGACY_PROVIDER_NAME && apiName == providerName
    }
