/*
 * Carries the arguments for a discover category screen as a Parcelable value, and @Parcelize
 * generates the parcel read and write code from its four properties.
 */
package io.wondrous.sns.feed2.discover

import android.os.Parcelable

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.model.discover.DiscoverCardType

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoverCategoryArgs(
    val source: String,
    val title: String,
    val correlationInfo: SnsEventCorrelationInfo,
    val fullscreenCardType: DiscoverCardType
) : Parcelable
