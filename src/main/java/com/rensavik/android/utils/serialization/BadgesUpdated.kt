/*
 * Gson-deserialized PubNub notification whose "badges" JSON array becomes a list of badge strings.
 */
package com.rensavik.android.utils.serialization

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.response.PubNubNotification

data class BadgesUpdated(
  @SerializedName("badges") val badges: List<String>,
) : PubNubNotification
