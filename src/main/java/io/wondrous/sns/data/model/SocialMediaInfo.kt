/*
 * Describes one social media account; @Parcelize generates the Parcelable code, so instances can
 * travel in Android bundles and intents.
 */
package io.wondrous.sns.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialMediaInfo(
    val platform: String,
    val userName: String,
    val httpLinkUrl: String?,
    val deepLinkUrl: String?,
    val title: String,
    val coloredImageUrl: String?,
    val monoImageUrl: String?
) : Parcelable
