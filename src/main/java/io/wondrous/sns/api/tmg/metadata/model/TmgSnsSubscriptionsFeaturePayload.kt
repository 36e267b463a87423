/*
 * Gson-mapped wrapper whose only field reads the JSON "about" object into a TmgSubsAbout.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsAbout

data class TmgSnsSubscriptionsFeaturePayload(
        @SerializedName("about")
        val about: TmgSubsAbout
)
